/*
 * Binds a FrameLayout-rooted layout and exposes only its root. bind requires a CheckBox and an
 * ImageView. It tests each in turn with its own throw rather than a labeled block, so the check
 * box is reported when both are absent.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;

import np.NPFog;

public final class ImageLayoutImageBinding implements ViewBinding {
    public final FrameLayout rootView;

    public ImageLayoutImageBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ImageLayoutImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ImageLayoutImageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732711), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageLayoutImageBinding bind(View rootView) {
        int id;
        // Each failure path turns the id into its resource name for the message, which works only
        // if the id exists in the app's resources; otherwise getResourceName throws
        // Resources.NotFoundException instead.
        id = 2131362171;
        CheckBox btnCheckBox = (CheckBox) AppUtils.findViewByIdRecursive(id, rootView);
        if (btnCheckBox == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        id = 2131363768;
        ImageView imgImageView = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
        if (imgImageView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached after both checks pass; the cast requires a FrameLayout root.
        return new ImageLayoutImageBinding((FrameLayout) rootView);
    }
}
