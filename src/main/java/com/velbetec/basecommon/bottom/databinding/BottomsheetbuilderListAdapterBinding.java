/*
 * Binding for the bottom-sheet list row: it checks that five children are present (a select frame,
 * an image, a selection icon, a typeface text and a dot text) and keeps the LinearLayout root plus
 * the select frame. The other four children are found only to validate the layout and are then
 * dropped, so a caller that needs them must look them up again.
 */
package com.velbetec.basecommon.bottom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.velbetec.basecommon.widget.TypeFaceTextView;

import gallery.hidepictures.photovault.lockgallery.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class BottomsheetbuilderListAdapterBinding implements ViewBinding {

    public final LinearLayout rootView;

    /**
     * The only child kept after binding; it is also the first id that bind checks.
     */
    public final FrameLayout flSelect;

    public BottomsheetbuilderListAdapterBinding(
            LinearLayout rootView,
            FrameLayout flSelect) {
        this.rootView = rootView;
        this.flSelect = flSelect;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static BottomsheetbuilderListAdapterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomsheetbuilderListAdapterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated detached and added by hand when asked, so a null parent is allowed
        // only with attachToParent false.
        View root = inflater.inflate(R.layout.bottomsheetbuilder_list_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomsheetbuilderListAdapterBinding bind(View rootView) {

        int id;
        // Lookups run in the order fl_select, imageView, item_select, textView, tv_dot, and the id
        // held at the break names the first one missing. For example, a layout lacking tv_dot
        // fails with that name even though the other four children were found.
        missingId:
        {
            id = R.id.fl_select;
            FrameLayout flSelect = ViewBindings.findChildViewById(rootView, id);
            if (flSelect == null) break missingId;

            id = R.id.imageView;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) break missingId;

            id = R.id.item_select;
            ImageView itemSelect = ViewBindings.findChildViewById(rootView, id);
            if (itemSelect == null) break missingId;

            id = R.id.textView;
            TypeFaceTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) break missingId;

            id = R.id.tv_dot;
            TextView tvDot = ViewBindings.findChildViewById(rootView, id);
            if (tvDot == null) break missingId;

            // The cast assumes the layout's root is a LinearLayout; any other root throws
            // ClassCastException here.
            return new BottomsheetbuilderListAdapterBinding((LinearLayout) rootView,
                    flSelect);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
