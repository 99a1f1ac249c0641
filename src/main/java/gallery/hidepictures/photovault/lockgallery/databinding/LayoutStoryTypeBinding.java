package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

import np.NPFog;

public final class LayoutStoryTypeBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public final MagicIndicator tabIndicator;

    public LayoutStoryTypeBinding(RelativeLayout rootView, MagicIndicator tabIndicator) {
        this.rootView = rootView;
        this.tabIndicator = tabIndicator;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LayoutStoryTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutStoryTypeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The single-argument overload passes null and false, so that path never reaches addView.
        View root = inflater.inflate(NPFog.d(2124732838), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutStoryTypeBinding bind(View rootView) {
        MagicIndicator tabIndicator;
        tabIndicator = (MagicIndicator) AppUtils.findChildViewById(2131363264, rootView);
        if (tabIndicator == null) {
            // Only one lookup exists, so the failing ID is known without tracking it in a
            // variable.
            String missingId = rootView.getResources().getResourceName(2131363264);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root must be a RelativeLayout; any other type fails this cast.
        return new LayoutStoryTypeBinding((RelativeLayout) rootView, tabIndicator);
    }
}
