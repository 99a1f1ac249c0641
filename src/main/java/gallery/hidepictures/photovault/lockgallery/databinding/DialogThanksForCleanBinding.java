/*
 * Checks a dialog layout whose ConstraintLayout root contains a button, an image view and two text
 * views, and keeps only the button. bind verifies all four children in order before constructing
 * the binding. If any is absent, it throws with the resource name of the first absent id.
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

public final class DialogThanksForCleanBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TypeFaceButton button;

    public DialogThanksForCleanBinding(ConstraintLayout rootView, TypeFaceButton button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Both text views are required, yet neither is stored. The cast to ConstraintLayout happens
     * only in the return statement, after every lookup has succeeded.
     */
    public static DialogThanksForCleanBinding bind(View rootView) {
        // Every required child view must exist; the id of the first missing one is reported.
        int id;
        // Control falls past this block only through a break, which leaves id set to the failed
        // lookup. For example, id holds the second text view's id when that view alone is missing.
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

            id = 2131364212;
            TypeFaceTextView typeFaceTextView = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (typeFaceTextView == null) {
                break missingId;
            }

            id = 2131364429;
            TypeFaceTextView typeFaceTextView2 = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (typeFaceTextView2 == null) {
                break missingId;
            }

            return new DialogThanksForCleanBinding((ConstraintLayout) rootView, button);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static DialogThanksForCleanBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogThanksForCleanBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Attaching is not delegated to the inflater. When attachToParent is true, the root is
        // added to parent afterwards, which throws NullPointerException for a null parent.
        View root = inflater.inflate(NPFog.d(2124732620), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
