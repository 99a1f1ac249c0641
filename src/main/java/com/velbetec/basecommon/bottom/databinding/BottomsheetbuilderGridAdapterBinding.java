/*
 * Wraps the grid item layout of the bottom sheet: it inflates a view or takes one, checks that the
 * image and text children exist, and keeps only the LinearLayout root. Callers inflate first and
 * then read rootView. The child views are looked up only so that a layout without them fails
 * early.
 */
package com.velbetec.basecommon.bottom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import gallery.hidepictures.photovault.lockgallery.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class BottomsheetbuilderGridAdapterBinding implements ViewBinding {

    public final LinearLayout rootView;

    public BottomsheetbuilderGridAdapterBinding(LinearLayout rootView
    ) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static BottomsheetbuilderGridAdapterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomsheetbuilderGridAdapterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach the view, so that it can be added by hand afterwards;
        // passing attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.bottomsheetbuilder_grid_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomsheetbuilderGridAdapterBinding bind(View rootView) {

        int id;
        // Each lookup stores its id before the test, so a break leaves the id of the first missing
        // child, which is turned into its resource name for the exception text.
        missingId:
        {
            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) break missingId;

            id = R.id.textView;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) break missingId;

            return new BottomsheetbuilderGridAdapterBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
