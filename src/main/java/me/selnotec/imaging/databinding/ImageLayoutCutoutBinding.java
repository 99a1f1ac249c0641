/*
 * Inflates a layout into a parent that is required and binds against that parent, exposing a
 * FrameLayout child. There is no parentless inflate: the parent becomes the binding root. bind
 * also requires two ImageView children, which it checks but does not store.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class ImageLayoutCutoutBinding implements ViewBinding {
    public final View rootView;

    public final FrameLayout frameLayout;

    public ImageLayoutCutoutBinding(View rootView, FrameLayout frameLayout) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ImageLayoutCutoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent) {
        // The explicit check gives a NullPointerException named "parent" before inflation, because
        // the layout is always attached to parent.
        if (parent == null) {
            throw new NullPointerException("parent");
        }

        // The two-argument inflate attaches the inflated views to parent, so bind is given parent
        // and its lookups start from there; the value inflate returns is not used.
        inflater.inflate(2131558712, parent);
        return bind(parent);
    }

    public static ImageLayoutCutoutBinding bind(View rootView) {
        int id;
        missingId: {
            id = 2131362048;
            FrameLayout frameLayout = (FrameLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (frameLayout == null) {
                break missingId;
            }

            id = 2131362974;
            ImageView cutoutImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
            if (cutoutImage == null) {
                break missingId;
            }

            id = 2131362980;
            ImageView oldImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
            if (oldImage == null) {
                break missingId;
            }

            // rootView is stored as a plain View with no cast, so the root may be of any view
            // type.
            return new ImageLayoutCutoutBinding(rootView, frameLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
