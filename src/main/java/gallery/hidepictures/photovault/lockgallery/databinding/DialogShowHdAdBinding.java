/*
 * Builds a holder for an HD ad prompt dialog whose root must be a ConstraintLayout. bind requires
 * four ids in a fixed order: two buttons and two images. It keeps the two buttons and the first
 * image, and throws, naming the first id that returns null.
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

public final class DialogShowHdAdBinding implements ViewBinding {

    /**
     * The TypeFaceButton found under 2131362124, the first id checked.
     */
    @NonNull
    public final TypeFaceButton cancelButton;

    /**
     * The TypeFaceButton found under 2131362148.
     */
    @NonNull
    public final TypeFaceButton confirmButton;

    /**
     * The ImageView found under 2131362762; the other image under 2131362792 is only checked.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public static DialogShowHdAdBinding bind(@NonNull View view) {
        // key always holds the id being looked up, so the throw at the end can name the first one
        // that returns null.
        int key = 2131362124;
        TypeFaceButton button = (TypeFaceButton) AppUtils.findViewByIdRecursive(key, view);
        if (button != null) {
            key = 2131362148;
            TypeFaceButton photoAlbumQuerySelectPair = (TypeFaceButton) AppUtils.findViewByIdRecursive(key, view);
            if (photoAlbumQuerySelectPair != null) {
                key = 2131362762;
                ImageView imageView = (ImageView) AppUtils.findViewByIdRecursive(key, view);
                if (imageView != null) {
                    key = 2131362792;
                    // Presence-only check: the second ImageView must exist but is not stored.
                    if (((ImageView) AppUtils.findViewByIdRecursive(key, view)) != null) {
                        // Reached only when all four ids resolve; the cast needs the root to be a
                        // ConstraintLayout.
                        return new DialogShowHdAdBinding((ConstraintLayout) view, button, photoAlbumQuerySelectPair, imageView);
                    }
                }
            }
        }
        // For example, if both buttons exist but 2131362762 does not, key is 2131362762 and its
        // resource name is reported.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(key)));
    }

    @NonNull
    public static DialogShowHdAdBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DialogShowHdAdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates without attaching; the view is added only when z is true, and that case needs a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(NPFog.d(2124732634), viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The second parameter becomes cancelButton and the third becomes confirmButton, whatever
     * their names say.
     */
    public DialogShowHdAdBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TypeFaceButton button, @NonNull TypeFaceButton photoAlbumQuerySelectPair, @NonNull ImageView imageView) {
        this.rootView = constraintLayout;
        this.cancelButton = button;
        this.confirmButton = photoAlbumQuerySelectPair;
        this.imageView = imageView;
    }
}
