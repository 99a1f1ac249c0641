/*
 * Binds a layout with a ConstraintLayout root and keeps a button, an image and two text views.
 * Either inflate overload inflates the layout id returned by NPFog.d and hands the root to bind.
 * bind looks up seven views in a fixed order and stores four of them: button, image, first_text
 * and second_text. image_bg, third_text and title_text only have to be present. The first lookup
 * that returns null ends in a NullPointerException naming that resource.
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

public final class DialogLowMemoryBinding implements ViewBinding {
    public final TypeFaceButton button;
    public final ConstraintLayout rootView;
    public final ImageView imageView;
    public final TypeFaceTextView firstText;
    public final TypeFaceTextView secondText;

    public DialogLowMemoryBinding(ConstraintLayout rootView, TypeFaceButton button, ImageView imageView, TypeFaceTextView firstText, TypeFaceTextView secondText) {
        this.rootView = rootView;
        this.button = button;
        this.imageView = imageView;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override // binding.LayoutBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogLowMemoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only provides layout params unless attachToParent is true. In that case parent
     * must be non-null, because parent.addView is then called with the root.
     */
    public static DialogLowMemoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732607), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogLowMemoryBinding bind(View rootView) {
        // id is set before each lookup, so the exception names the first view not found. For
        // example, if button and image are found but image_bg is not, id holds image_bg and the
        // message ends with its resource name.
        int id = R.id.button;
        TypeFaceButton button = (TypeFaceButton) AppUtils.findViewByIdRecursive(R.id.button, rootView);
        if (button != null) {
            id = R.id.image;
            ImageView imageView = (ImageView) AppUtils.findViewByIdRecursive(R.id.image, rootView);
            if (imageView != null) {
                id = R.id.image_bg;
                // image_bg, third_text and title_text must exist but are not stored. Each cast
                // also throws ClassCastException if the view under that id has a different type.
                if (((ImageView) AppUtils.findViewByIdRecursive(R.id.image_bg, rootView)) != null) {
                    id = R.id.first_text;
                    TypeFaceTextView firstText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.first_text, rootView);
                    if (firstText != null) {
                        id = R.id.second_text;
                        TypeFaceTextView secondText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.second_text, rootView);
                        if (secondText != null) {
                            id = R.id.third_text;
                            if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.third_text, rootView)) != null) {
                                id = R.id.title_text;
                                if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.title_text, rootView)) != null) {
                                    // The root is cast to ConstraintLayout only here, after all
                                    // seven lookups have succeeded. A root of another type
                                    // therefore fails last.
                                    return new DialogLowMemoryBinding((ConstraintLayout) rootView, button, imageView, firstText, secondText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
