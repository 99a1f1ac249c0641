/*
 * Wraps a LinearLayout root whose one required child is the TextView collapsed_title, which bind
 * checks but does not store. Both inflate overloads route through bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class LayoutNotificationCollapsedBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LayoutNotificationCollapsedBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static LayoutNotificationCollapsedBinding bind(View rootView) {
        // The root is cast to LinearLayout only after collapsed_title is found, so a missing title
        // is reported ahead of a root type mismatch.
        if (((TextView) ViewBindings.findChildViewById(rootView, R.id.collapsed_title)) != null) {
            return new LayoutNotificationCollapsedBinding((LinearLayout) rootView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.collapsed_title)));
    }

    public static LayoutNotificationCollapsedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent with a null parent makes parent.addView throw NullPointerException
     * after inflation has already happened.
     */
    public static LayoutNotificationCollapsedBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732804), parent, false);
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
