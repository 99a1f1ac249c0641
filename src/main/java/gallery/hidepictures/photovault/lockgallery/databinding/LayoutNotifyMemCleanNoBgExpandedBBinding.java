/*
 * Wraps a LinearLayout root that requires an ImageView notify_icon and TextViews notify_extra and
 * notify_title; bind checks all three and keeps only the root. The inflate overloads inflate
 * detached, add the result to the parent when asked, and always pass through bind, so an instance
 * they return has passed those checks.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class LayoutNotifyMemCleanNoBgExpandedBBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LayoutNotifyMemCleanNoBgExpandedBBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static LayoutNotifyMemCleanNoBgExpandedBBinding bind(View rootView) {
        // The order is notify_icon, notify_extra, notify_title, and only the first absent id is
        // named; e.g. with notify_extra and notify_title both missing, the message names
        // notify_extra. Here notify_extra is cast as a TextView.
        if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.notify_icon)) != null) {
            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.notify_extra)) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.notify_extra)));
            } else if (((TextView) ViewBindings.findChildViewById(rootView, R.id.notify_title)) != null) {
                return new LayoutNotifyMemCleanNoBgExpandedBBinding((LinearLayout) rootView);
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.notify_title)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.notify_icon)));
        }
    }

    public static LayoutNotifyMemCleanNoBgExpandedBBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutNotifyMemCleanNoBgExpandedBBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is false at inflation, so bind sees the inflated root itself; the view is added
        // to parent afterward, and only when attachToParent is true.
        View root = inflater.inflate(NPFog.d(2124732806), parent, false);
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
