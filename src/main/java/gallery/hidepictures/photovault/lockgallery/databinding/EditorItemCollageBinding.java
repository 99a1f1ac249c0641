/*
 * Binds one collage item. bind requires an icon, two text views and two dividers under the root,
 * but keeps only the icon and the dividers; inflate builds the tree and then calls bind. Because
 * the root is cast only at the end, every lookup has passed by the time the root class is tested.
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

public final class EditorItemCollageBinding implements ViewBinding {
    /**
     * bottomDivider is the view whose id is bottom, kept as a plain View.
     */
    public final View bottomDivider;
    public final ConstraintLayout rootLayout;
    /**
     * thumbnail is the view whose id is item_icon.
     */
    public final ImageView thumbnail;
    /**
     * topDivider is the view whose id is top, kept as a plain View.
     */
    public final View topDivider;

    public EditorItemCollageBinding(ConstraintLayout rootView, ImageView thumbnail, View topDivider, View bottomDivider) {
        this.rootLayout = rootView;
        this.thumbnail = thumbnail;
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
    }

    /**
     * The checks run in the order item_icon, selected, title_text, top, bottom, and the first one
     * missing throws a NullPointerException naming it. For example, a tree without top fails on
     * top even if bottom is also absent.
     */
    public static EditorItemCollageBinding bind(View rootView) {
        ImageView thumbnail = (ImageView) AppUtils.findViewByIdRecursive(R.id.item_icon, rootView);
        if (thumbnail != null) {
            // selected and title_text must both exist as TextView instances, but neither is
            // stored.
            if (((TextView) AppUtils.findViewByIdRecursive(R.id.selected, rootView)) != null) {
                if (((TextView) AppUtils.findViewByIdRecursive(R.id.title_text, rootView)) != null) {
                    View topDivider = AppUtils.findViewByIdRecursive(R.id.top, rootView);
                    if (topDivider != null) {
                        View bottomDivider = AppUtils.findViewByIdRecursive(R.id.bottom, rootView);
                        if (bottomDivider != null) {
                            // The root is cast to ConstraintLayout only here, after every lookup,
                            // unlike the blur items, which cast first.
                            return new EditorItemCollageBinding((ConstraintLayout) rootView, thumbnail, topDivider, bottomDivider);
                        }
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.bottom)));
                    }
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.top)));
                }
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.title_text)));
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.selected)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.item_icon)));
    }

    public static EditorItemCollageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup is used only for layout params during inflation; when attachToRoot is true the
     * view is added afterwards, so viewGroup must then be non-null.
     */
    public static EditorItemCollageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // The layout resource id is the value that NPFog.d returns for this constant.
        View inflate = layoutInflater.inflate(NPFog.d(2124732658), viewGroup, false);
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
