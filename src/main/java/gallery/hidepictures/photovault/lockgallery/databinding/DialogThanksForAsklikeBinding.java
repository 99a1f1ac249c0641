/*
 * Binds a small dialog layout rooted in a ConstraintLayout and exposes its button and one text
 * view. bind requires three children, including an image view it does not keep, and throws with
 * the first missing id. inflate builds the tree and calls bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogThanksForAsklikeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TypeFaceButton button;

    public final TypeFaceTextView textView;

    public DialogThanksForAsklikeBinding(ConstraintLayout rootView, TypeFaceButton button,
            TypeFaceTextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The root is cast to ConstraintLayout only when the binding is constructed, after all three
     * lookups succeed. A missing child is therefore reported before a wrong root type would be.
     */
    public static DialogThanksForAsklikeBinding bind(View rootView) {
        // Every required child view must exist; the id of the first missing one is reported.
        int id;
        // The end of this block can be reached only by a break, since the success path returns. id
        // at that point is the last id tried.
        missingId: {
            id = 2131362132;
            TypeFaceButton button = (TypeFaceButton) AppUtils.findChildViewById(id, rootView);
            if (button == null) {
                break missingId;
            }

            id = 2131362766;
            AppCompatImageView imageView = (AppCompatImageView) AppUtils.findChildViewById(id, rootView);
            if (imageView == null) {
                break missingId;
            }

            id = 2131364429;
            TypeFaceTextView textView = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (textView == null) {
                break missingId;
            }

            return new DialogThanksForAsklikeBinding((ConstraintLayout) rootView, button, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogThanksForAsklikeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogThanksForAsklikeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The parent is handed to the inflater only for layout params. Attaching happens on the
        // next lines and requires parent to be non-null when attachToParent is true.
        View root = inflater.inflate(NPFog.d(2124732627), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
