/*
 * Binds one crop item. bind requires an icon, a selected text and a title under the root, keeps
 * the icon and the title, and casts the root last; inflate builds the tree and then calls bind.
 * The binding shares its item_icon, selected and title_text ids with the collage item.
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

public final class EditorItemCropBinding implements ViewBinding {
    /**
     * label is the view whose id is title_text.
     */
    public final TextView label;
    public final ConstraintLayout rootLayout;
    /**
     * iconView is the view whose id is item_icon.
     */
    public final ImageView iconView;

    public EditorItemCropBinding(ConstraintLayout rootView, ImageView iconView, TextView label) {
        this.rootLayout = rootView;
        this.iconView = iconView;
        this.label = label;
    }

    /**
     * The checks run in the order item_icon, selected, title_text, and the first one missing
     * throws a NullPointerException that names it.
     */
    public static EditorItemCropBinding bind(View rootView) {
        ImageView iconView = (ImageView) AppUtils.findViewByIdRecursive(R.id.item_icon, rootView);
        if (iconView != null) {
            // selected must exist as a TextView but is not stored.
            if (((TextView) AppUtils.findViewByIdRecursive(R.id.selected, rootView)) != null) {
                TextView label = (TextView) AppUtils.findViewByIdRecursive(R.id.title_text, rootView);
                if (label != null) {
                    // The root cast comes after all lookups, so a root of the wrong class is
                    // reported only when every view is present.
                    return new EditorItemCropBinding((ConstraintLayout) rootView, iconView, label);
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.title_text)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.selected)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.item_icon)));
    }

    public static EditorItemCropBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup supplies only layout params during inflation; when attachToRoot is true the view
     * is added afterwards, so viewGroup must then be non-null.
     */
    public static EditorItemCropBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // The layout resource id is the value that NPFog.d returns for this constant.
        View inflate = layoutInflater.inflate(NPFog.d(2124732659), viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root that bind cast to ConstraintLayout.
     */
    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
