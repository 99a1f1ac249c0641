/*
 * Wraps an inflated layout whose root is a LinearLayout, checking in bind that a progress_bar
 * child exists but keeping only the root. Both inflate overloads inflate the layout unattached,
 * add it to the parent when asked, then hand the root to bind, so an instance they return has
 * always passed that check.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class LayoutLoadingViewBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LayoutLoadingViewBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static LayoutLoadingViewBinding bind(View rootView) {
        // The cast runs before the child lookup, so a root of another type fails with
        // ClassCastException before any missing-view error can be raised.
        LinearLayout rootView2 = (LinearLayout) rootView;
        if (((ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar)) != null) {
            return new LayoutLoadingViewBinding(rootView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progress_bar)));
    }

    public static LayoutLoadingViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutLoadingViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732812), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
