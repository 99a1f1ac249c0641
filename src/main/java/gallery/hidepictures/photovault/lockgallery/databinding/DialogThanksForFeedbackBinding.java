/*
 * Exposes only the ConstraintLayout root of a feedback dialog layout. bind still requires three
 * text views and an image view, in that order, and throws with the first one that is missing. A
 * successful bind therefore guarantees those children exist, even though callers reach them only
 * through getRoot.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogThanksForFeedbackBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public DialogThanksForFeedbackBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * All four lookups are presence checks whose results are dropped. The root cast happens only
     * on the success path.
     */
    public static DialogThanksForFeedbackBinding bind(View rootView) {
        // Every required child view must exist; the id of the first missing one is reported.
        int id;
        // Leaving this block by break keeps id on the failed lookup, for example the image view's
        // id when the three text views exist but it does not.
        missingId: {
            id = 2131363009;
            TypeFaceTextView textView = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (textView == null) {
                break missingId;
            }

            id = 2131364343;
            TypeFaceTextView textView2 = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (textView2 == null) {
                break missingId;
            }

            id = 2131364344;
            TypeFaceTextView textView3 = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (textView3 == null) {
                break missingId;
            }

            id = 2131364424;
            AppCompatImageView imageView = (AppCompatImageView) AppUtils.findChildViewById(id, rootView);
            if (imageView == null) {
                break missingId;
            }

            return new DialogThanksForFeedbackBinding((ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogThanksForFeedbackBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogThanksForFeedbackBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the root is added to parent here, so parent must be
        // non-null in that case.
        View root = inflater.inflate(NPFog.d(2124732621), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
