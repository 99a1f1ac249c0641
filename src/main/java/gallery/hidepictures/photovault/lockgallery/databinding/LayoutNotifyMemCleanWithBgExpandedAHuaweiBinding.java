/*
 * Wraps a FrameLayout root that must contain an ImageView notify_icon, an ImageView notify_extra,
 * a TextView notify_title and a LinearLayout whose id is rootView; bind checks all four and stores
 * only the FrameLayout. The inflate overloads inflate detached, attach the view when asked, and
 * always validate it through bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class LayoutNotifyMemCleanWithBgExpandedAHuaweiBinding implements ViewBinding {
    /**
     * Holds the outer FrameLayout; the inner LinearLayout with id rootView is required by bind but
     * not kept, so it has to be looked up again from here.
     */
    public final FrameLayout rootView;

    public LayoutNotifyMemCleanWithBgExpandedAHuaweiBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    /**
     * Checks run notify_icon, notify_extra, notify_title, then the rootView child, and each
     * failure throws a NullPointerException named by its id; e.g. if only the inner rootView is
     * absent, the three earlier checks pass and the message names rootView.
     */
    public static LayoutNotifyMemCleanWithBgExpandedAHuaweiBinding bind(View rootView) {
        if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.notify_icon)) != null) {
            if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.notify_extra)) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.notify_extra)));
            } else if (((TextView) ViewBindings.findChildViewById(rootView, R.id.notify_title)) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.notify_title)));
            } else if (((LinearLayout) ViewBindings.findChildViewById(rootView, R.id.rootView)) != null) {
                return new LayoutNotifyMemCleanWithBgExpandedAHuaweiBinding((FrameLayout) rootView);
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rootView)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.notify_icon)));
        }
    }

    public static LayoutNotifyMemCleanWithBgExpandedAHuaweiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutNotifyMemCleanWithBgExpandedAHuaweiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732801), parent, false);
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
