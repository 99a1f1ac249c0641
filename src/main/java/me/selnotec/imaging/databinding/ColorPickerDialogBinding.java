/*
 * Binds a layout rooted in a LinearLayout. bind looks up eight required child views in a fixed
 * order and fails on the first one that is missing. Only the root and the container frame are
 * kept; the other lookups serve as checks. The inflate methods inflate without attaching, then add
 * the root to the parent by hand when asked.
 */
package me.selnotec.imaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.selnotec.imaging.view.colorpicker.gallery1.Gallery1ColorPlateView;

public final class ColorPickerDialogBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout container;

    public ColorPickerDialogBinding(LinearLayout rootView, FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static ColorPickerDialogBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ColorPickerDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // A non-null parent with attach set to false lets the inflater take layout params from the
        // parent; with attachToParent true, parent must not be null, or addView throws.
        View root = inflater.inflate(2131558687, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ColorPickerDialogBinding bind(View rootView) {
        // id always holds the last id tried, so the exception after the nest names the first view
        // that was missing.
        int id = 2131362367;
        Gallery1ColorPlateView galleryPlateColorPicker = (Gallery1ColorPlateView) ViewBindings.findChildViewById(rootView, id);
        if (galleryPlateColorPicker != null) {
            id = 2131362401;
            RelativeLayout inputLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputLayout != null) {
                id = 2131362854;
                ImageView keyboardShow = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (keyboardShow != null) {
                    id = 2131362861;
                    ImageView palette = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (palette != null) {
                        id = 2131362930;
                        // The view at this id is the one exposed as container.
                        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
                        if (container != null) {
                            id = 2131363856;
                            ImageView paletteText = (ImageView) ViewBindings.findChildViewById(rootView, id);
                            if (paletteText != null) {
                                id = 2131364699;
                                ImageView paletteTextCloseKeyboard = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                if (paletteTextCloseKeyboard != null) {
                                    id = 2131364704;
                                    ImageView paletteTextClear = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                    if (paletteTextClear != null) {
                                        // The root is cast to LinearLayout; any other root type
                                        // throws ClassCastException.
                                        return new ColorPickerDialogBinding((LinearLayout) rootView, container);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only when some lookup returned null; getResourceName turns the numeric id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
