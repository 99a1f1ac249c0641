/*
 * Binds a small recycle-bin action layout whose root is a LinearLayout and which has two required
 * TypeFaceTextView children. inflate creates the tree and passes it to bind, which looks up both
 * texts in order and builds the binding only when both exist.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ZlMediaRecycleBottomActionsBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TypeFaceTextView firstText;

    public final TypeFaceTextView secondText;

    public ZlMediaRecycleBottomActionsBinding(final LinearLayout rootView, final TypeFaceTextView firstText, final TypeFaceTextView secondText) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * id tracks the lookup in progress, so if the first text is missing the second is never tried
     * and the message names 2131364406's resource.
     */
    public static ZlMediaRecycleBottomActionsBinding bind(final View view) {
        int id = 2131364406;
        TypeFaceTextView firstText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, view);
        if (firstText != null) {
            id = 2131364407;
            TypeFaceTextView secondText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, view);
            if (secondText != null) {
                // A root that is not a LinearLayout makes this cast throw ClassCastException after
                // both texts are found.
                return new ZlMediaRecycleBottomActionsBinding((LinearLayout) view, firstText, secondText);
            }
        }
        // The id left over from the checks above is turned into a resource name for the error.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ZlMediaRecycleBottomActionsBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZlMediaRecycleBottomActionsBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // The inflater never attaches the view itself; the manual addView below requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(NPFog.d(2124733037), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
