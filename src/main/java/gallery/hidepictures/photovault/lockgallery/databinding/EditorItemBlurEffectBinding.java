/*
 * Binds one blur-effect item. bind casts the root to ConstraintLayout and then requires a
 * ShapeableImageView thumbnail, an overlay icon and a label, stopping at the first one missing;
 * inflate builds the tree and then calls bind. Each field is set once and refers to the view found
 * in that tree.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class EditorItemBlurEffectBinding implements ViewBinding {
    public final TextView label;
    /**
     * thumbnail must be a ShapeableImageView; the blur-origin item checks the same id only as a
     * plain ImageView.
     */
    public final ShapeableImageView thumbnail;
    public final ConstraintLayout rootLayout;
    public final ImageView overlayIcon;

    public EditorItemBlurEffectBinding(ConstraintLayout rootView, ShapeableImageView thumbnail, ImageView overlayIcon, TextView label) {
        this.rootLayout = rootView;
        this.thumbnail = thumbnail;
        this.overlayIcon = overlayIcon;
        this.label = label;
    }

    /**
     * The root is cast before any lookup, so a root that is not a ConstraintLayout throws
     * ClassCastException before any missing-view message can appear. After that, the order of
     * checks is thumbnail, overlay_icon, label.
     */
    public static gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBlurEffectBinding bind(View rootView) {
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // A thumbnail view of another class throws ClassCastException here, ahead of the null
        // check.
        ShapeableImageView thumbnail = (ShapeableImageView) AppUtils.findViewByIdRecursive(R.id.thumbnail, rootView);
        if (thumbnail != null) {
            ImageView overlayIcon = (ImageView) AppUtils.findViewByIdRecursive(R.id.overlay_icon, rootView);
            if (overlayIcon != null) {
                TextView label = (TextView) AppUtils.findViewByIdRecursive(R.id.label, rootView);
                if (label != null) {
                    // The binding is built only once all three views have been found.
                    return new gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBlurEffectBinding(constraintLayout, thumbnail, overlayIcon, label);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.label)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.overlay_icon)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.thumbnail)));
    }

    public static gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBlurEffectBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup is used only for layout params during inflation; when attachToRoot is true the
     * view is added by addView, so viewGroup must then be non-null.
     */
    public static gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBlurEffectBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // The layout resource id is the value that NPFog.d returns for this constant.
        View inflate = layoutInflater.inflate(NPFog.d(2124732656), viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the ConstraintLayout that bind cast from the given root.
     */
    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
