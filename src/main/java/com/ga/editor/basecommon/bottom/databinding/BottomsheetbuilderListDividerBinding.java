/*
 * A view binding for a divider layout whose whole content is its root view. inflate builds the
 * layout detached, adds it to the parent when asked, and then calls bind. bind needs no child
 * lookups, so it can fail only on a null root.
 */
package com.ga.editor.basecommon.bottom.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BottomsheetbuilderListDividerBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final View divider;

    public BottomsheetbuilderListDividerBinding(@NonNull View rootView, @NonNull View divider) {
        this.rootView = rootView;
        this.divider = divider;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomsheetbuilderListDividerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomsheetbuilderListDividerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the parent must be non-null, or addView throws.
        View root = inflater.inflate(2131558672, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomsheetbuilderListDividerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root itself is the divider, so rootView and divider always refer to the same view.
        View divider = rootView;

        return new BottomsheetbuilderListDividerBinding(rootView, divider);
    }
}
