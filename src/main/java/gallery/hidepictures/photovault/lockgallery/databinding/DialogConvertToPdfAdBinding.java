/*
 * Binds a dialog layout made of a ConstraintLayout root, a TypeFaceButton and an ImageView. Each
 * inflate method inflates the layout and hands the root to bind. bind looks up each required child
 * by resource id and builds the binding only when all three children are found; the third child is
 * checked but not kept.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;

import np.NPFog;

public final class DialogConvertToPdfAdBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TypeFaceButton convertButton;

    @NonNull
    public final ImageView imageView;

    public DialogConvertToPdfAdBinding(@NonNull ConstraintLayout rootView, @NonNull TypeFaceButton convertButton, @NonNull ImageView imageView) {
        this.rootView = rootView;
        this.convertButton = convertButton;
        this.imageView = imageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DialogConvertToPdfAdBinding bind(@NonNull View rootView) {
        // i is updated before each lookup, so when a lookup returns null the exception names that
        // first missing view.
        int i = 2131362124;
        TypeFaceButton typeFaceButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(2131362124, rootView);
        if (typeFaceButton != null) {
            i = 2131362762;
            ImageView imageView = (ImageView) AppUtils.findViewByIdRecursive(2131362762, rootView);
            if (imageView != null) {
                i = 2131362792;
                // This child is checked only for presence; the binding keeps no reference to it.
                if ((ImageView) AppUtils.findViewByIdRecursive(2131362792, rootView) != null) {
                    return new DialogConvertToPdfAdBinding((ConstraintLayout) rootView, typeFaceButton, imageView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public static DialogConvertToPdfAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogConvertToPdfAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the root take layout params from parent
        // without being added, so any attaching happens below.
        View root = inflater.inflate(NPFog.d(2124732561), parent, false);
        // With attachToParent true, parent must be non-null despite its Nullable mark, or addView
        // fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
