/*
 * Binds one blur-origin item. bind casts the root to ConstraintLayout and then checks a thumbnail,
 * an overlay icon and a label, but keeps only the icon and the label; inflate builds the tree and
 * then calls bind. The thumbnail has to be present even though no field holds it.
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

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

/**
 * No thumbnail field exists, so code that needs the thumbnail has to find it under the root
 * itself.
 */
public final class EditorItemBlurOriginBinding implements ViewBinding {
    public final TextView label;
    public final ConstraintLayout rootLayout;
    public final ImageView overlayIcon;

    public EditorItemBlurOriginBinding(ConstraintLayout rootView, ImageView overlayIcon, TextView label) {
        this.rootLayout = rootView;
        this.overlayIcon = overlayIcon;
        this.label = label;
    }

    public static gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBlurOriginBinding bind(View rootView) {
        // The root cast comes first, so a root of the wrong class fails with ClassCastException
        // before any view is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        // thumbnail must exist and be an ImageView, but it is not passed to the constructor.
        if (((ImageView) AppUtils.findViewByIdRecursive(R.id.thumbnail, rootView)) != null) {
            ImageView overlayIcon = (ImageView) AppUtils.findViewByIdRecursive(R.id.overlay_icon, rootView);
            if (overlayIcon != null) {
                TextView label = (TextView) AppUtils.findViewByIdRecursive(R.id.label, rootView);
                if (label != null) {
                    // The binding is built only after overlay_icon and label have both been found.
                    return new gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBlurOriginBinding(constraintLayout, overlayIcon, label);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.label)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.overlay_icon)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.thumbnail)));
    }

    public static gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBlurOriginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup supplies only layout params during inflation; when attachToRoot is true the view
     * is added afterwards, so viewGroup must then be non-null.
     */
    public static gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBlurOriginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // The layout resource id is the value that NPFog.d returns for this constant.
        View inflate = layoutInflater.inflate(NPFog.d(2124732657), viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the ConstraintLayout root cast in bind.
     */
    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
