/*
 * View binding for the gallery menu item layout, whose root is a LinearLayout. bind checks in turn
 * that the radio button, image and name children exist, and only then wraps the root. inflate
 * builds the layout without attaching it, optionally adds it to the parent by hand, then goes
 * through bind.
 */
package me.selnotec.imaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

import gallery.hidepictures.photovault.lockgallery.R;

public final class ImageLayoutGalleryMenuItemBinding implements ViewBinding {

    public final LinearLayout rootView;

    public ImageLayoutGalleryMenuItemBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static ImageLayoutGalleryMenuItemBinding bind(View view) {
        // i always holds the id currently being checked, so the exception names the first child
        // that is missing.
        int i = R.id.rb_select;
        if (((RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.rb_select)) != null) {
            i = R.id.sdv_image;
            if (((SimpleDraweeView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.sdv_image)) != null) {
                i = R.id.tv_name;
                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, R.id.tv_name)) != null) {
                    return new ImageLayoutGalleryMenuItemBinding((LinearLayout) view);
                }
            }
        }
        // For example, if rb_select is found but sdv_image is not, i is R.id.sdv_image and the
        // message reports that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ImageLayoutGalleryMenuItemBinding inflate(LayoutInflater layoutInflater) {
        // With no parent, the root's layout params from the XML are not applied.
        return inflate(layoutInflater, null, false);
    }

    public static ImageLayoutGalleryMenuItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only to resolve layout params, so it must be non-null when
        // attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.image_layout_gallery_menu_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
