/*
 * Binds one item of an adjust list. bind requires three icons and a title under a ConstraintLayout
 * root and builds the holder from them; inflate builds the tree and then calls bind. contentLayout
 * is not looked up separately: it is the root itself.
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

public final class EditorItemAdjustBinding implements ViewBinding {
    /**
     * contentLayout is always the same object as rootLayout when the binding comes from bind.
     */
    public final ConstraintLayout contentLayout;
    public final AppCompatImageView firstIcon;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView secondIcon;
    public final AppCompatImageView thirdIcon;
    public final TypeFaceTextView titleText;

    /**
     * contentLayout and rootLayout are separate parameters, but bind passes the same root for
     * both.
     */
    public EditorItemAdjustBinding(ConstraintLayout rootView, AppCompatImageView firstIcon, AppCompatImageView secondIcon, AppCompatImageView thirdIcon, ConstraintLayout contentLayout, TypeFaceTextView titleText) {
        this.rootLayout = rootView;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    /**
     * The checks run in the order first_icon, second_icon, third_icon, title_text, and the first
     * missing id throws a NullPointerException that names it. For example, an item lacking only
     * title_text passes all three icon checks and then fails on title_text.
     */
    public static gallery.hidepictures.photovault.lockgallery.databinding.EditorItemAdjustBinding bind(View rootView) {
        AppCompatImageView firstIcon = (AppCompatImageView) AppUtils.findViewByIdRecursive(R.id.first_icon, rootView);
        if (firstIcon != null) {
            AppCompatImageView secondIcon = (AppCompatImageView) AppUtils.findViewByIdRecursive(R.id.second_icon, rootView);
            if (secondIcon != null) {
                AppCompatImageView thirdIcon = (AppCompatImageView) AppUtils.findViewByIdRecursive(R.id.third_icon, rootView);
                if (thirdIcon != null) {
                    // The root is cast before the title lookup, so a root that is not a
                    // ConstraintLayout throws ClassCastException even when title_text is also
                    // missing.
                    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
                    TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.title_text, rootView);
                    if (titleText != null) {
                        // The root is passed twice, as rootLayout and as contentLayout.
                        return new gallery.hidepictures.photovault.lockgallery.databinding.EditorItemAdjustBinding(constraintLayout, firstIcon, secondIcon, thirdIcon, constraintLayout, titleText);
                    } else {
                        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.title_text)));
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

    public static gallery.hidepictures.photovault.lockgallery.databinding.EditorItemAdjustBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup is used only for layout params during inflation; when attachToRoot is true the
     * view is added afterwards, so viewGroup must then be non-null.
     */
    public static gallery.hidepictures.photovault.lockgallery.databinding.EditorItemAdjustBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // The layout resource id is the value that NPFog.d returns for this constant.
        View inflate = layoutInflater.inflate(NPFog.d(2124732663), viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the root, which is also contentLayout.
     */
    @Override // viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }
}
