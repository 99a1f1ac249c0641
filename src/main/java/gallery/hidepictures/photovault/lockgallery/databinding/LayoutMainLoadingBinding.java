/*
 * Wraps a LinearLayout root that must contain a progress_bar child, which bind checks for presence
 * but does not store. Both inflate overloads feed the inflated root into bind, so the check runs
 * on every instance they create.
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

public final class LayoutMainLoadingBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LayoutMainLoadingBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static LayoutMainLoadingBinding bind(View rootView) {
        // The root is cast first, so a root that is not a LinearLayout throws ClassCastException
        // before the progress_bar lookup happens.
        LinearLayout rootView2 = (LinearLayout) rootView;
        if (((ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_bar)) != null) {
            return new LayoutMainLoadingBinding(rootView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progress_bar)));
    }

    public static LayoutMainLoadingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing false to the inflater and adding the view afterward means the single-argument
     * inflate, which supplies a null parent, never touches a parent.
     */
    public static LayoutMainLoadingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732815), parent, false);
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
