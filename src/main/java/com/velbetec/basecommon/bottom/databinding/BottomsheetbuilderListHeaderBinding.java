/*
 * Binding for the list header layout, whose root is a single TextView; bind casts the given view
 * directly instead of searching its children.
 */
package com.velbetec.basecommon.bottom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import gallery.hidepictures.photovault.lockgallery.R;

import androidx.viewbinding.ViewBinding;

public final class BottomsheetbuilderListHeaderBinding implements ViewBinding {

    public final TextView rootView;

    public BottomsheetbuilderListHeaderBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static BottomsheetbuilderListHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true needs a non-null parent, because the view is inflated detached
     * and then added by hand.
     */
    public static BottomsheetbuilderListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bottomsheetbuilder_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BottomsheetbuilderListHeaderBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here, so the layout must keep a
        // TextView as its top element.
        TextView textView = (TextView) rootView;

        return new BottomsheetbuilderListHeaderBinding(textView);
    }
}
