/*
 * Wraps a FrameLayout root without any child lookups: the root and container fields refer to the
 * same view.
 */
package me.selnotec.imaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogStickerEditBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final FrameLayout container;

    public DialogStickerEditBinding(FrameLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    public static DialogStickerEditBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static DialogStickerEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                   boolean attachToParent) {
        View root = inflater.inflate(2131558782, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogStickerEditBinding bind(View rootView) {
        // A null root throws NullPointerException with the message rootView; a root that is not a
        // FrameLayout throws ClassCastException on the next line.
        if (rootView == null) throw new NullPointerException("rootView");
        FrameLayout layout = (FrameLayout) rootView;
        // Passing layout twice makes container the root itself, so changes made through container
        // change the root.
        return new DialogStickerEditBinding(layout, layout);
    }
}
