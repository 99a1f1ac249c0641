/*
 * A view binding for a header layout whose root is a single TextView. inflate builds the layout
 * detached, adds it to the parent when asked, and then calls bind, which only casts the root.
 */
package com.ga.editor.basecommon.bottom.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class BottomsheetbuilderListHeaderBinding implements ViewBinding {
    @NonNull
    public final TextView rootView;

    public BottomsheetbuilderListHeaderBinding(@NonNull TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomsheetbuilderListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomsheetbuilderListHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the parent must be non-null, or addView throws.
        View root = inflater.inflate(2131558673, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomsheetbuilderListHeaderBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast throws ClassCastException if the root is not a TextView. No child lookup is
        // needed because the root is the whole layout.
        TextView textView = (TextView) rootView;
        return new BottomsheetbuilderListHeaderBinding(textView);
    }
}
