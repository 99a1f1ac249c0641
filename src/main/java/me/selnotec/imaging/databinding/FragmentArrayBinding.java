/*
 * Binds a ConstraintLayout-rooted layout with three required icons and a ColorFunctionView. bind
 * checks secondIcon, thirdIcon, firstIcon and colorFunctionView in that order and stops at the
 * first one missing, reporting it by resource name. All four are kept together with the root.
 */
package me.selnotec.imaging.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import me.selnotec.imaging.view.ColorFunctionView;

public final class FragmentArrayBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView secondIcon;

    public final ImageView thirdIcon;

    public final ImageView firstIcon;

    public final ColorFunctionView colorFunctionView;

    /**
     * Parameters follow lookup order, not the numbering in the names; three share the ImageView
     * type, so swapped arguments compile yet bind the wrong icons.
     */
    public FragmentArrayBinding(ConstraintLayout rootView, ImageView secondIcon,
                                ImageView thirdIcon, ImageView firstIcon,
                                ColorFunctionView colorFunctionView) {
        this.rootView = rootView;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.firstIcon = firstIcon;
        this.colorFunctionView = colorFunctionView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static FragmentArrayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentArrayBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // Inflated unattached; attachToParent true then adds the root to parent by hand, which
        // needs a non-null parent.
        View root = inflater.inflate(2131558857, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentArrayBinding bind(View rootView) {
        // The three icon ids are consecutive values, looked up in ascending order; id tracks the
        // current lookup for the error message.
        int id = 2131361969;
        ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (secondIcon != null) {
            id = 2131361970;
            ImageView thirdIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thirdIcon != null) {
                id = 2131361971;
                ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (firstIcon != null) {
                    id = 2131362349;
                    ColorFunctionView colorFunctionView = (ColorFunctionView) ViewBindings.findChildViewById(rootView, id);
                    if (colorFunctionView != null) {
                        // The root must be a ConstraintLayout, otherwise the cast throws
                        // ClassCastException.
                        return new FragmentArrayBinding((ConstraintLayout) rootView, secondIcon, thirdIcon, firstIcon, colorFunctionView);
                    }
                }
            }
        }
        // Reached only after a null lookup, so id is the missing view's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
