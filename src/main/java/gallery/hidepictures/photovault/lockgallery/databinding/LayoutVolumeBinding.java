package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import np.NPFog;

public final class LayoutVolumeBinding implements ViewBinding {
    public final LinearLayout rootView;

    /**
     * Only the root is stored. The icon and progress bar are checked in bind but not kept as
     * fields.
     */
    public LayoutVolumeBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LayoutVolumeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutVolumeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732893), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutVolumeBinding bind(View rootView) {
        int id;
        missingId:
        {
            // The icon is looked up first, so when both children are missing the error names this
            // ID.
            id = 2131363026;
            ImageView volumeIcon;
            volumeIcon = (ImageView) AppUtils.findChildViewById(2131363026, rootView);
            if (volumeIcon == null) {
                break missingId;
            }

            id = 2131363741;
            ProgressBar volumeProgress;
            volumeProgress = (ProgressBar) AppUtils.findChildViewById(2131363741, rootView);
            if (volumeProgress == null) {
                break missingId;
            }

            // The root must be a LinearLayout or this cast throws ClassCastException.
            return new LayoutVolumeBinding((LinearLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
