/*
 * Binds a layout whose root view is itself an IMGColorGroup and exposes that group as the root.
 * bind requires one IMGColorRadio child and throws a NullPointerException with its resource name
 * when it is missing.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import me.selnotec.imaging.view.IMGColorGroup;
import me.selnotec.imaging.view.IMGColorRadio;

import np.NPFog;

public final class ImageColorLayoutBinding implements ViewBinding {
    public final IMGColorGroup rootView;

    public ImageColorLayoutBinding(IMGColorGroup rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ImageColorLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageColorLayoutBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732713), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageColorLayoutBinding bind(View rootView) {
        // The cast runs before the child lookup, so a root of the wrong type fails with
        // ClassCastException even if the radio child exists.
        IMGColorGroup colorGroup = (IMGColorGroup) rootView;
        int id;
        id = 2131362337;
        IMGColorRadio colorBlack = (IMGColorRadio) AppUtils.findViewByIdRecursive(id, rootView);
        if (colorBlack == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The radio view is only checked for presence; the binding stores just the group.
        return new ImageColorLayoutBinding(colorGroup);
    }
}
