/*
 * Binds a LinearLayout-rooted palette layout that must contain a ColorPickerKotlin and a divider
 * view. If either lookup returns null, bind throws with the missing view's resource name.
 */
package me.selnotec.imaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.selnotec.imaging.view.colorpicker.ColorPickerKotlin;

public final class DialogPaletteBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ColorPickerKotlin colorPicker;

    public final View divider;

    public DialogPaletteBinding(LinearLayout rootView, ColorPickerKotlin colorPicker,
                                View divider) {
        this.rootView = rootView;
        this.colorPicker = colorPicker;
        this.divider = divider;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static DialogPaletteBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPaletteBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // Inflated unattached, then added to parent only when attachToParent is true; a null
        // parent in that case makes addView throw.
        View root = inflater.inflate(2131558752, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPaletteBinding bind(View rootView) {
        int id = 2131362366;
        ColorPickerKotlin colorPicker = (ColorPickerKotlin) ViewBindings.findChildViewById(rootView, id);
        if (colorPicker != null) {
            id = 2131362530;
            // Kept as a plain View, so any view type with this id passes the check.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider != null) {
                // The root itself must be a LinearLayout, or the cast throws.
                return new DialogPaletteBinding((LinearLayout) rootView, colorPicker, divider);
            }
        }
        // id holds whichever lookup failed, so the message names the first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
