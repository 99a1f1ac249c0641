/*
 * Binds one editor list item. bind checks three icons, a divider and a title under a
 * ConstraintLayout root, and the constructor keeps two of the icons along with the divider, the
 * title and the root; inflate builds the tree and then calls bind. llItem is not looked up by id:
 * it is the root itself.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ga.editor.basecommon.widget.TypeFaceTextView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class EditorItemBinding implements ViewBinding {
    public final ConstraintLayout llItem;
    public final View divider;
    /**
     * firstIcon holds the view whose id is second_icon, and secondIcon holds the view whose id is
     * third_icon. first_icon must exist but is kept in no field.
     */
    public final AppCompatImageView firstIcon;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView secondIcon;
    public final TypeFaceTextView titleText;

    /**
     * The constructor does no checks; a direct call with null arguments produces null fields,
     * which bind never does.
     */
    public EditorItemBinding(ConstraintLayout rootView, AppCompatImageView firstIcon, AppCompatImageView secondIcon, View divider, ConstraintLayout llItem, TypeFaceTextView titleText) {
        this.rootLayout = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.divider = divider;
        this.llItem = llItem;
        this.titleText = titleText;
    }

    /**
     * As in the adjust item, rootLayout and llItem end up as the same root view.
     */
    public static gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBinding bind(View rootView) {
        // first_icon is tested only for presence, and its view is not kept.
        if (((AppCompatImageView) AppUtils.findViewByIdRecursive(R.id.first_icon, rootView)) != null) {
            // The local named firstIcon receives the second_icon view, matching the field mapping.
            AppCompatImageView firstIcon = (AppCompatImageView) AppUtils.findViewByIdRecursive(R.id.second_icon, rootView);
            if (firstIcon != null) {
                AppCompatImageView secondIcon = (AppCompatImageView) AppUtils.findViewByIdRecursive(R.id.third_icon, rootView);
                if (secondIcon != null) {
                    // divider is kept as a plain View, so any view class with that id passes.
                    View divider = AppUtils.findViewByIdRecursive(R.id.divider, rootView);
                    if (divider != null) {
                        // The root is cast before the title lookup, so a root of the wrong class
                        // throws ClassCastException ahead of a missing title_text.
                        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                        TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.title_text, rootView);
                        if (titleText != null) {
                            // The root is passed twice, once as rootLayout and once as llItem.
                            return new gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBinding(constraintLayout, firstIcon, secondIcon, divider, constraintLayout, titleText);
                        } else {
                            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.title_text)));
                        }
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.divider)));
                    }
                } else {
                    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.third_icon)));
                }
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.second_icon)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.first_icon)));
        }
    }

    public static gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup supplies only layout params during inflation; the view is added after bind's input
     * is ready when attachToRoot is true, so viewGroup must then be non-null.
     */
    public static gallery.hidepictures.photovault.lockgallery.databinding.EditorItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // The layout resource id is the value that NPFog.d returns for this constant.
        View inflate = layoutInflater.inflate(NPFog.d(2124732662), viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root, which is also llItem.
     */
    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
