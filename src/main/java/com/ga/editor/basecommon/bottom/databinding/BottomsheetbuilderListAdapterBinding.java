/*
 * A view binding for a list item layout with a LinearLayout root. inflate builds the layout
 * detached, adds it to the parent when asked, and then calls bind. bind checks five children in a
 * fixed order: a FrameLayout, an AppCompatImageView, an ImageView, a TypeFaceTextView and a
 * TextView. It keeps only the root and the frame.
 */
package com.ga.editor.basecommon.bottom.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.ga.editor.basecommon.widget.TypeFaceTextView;

public final class BottomsheetbuilderListAdapterBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout frame;

    public BottomsheetbuilderListAdapterBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frame) {
        this.rootView = rootView;
        this.frame = frame;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BottomsheetbuilderListAdapterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BottomsheetbuilderListAdapterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false lets the parent provide layout params only. A true
        // attachToParent with a null parent makes addView throw.
        View root = inflater.inflate(2131558671, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BottomsheetbuilderListAdapterBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Before each lookup, id is set to the ID about to be checked. When the chain stops,
            // it names the first missing child. If the frame and both images are found but the
            // TypeFaceTextView is not, the fourth ID is reported.
            id = 2131362745;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362745);
            if (frame != null) {
                id = 2131362899;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362899);
                if (appCompatImageView != null) {
                    id = 2131363190;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, 2131363190);
                    if (imageView != null) {
                        id = 2131364472;
                        // This cast and the others throw ClassCastException if a child with that
                        // ID has a different type.
                        TypeFaceTextView typeFaceTextView = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, 2131364472);
                        if (typeFaceTextView != null) {
                            id = 2131364719;
                            TextView textView = (TextView) ViewBindings.findChildViewById(rootView, 2131364719);
                            if (textView != null) {
                                // The three other children are checked for presence but not kept.
                                return new BottomsheetbuilderListAdapterBinding((LinearLayout) rootView, frame);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // The message includes the resource name of the missing ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
