/*
 * Binds an inflated layout with a FrameLayout root, checking only that the btnSave child exists
 * before it wraps the root.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ViewSetCoverSaveBinding implements ViewBinding {
    public final FrameLayout rootView;

    public ViewSetCoverSaveBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ViewSetCoverSaveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewSetCoverSaveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout id comes from NPFog.d. parent only supplies layout params here, and the view
        // is attached below only when requested.
        View root = inflater.inflate(NPFog.d(2124732998), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewSetCoverSaveBinding bind(View rootView) {
        // btnSave must be present, yet no field keeps it, because the binding exposes only the
        // root. If it is absent, a NullPointerException carries its resource name.
        if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.btnSave, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.btnSave)));
        }
        return new ViewSetCoverSaveBinding((FrameLayout) rootView);
    }
}
