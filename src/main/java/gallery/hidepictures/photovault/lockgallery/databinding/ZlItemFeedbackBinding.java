/*
 * Binds a RelativeLayout root and one text view, after checking that a LinearLayout child is also
 * present. inflate builds the tree from a layout resource and passes it to bind. bind throws,
 * naming the first absent child, or builds the binding.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ZlItemFeedbackBinding implements ViewBinding {
    @NonNull
    public final TypeFaceTextView messageText;
    @NonNull
    public final RelativeLayout rootView;

    public ZlItemFeedbackBinding(@NonNull RelativeLayout rootView,
                                  @NonNull TypeFaceTextView messageText) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZlItemFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZlItemFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout parameters. Attaching happens below and needs a
        // non-null parent.
        View root = inflater.inflate(NPFog.d(2124733045), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZlItemFeedbackBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // A failed lookup breaks out with id holding the ID that failed.
        missingId: {
            id = 2131362867;
            LinearLayout contentLayout = (LinearLayout) AppUtils.findChildViewById(id, rootView);
            if (contentLayout == null) {
                break missingId;
            }

            // The cast sits between the two lookups. A root of another type throws
            // ClassCastException once the LinearLayout is found, before the text view is checked.
            RelativeLayout root = (RelativeLayout) rootView;

            id = 2131364340;
            TypeFaceTextView messageText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (messageText == null) {
                break missingId;
            }

            // The LinearLayout child is required but not stored.
            return new ZlItemFeedbackBinding(root, messageText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
