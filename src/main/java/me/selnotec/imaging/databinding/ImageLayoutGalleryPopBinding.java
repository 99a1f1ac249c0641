/*
 * Binds a LinearLayout-rooted layout that must contain a RecyclerView and exposes only the root.
 * bind checks that single child directly and throws a NullPointerException with its resource name
 * when it is missing.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import np.NPFog;

public final class ImageLayoutGalleryPopBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ImageLayoutGalleryPopBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ImageLayoutGalleryPopBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageLayoutGalleryPopBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps the returned view as the layout root; the parent, if any, only
        // supplies layout params until the explicit addView.
        View root = inflater.inflate(NPFog.d(2124732710), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageLayoutGalleryPopBinding bind(View rootView) {
        int id;
        id = 2131362804;
        RecyclerView photoRv = (RecyclerView) AppUtils.findViewByIdRecursive(id, rootView);
        if (photoRv == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The recycler view is only verified, not stored; the cast requires a LinearLayout root.
        return new ImageLayoutGalleryPopBinding((LinearLayout) rootView);
    }
}
