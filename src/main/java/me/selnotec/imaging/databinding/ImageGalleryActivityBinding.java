/*
 * View binding for image_gallery_activity: inflate creates the tree and delegates to bind, which
 * looks up six required children by id and throws a NullPointerException naming the first one not
 * found. Only the root and the footer container are stored; the checkbox, recycler view, two text
 * views and the tips stub must exist but are not exposed as fields.
 */
package me.selnotec.imaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import gallery.hidepictures.photovault.lockgallery.R;

public final class ImageGalleryActivityBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout layoutFooter;

    public ImageGalleryActivityBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout layoutFooter) {
        this.rootView = rootView;
        this.layoutFooter = layoutFooter;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageGalleryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageGalleryActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning the layout root, and the view is added afterwards
        // only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.image_gallery_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageGalleryActivityBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order is cb_original, layout_footer, rv_images, tv_album_folder, tv_preview,
        // vs_tips_stub; if both rv_images and tv_preview are absent, id holds rv_images when the
        // break jumps to the error path.
        missingId: {
            CheckBox cbOriginal = (CheckBox) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.cb_original);
            if (cbOriginal == null) {
                id = R.id.cb_original;
                break missingId;
            }

            FrameLayout layoutFooter = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.layout_footer);
            if (layoutFooter == null) {
                id = R.id.layout_footer;
                break missingId;
            }

            RecyclerView rvImages = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.rv_images);
            if (rvImages == null) {
                id = R.id.rv_images;
                break missingId;
            }

            TextView tvAlbumFolder = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_album_folder);
            if (tvAlbumFolder == null) {
                id = R.id.tv_album_folder;
                break missingId;
            }

            TextView tvPreview = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.tv_preview);
            if (tvPreview == null) {
                id = R.id.tv_preview;
                break missingId;
            }

            ViewStub vsTipsStub = (ViewStub) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.vs_tips_stub);
            if (vsTipsStub == null) {
                id = R.id.vs_tips_stub;
                break missingId;
            }

            // The layout root must be a FrameLayout for this cast to succeed.
            return new ImageGalleryActivityBinding((FrameLayout) rootView, layoutFooter);
        }
        // getResourceName turns the numeric id into its full resource name in package:type/entry
        // form, so the message identifies the view by name rather than by number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
