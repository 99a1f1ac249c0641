/*
 * Binds a FrameLayout-rooted layout whose only required child is a RecyclerView. bind checks that
 * one view directly, without a labeled block, and throws a NullPointerException carrying the
 * view's resource name when it is absent.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import np.NPFog;

public final class FragmentImgSubfontBinding implements ViewBinding {
    public final RecyclerView recyclerView;

    public final FrameLayout rootView;

    public FragmentImgSubfontBinding(FrameLayout rootView, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentImgSubfontBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentImgSubfontBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout root; attaching to
        // parent, when asked for, happens separately and needs a non-null parent.
        View root = inflater.inflate(NPFog.d(2124732674), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentImgSubfontBinding bind(View rootView) {
        int id;
        id = 2131363722;
        RecyclerView recyclerView = (RecyclerView) AppUtils.findViewByIdRecursive(id, rootView);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a FrameLayout or this cast throws ClassCastException.
        return new FragmentImgSubfontBinding((FrameLayout) rootView, recyclerView);
    }
}
