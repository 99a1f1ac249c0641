/*
 * View binding for image_inc_gallery_request_permission, whose root is a LinearLayout. bind only
 * confirms that the image_btn_enable button exists and keeps nothing but the root as a field; a
 * missing button throws a NullPointerException carrying the button's resource name.
 */
package me.selnotec.imaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import gallery.hidepictures.photovault.lockgallery.R;

public final class ImageIncGalleryRequestPermissionBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ImageIncGalleryRequestPermissionBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageIncGalleryRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageIncGalleryRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other bindings, the inflater itself never attaches the view, so attachToParent
        // true with a null parent would fail on addView.
        View root = inflater.inflate(R.layout.image_inc_gallery_request_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageIncGalleryRequestPermissionBinding bind(@NonNull View rootView) {
        int id;
        // With a single required view the labeled block has one exit to the error path, taken only
        // when the button lookup returns null.
        missingId: {
            Button imageBtnEnable = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.image_btn_enable);
            if (imageBtnEnable == null) {
                id = R.id.image_btn_enable;
                break missingId;
            }

            // The inflated root must be a LinearLayout for this cast to succeed.
            return new ImageIncGalleryRequestPermissionBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
