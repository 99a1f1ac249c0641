/*
 * A view binding for a grid item layout whose root is a LinearLayout. inflate builds the layout
 * without attaching it, adds it to the parent only on request, and then passes it to bind. bind
 * requires an image view and a text view child, but stores only the root.
 */
package com.ga.editor.basecommon.bottom.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public final class BottomsheetbuilderGridAdapterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public BottomsheetbuilderGridAdapterBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomsheetbuilderGridAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomsheetbuilderGridAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, the parent must be non-null, or addView throws.
        View root = inflater.inflate(2131558670, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomsheetbuilderGridAdapterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id always holds the ID being checked, so the thrown message names the first child
            // that is missing. For example, if the image is found and the text is not, the message
            // names the text view.
            id = 2131362899;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362899);
            if (imageView != null) {
                id = 2131364472;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131364472);
                if (textView != null) {
                    // The cast throws if the inflated root is not a LinearLayout.
                    return new BottomsheetbuilderGridAdapterBinding((LinearLayout) rootView);
                }
            }
            break missingId;
        }
        // getResourceName turns the numeric ID into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
