/*
 * A view binding for a list sheet layout with a LinearLayout root. inflate builds the layout
 * detached, adds it to the parent when asked, and then calls bind. bind checks for a separator and
 * a RecyclerView child by the same IDs the grid sheet binding uses, and keeps only the separator
 * and the root.
 */
package com.ga.editor.basecommon.bottom.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public final class BottomsheetbuilderSheetListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View separator;

    public BottomsheetbuilderSheetListBinding(@NonNull LinearLayout rootView, @NonNull View separator) {
        this.rootView = rootView;
        this.separator = separator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomsheetbuilderSheetListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomsheetbuilderSheetListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the parent must be non-null, or addView throws.
        View root = inflater.inflate(2131558675, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomsheetbuilderSheetListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The ID being checked is recorded first, so a failed lookup leaves the ID of the
            // first missing child in place for the message.
            id = 2131362689;
            View separator = ViewBindings.findChildViewById(rootView, 2131362689);
            if (separator != null) {
                id = 2131363975;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363975);
                if (recyclerView != null) {
                    // Only the separator is kept, and the RecyclerView must exist but is not
                    // stored. The cast throws if the root is not a LinearLayout.
                    return new BottomsheetbuilderSheetListBinding((LinearLayout) rootView, separator);
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric ID into a readable name for the exception.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
