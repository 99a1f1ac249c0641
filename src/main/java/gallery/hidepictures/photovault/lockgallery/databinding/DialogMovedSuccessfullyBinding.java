/*
 * Binds a layout with a ConstraintLayout root and keeps one button and one text. Both inflate
 * overloads inflate the layout id returned by NPFog.d and pass the root to bind. bind checks four
 * views in order: a TypeFaceButton under a numeric id, an ImageView under another numeric id,
 * third_text, then title_text. Only the button and third_text are stored. Any null lookup ends in
 * a NullPointerException naming that resource.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogMovedSuccessfullyBinding implements ViewBinding {
    public final TypeFaceButton button;
    /**
     * Filled from the view with id third_text.
     */
    public final TypeFaceTextView messageText;
    public final ConstraintLayout rootView;

    public DialogMovedSuccessfullyBinding(ConstraintLayout rootView, TypeFaceButton button, TypeFaceTextView messageText) {
        this.rootView = rootView;
        this.button = button;
        this.messageText = messageText;
    }

    @Override // binding.LayoutBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogMovedSuccessfullyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params unless attachToParent is true, in which case it must
     * be non-null for addView.
     */
    public static DialogMovedSuccessfullyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732596), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogMovedSuccessfullyBinding bind(View rootView) {
        int id = 2131362149;
        TypeFaceButton button = (TypeFaceButton) AppUtils.findViewByIdRecursive(2131362149, rootView);
        if (button != null) {
            // The ImageView and title_text only have to be found, and neither is kept as a field.
            // A view of another type under these ids throws ClassCastException.
            id = 2131362769;
            if (((ImageView) AppUtils.findViewByIdRecursive(2131362769, rootView)) != null) {
                id = R.id.third_text;
                TypeFaceTextView messageText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.third_text, rootView);
                if (messageText != null) {
                    id = R.id.title_text;
                    if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.title_text, rootView)) != null) {
                        // The root is cast to ConstraintLayout only after all four lookups
                        // succeed.
                        return new DialogMovedSuccessfullyBinding((ConstraintLayout) rootView, button, messageText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
