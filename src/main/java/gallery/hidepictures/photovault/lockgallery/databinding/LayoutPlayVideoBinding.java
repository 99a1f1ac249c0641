/*
 * Binds a layout whose LinearLayout root contains a FrameLayout video container, and keeps both as
 * fields. The inflate overloads end in bind. bind requires the container under the root and throws
 * a NullPointerException naming its resource if it is absent.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class LayoutPlayVideoBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final FrameLayout videoContainer;

    public LayoutPlayVideoBinding(LinearLayout rootView,
                                  FrameLayout videoContainer) {
        this.rootView = rootView;
        this.videoContainer = videoContainer;
    }

    public static LayoutPlayVideoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutPlayVideoBinding inflate(LayoutInflater inflater,
                                                 ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching it, so the explicit addView below is the only
        // place it joins parent. That call needs a non-null parent when attachToParent is true.
        var root = inflater.inflate(NPFog.d(2124732854), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutPlayVideoBinding bind(View rootView) {
        // Only one view is required here, so a plain null check is enough. The other bindings use
        // a labeled block to track which of several IDs failed.
        var id = R.id.video_container;
        FrameLayout videoContainer = (FrameLayout) AppUtils.findViewByIdRecursive(id, rootView);
        if (videoContainer == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast runs after the lookup, so a missing container is reported first, before any
        // mismatch in the root type.
        return new LayoutPlayVideoBinding((LinearLayout) rootView, videoContainer);
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
