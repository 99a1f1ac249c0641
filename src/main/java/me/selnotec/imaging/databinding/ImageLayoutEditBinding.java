/*
 * Inflates a layout into a parent that is required and binds against that parent, exposing a
 * TouchCoordinatorLayout, a FrameLayout and two ImageViews. bind looks the four up in id order and
 * throws a NullPointerException with the resource name of the first one missing. The root is kept
 * as a plain View. The last three ids are the same ones ImageLayoutCutoutBinding checks, and here
 * the views are retained.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import me.selnotec.imaging.widget.TouchCoordinatorLayout;

public final class ImageLayoutEditBinding implements ViewBinding {
    public final TouchCoordinatorLayout coordinatorLayout;

    public final FrameLayout contentLayout;

    public final ImageView firstImage;

    public final ImageView secondImage;

    public final View rootView;

    public ImageLayoutEditBinding(View rootView,
            TouchCoordinatorLayout coordinatorLayout,
            FrameLayout contentLayout, ImageView firstImage,
            ImageView secondImage) {
        this.rootView = rootView;
        this.coordinatorLayout = coordinatorLayout;
        this.contentLayout = contentLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ImageLayoutEditBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // Parent is mandatory because the layout is always attached to it and parent then serves
        // as the binding root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // bind receives parent rather than the inflated result, so every lookup starts from
        // parent.
        inflater.inflate(2131558713, parent);
        return bind(parent);
    }

    public static ImageLayoutEditBinding bind(View rootView) {
        int id;
        missingId: {
            // For example, if the coordinator is found but the content frame is not, the block
            // exits with id 2131362048 and the message carries that resource's name.
            id = 2131362023;
            TouchCoordinatorLayout coordinatorLayout = (TouchCoordinatorLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = 2131362048;
            FrameLayout contentLayout = (FrameLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362974;
            ImageView firstImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
            if (firstImage == null) {
                break missingId;
            }

            id = 2131362980;
            ImageView secondImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
            if (secondImage == null) {
                break missingId;
            }

            // Reached only when all four views were found, so no field of the returned binding is
            // null.
            return new ImageLayoutEditBinding(rootView, coordinatorLayout, contentLayout,
                    firstImage, secondImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
