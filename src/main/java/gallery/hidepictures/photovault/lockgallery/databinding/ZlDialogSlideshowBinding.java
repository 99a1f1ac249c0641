/*
 * Wraps a RelativeLayout root, and on bind checks that six children are present: an edit text, two
 * images, an inner RelativeLayout, a LinearLayout and a text view. inflate builds the tree from a
 * layout resource and passes it to bind. bind throws on the first absent child and otherwise keeps
 * only the root.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyEditText;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ZlDialogSlideshowBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public ZlDialogSlideshowBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZlDialogSlideshowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZlDialogSlideshowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout parameters. A true
        // attachToParent needs a non-null parent for addView below.
        View root = inflater.inflate(NPFog.d(2124733044), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZlDialogSlideshowBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // A failed lookup leaves this block with id set to the ID that failed, which the code
        // after the block reports.
        missingId: {
            id = 2131362533;
            MyEditText editText = (MyEditText) AppUtils.findChildViewById(id, rootView);
            if (editText == null) {
                break missingId;
            }

            id = 2131362786;
            ImageView firstImage = (ImageView) AppUtils.findChildViewById(id, rootView);
            if (firstImage == null) {
                break missingId;
            }

            id = 2131363017;
            ImageView secondImage = (ImageView) AppUtils.findChildViewById(id, rootView);
            if (secondImage == null) {
                break missingId;
            }

            id = 2131363144;
            RelativeLayout innerLayout = (RelativeLayout) AppUtils.findChildViewById(id, rootView);
            if (innerLayout == null) {
                break missingId;
            }

            id = 2131363193;
            LinearLayout rowLayout = (LinearLayout) AppUtils.findChildViewById(id, rootView);
            if (rowLayout == null) {
                break missingId;
            }

            // The root is cast here, between the fifth and sixth lookups. A root that is not a
            // RelativeLayout throws ClassCastException after the first five children are found but
            // before the text view is checked.
            RelativeLayout root = (RelativeLayout) rootView;

            id = 2131364429;
            TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (titleText == null) {
                break missingId;
            }

            // The children found above act only as presence checks. Nothing but the root reaches
            // the binding.
            return new ZlDialogSlideshowBinding(root);
        }
        // getResourceName gives the readable name of the failing ID for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
