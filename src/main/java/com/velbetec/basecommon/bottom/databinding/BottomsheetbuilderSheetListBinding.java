/*
 * Binding for the list sheet layout, with the same contract as the grid sheet: bind requires a
 * fakeShadow view and a recyclerView under the root, keeps the LinearLayout root and fakeShadow,
 * and discards the RecyclerView found. Either inflate method ends in bind, so both validate the
 * layout.
 */
package com.velbetec.basecommon.bottom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import gallery.hidepictures.photovault.lockgallery.R;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

public final class BottomsheetbuilderSheetListBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final View fakeShadow;

    public BottomsheetbuilderSheetListBinding(
            LinearLayout rootView,
            View fakeShadow
    ) {
        this.rootView = rootView;
        this.fakeShadow = fakeShadow;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static BottomsheetbuilderSheetListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BottomsheetbuilderSheetListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and added by hand afterwards; a null parent is
        // valid only when attachToParent is false.
        View root = inflater.inflate(R.layout.bottomsheetbuilder_sheet_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomsheetbuilderSheetListBinding bind(View rootView) {

        int id;
        // The labeled block exits at the first null lookup with id still holding that child's id.
        // For example, a missing recyclerView reports that name even though fakeShadow was found.
        missingId:
        {
            id = R.id.fakeShadow;
            View fakeShadow = ViewBindings.findChildViewById(rootView, id);
            if (fakeShadow == null) break missingId;

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) break missingId;

            // The cast requires the layout's root to be a LinearLayout; any other root throws
            // ClassCastException.
            return new BottomsheetbuilderSheetListBinding((LinearLayout) rootView, fakeShadow);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
