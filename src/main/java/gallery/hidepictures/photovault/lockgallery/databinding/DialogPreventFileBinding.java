/*
 * Binds a layout with a ConstraintLayout root and keeps a button, an image and a text. Either
 * inflate overload inflates the layout id returned by NPFog.d and passes the root to bind. bind
 * checks six views in order: a TypeFaceButton under a numeric id, image, an ImageView under
 * another numeric id, space, text and title_text. Only the button, image and text are stored. The
 * first null lookup raises a NullPointerException naming that resource.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogPreventFileBinding implements ViewBinding {
    /**
     * Found under a numeric literal id rather than an R.id constant.
     */
    public final TypeFaceButton button;
    public final ImageView imageView;
    public final ConstraintLayout rootView;
    public final TypeFaceTextView textView;

    public DialogPreventFileBinding(ConstraintLayout rootView, TypeFaceButton button, ImageView imageView, TypeFaceTextView textView) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override // binding.LayoutBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogPreventFileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout params unless attachToParent is true, in which case it must
     * be non-null for addView.
     */
    public static DialogPreventFileBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732588), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPreventFileBinding bind(View rootView) {
        int id = 2131362144;
        TypeFaceButton button = (TypeFaceButton) AppUtils.findViewByIdRecursive(2131362144, rootView);
        if (button != null) {
            id = R.id.image;
            ImageView imageView = (ImageView) AppUtils.findViewByIdRecursive(R.id.image, rootView);
            if (imageView != null) {
                // The second ImageView, the Space and title_text must be present but are not kept.
                // A view of another type under any of these ids throws ClassCastException.
                id = 2131362802;
                if (((ImageView) AppUtils.findViewByIdRecursive(2131362802, rootView)) != null) {
                    id = R.id.space;
                    if (((Space) AppUtils.findViewByIdRecursive(R.id.space, rootView)) != null) {
                        id = R.id.text;
                        TypeFaceTextView textView = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.text, rootView);
                        if (textView != null) {
                            id = R.id.title_text;
                            if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.title_text, rootView)) != null) {
                                // Reached only when all six lookups succeed. The root is cast
                                // here, so a non-ConstraintLayout root fails with
                                // ClassCastException at this point.
                                return new DialogPreventFileBinding((ConstraintLayout) rootView, button, imageView, textView);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
