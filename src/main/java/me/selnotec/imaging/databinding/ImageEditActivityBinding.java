/*
 * View binding for the image_edit_activity layout: inflate builds the view tree and hands it to
 * bind, which checks that the required child views exist and wraps the root. Only the root and the
 * bottom sheet are kept as fields, while the canvas and sticker editor are checked for presence
 * only. A missing view fails at once with a NullPointerException naming its resource.
 */
package me.selnotec.imaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import gallery.hidepictures.photovault.lockgallery.R;

import app.dispatch.StickerLayout;
import me.selnotec.imaging.view.StickerEditView;

public final class ImageEditActivityBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout bottomSheet;

    public ImageEditActivityBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout bottomSheet) {
        this.rootView = rootView;
        this.bottomSheet = bottomSheet;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageEditActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageEditActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so it returns the layout's own root rather than the
        // parent; attaching then happens explicitly, which needs a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.image_edit_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageEditActivityBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block records the id of the first missing view and breaks out to the error
        // path; views are checked in the order bottom_sheet, image_canvas, sticker_edit, so only
        // the first absent one is reported.
        missingId: {
            FrameLayout bottomSheet = (FrameLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.bottom_sheet);
            if (bottomSheet == null) {
                id = R.id.bottom_sheet;
                break missingId;
            }

            StickerLayout imageCanvas = (StickerLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.image_canvas);
            if (imageCanvas == null) {
                id = R.id.image_canvas;
                break missingId;
            }

            StickerEditView stickerEdit = (StickerEditView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.sticker_edit);
            if (stickerEdit == null) {
                id = R.id.sticker_edit;
                break missingId;
            }

            // The layout root must be a FrameLayout, otherwise this cast throws
            // ClassCastException.
            return new ImageEditActivityBinding((FrameLayout) rootView, bottomSheet);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
