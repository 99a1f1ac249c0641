/*
 * Verifies that a layout with a ConstraintLayout root holds an ImageView and a TypeFaceTextView
 * under two fixed ids, and wraps just the root. inflate builds the tree from the layout id that
 * NPFog.d returns and passes it to bind. A missing child ends bind with a NullPointerException
 * naming its id. It looks up the same two ids as ItemFeedbackBinding.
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

public final class ItemFeedbackRtlBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ItemFeedbackRtlBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ItemFeedbackRtlBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemFeedbackRtlBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; addView below attaches, so parent must be non-null
        // when attachToParent is true.
        View root = inflater.inflate(NPFog.d(2124732759), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemFeedbackRtlBinding bind(View rootView) {
        int id;
        // The image lookup runs before the text lookup. A failure at either leaves that id in id
        // when the block breaks, and the throw below uses it.
        missingId: {
            id = 2131362909;
            ImageView imageView = (ImageView) AppUtils.findChildViewById(id, rootView);
            if (imageView != null) {
                ConstraintLayout rootLayout = (ConstraintLayout) rootView;
                id = 2131364340;
                TypeFaceTextView contentView = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
                if (contentView != null) {
                    // The binding holds only the root, so children must be found again through
                    // getRoot when they are needed.
                    return new ItemFeedbackRtlBinding((ConstraintLayout) rootView);
                }
            }
            break missingId;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
