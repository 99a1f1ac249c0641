/*
 * Checks that a layout with a ConstraintLayout root has an ImageView and a TypeFaceTextView under
 * the expected ids, then wraps only the root. inflate creates the tree from the layout id that
 * NPFog.d returns and passes it to bind. bind throws a NullPointerException naming the first id it
 * cannot find. The binding has no child fields, so callers reach children through the root.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ItemFeedbackBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ItemFeedbackBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFeedbackBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params; attaching happens through addView, so
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(NPFog.d(2124732756), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFeedbackBinding bind(View rootView) {
        int id;
        // The lookups run image first, then text. If both are missing, id still holds the image id
        // at the break, so only that id appears in the message.
        missingId: {
            id = 2131362909;
            ImageView imageView = (ImageView) AppUtils.findChildViewById(id, rootView);
            if (imageView != null) {
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                id = 2131364340;
                TypeFaceTextView contentView = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
                if (contentView != null) {
                    // The root is cast here, so a layout whose root is not a ConstraintLayout
                    // fails with ClassCastException even after both children were found.
                    return new ItemFeedbackBinding((ConstraintLayout) rootView);
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
