package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import np.NPFog;

public final class LayoutVolumeNumBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LayoutVolumeNumBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LayoutVolumeNumBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutVolumeNumBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732894), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutVolumeNumBinding bind(View rootView) {
        TextView volumeNum;
        volumeNum = (TextView) AppUtils.findChildViewById(2131364306, rootView);
        // A missing text view stops binding with its resource name in the message, even though the
        // view is not kept afterwards.
        if (volumeNum == null) {
            String missingId = rootView.getResources().getResourceName(2131364306);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Reached only when the lookup succeeded. A non-LinearLayout root throws
        // ClassCastException here.
        return new LayoutVolumeNumBinding((LinearLayout) rootView);
    }
}
