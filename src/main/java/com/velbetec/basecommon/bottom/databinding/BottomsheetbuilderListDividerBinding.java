/*
 * Binding for the list divider layout, whose root view is itself the divider, so bind needs no
 * child lookup and stores the same view in both fields.
 */
package com.velbetec.basecommon.bottom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gallery.hidepictures.photovault.lockgallery.R;

import androidx.viewbinding.ViewBinding;

public final class BottomsheetbuilderListDividerBinding implements ViewBinding {

    public final View rootView;

    public final View divider;

    public BottomsheetbuilderListDividerBinding(View rootView, View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static BottomsheetbuilderListDividerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomsheetbuilderListDividerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottomsheetbuilder_list_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomsheetbuilderListDividerBinding bind(View rootView) {
        // A null view is rejected here, because with no lookups nothing else would catch it before
        // construction.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The divider and the root are the same object, so a change made through one field shows
        // through the other.
        View divider = rootView;

        return new BottomsheetbuilderListDividerBinding(rootView, divider);
    }
}
