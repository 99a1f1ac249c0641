/*
 * Wraps a layout whose root view is itself a radio button, so there are no children to find.
 * inflate builds it from a layout resource, adds it to the parent when asked, and bind casts the
 * root.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyCompatRadioButton;

public final class RadioButtonBinding implements ViewBinding {
    public final MyCompatRadioButton rootView;

    public RadioButtonBinding(MyCompatRadioButton myCompatRadioButton) {
        this.rootView = myCompatRadioButton;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static RadioButtonBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RadioButtonBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(2131559153, viewGroup, false);
        // A true z needs a non-null viewGroup; the one-argument overload passes null with false.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static RadioButtonBinding bind(View view) {
        // Only null is rejected here; a root of another view type fails the cast with
        // ClassCastException instead.
        if (view != null) {
            return new RadioButtonBinding((MyCompatRadioButton) view);
        }
        throw new NullPointerException("rootView");
    }
}
