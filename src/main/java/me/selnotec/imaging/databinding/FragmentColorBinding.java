/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout. The
 * inflate overloads create that root and hand it to bind. bind looks up six required child views
 * by resource id in a fixed order and builds the binding only when all of them are found. The
 * first view it cannot find stops the lookup and is reported by its resource name in a
 * NullPointerException, so a returned binding never has a null field.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import me.selnotec.imaging.view.ColorFunctionView;
import me.selnotec.imaging.view.ColorView;

import np.NPFog;

public final class FragmentColorBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ColorFunctionView colorFunctionView;

    public final ColorView colorView;

    public final ImageButton actionButton;

    public final RelativeLayout bottomLayout;

    public final RelativeLayout topLayout;

    public final ImageView previewImage;

    /**
     * Parameter order (root, colorFunctionView, colorView, topLayout, bottomLayout, actionButton,
     * previewImage) differs from the field declaration order, so the call in bind must pass
     * arguments in exactly this order; every field is final and set only here.
     */
    public FragmentColorBinding(LinearLayout rootView,
            ColorFunctionView colorFunctionView, ColorView colorView,
            RelativeLayout topLayout, RelativeLayout bottomLayout,
            ImageButton actionButton, ImageView previewImage) {
        this.rootView = rootView;
        this.colorFunctionView = colorFunctionView;
        this.colorView = colorView;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.actionButton = actionButton;
        this.previewImage = previewImage;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout params from a container and is not
     * attached anywhere.
     */
    public static FragmentColorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentColorBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets LayoutInflater build layout params from the
        // parent without adding the view, and the returned view stays the layout root that bind
        // expects; the add is done explicitly below, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(NPFog.d(2124732686), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentColorBinding bind(View rootView) {
        int id;
        // id always holds the resource id of the view being looked up, so when a null check breaks
        // out of this labeled block the code after it reports exactly that view; for example, if
        // only colorView is absent the block exits with id 2131362287 and that resource's name
        // goes into the message.
        missingId: {
            id = 2131362268;
            ColorFunctionView colorFunctionView = (ColorFunctionView) AppUtils.findViewByIdRecursive(id, rootView);
            if (colorFunctionView == null) {
                break missingId;
            }

            id = 2131362287;
            ColorView colorView = (ColorView) AppUtils.findViewByIdRecursive(id, rootView);
            if (colorView == null) {
                break missingId;
            }

            id = 2131362751;
            RelativeLayout topLayout = (RelativeLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (topLayout == null) {
                break missingId;
            }

            id = 2131362755;
            RelativeLayout bottomLayout = (RelativeLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (bottomLayout == null) {
                break missingId;
            }

            id = 2131362756;
            ImageButton actionButton = (ImageButton) AppUtils.findViewByIdRecursive(id, rootView);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131363012;
            ImageView previewImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
            if (previewImage == null) {
                break missingId;
            }

            // Reached only when all six lookups succeeded; the cast throws ClassCastException if
            // the given root is not a LinearLayout.
            return new FragmentColorBinding((LinearLayout) rootView, colorFunctionView, colorView,
                    topLayout, bottomLayout, actionButton, previewImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
