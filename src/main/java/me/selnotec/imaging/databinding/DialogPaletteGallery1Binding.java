/*
 * Binds a LinearLayout-rooted layout whose only required child is a Gallery1ColorPickerView,
 * looked up under the same id value that DialogPaletteBinding uses for its picker.
 */
package me.selnotec.imaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.selnotec.imaging.view.colorpicker.gallery1.Gallery1ColorPickerView;

public final class DialogPaletteGallery1Binding implements ViewBinding {
    public final LinearLayout rootView;

    public final Gallery1ColorPickerView colorPicker;

    public DialogPaletteGallery1Binding(LinearLayout rootView, Gallery1ColorPickerView colorPicker) {
        this.rootView = rootView;
        this.colorPicker = colorPicker;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static DialogPaletteGallery1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPaletteGallery1Binding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // The root is inflated unattached and added to parent afterwards only when attachToParent
        // is true.
        View root = inflater.inflate(2131558753, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogPaletteGallery1Binding bind(View rootView) {
        int id = 2131362366;
        Gallery1ColorPickerView colorPicker = (Gallery1ColorPickerView) ViewBindings.findChildViewById(rootView, id);
        // With a single lookup, the failure check returns early instead of nesting; the exception
        // text has the same form as in the other bindings.
        if (colorPicker == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new DialogPaletteGallery1Binding((LinearLayout) rootView, colorPicker);
    }
}
