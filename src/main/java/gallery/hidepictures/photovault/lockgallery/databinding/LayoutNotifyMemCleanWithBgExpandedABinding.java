/*
 * Wraps a LinearLayout root that requires ImageViews notify_icon and notify_extra and a TextView
 * notify_title; bind checks them in that order and keeps only the root. The inflate overloads
 * create the tree detached, add it to the parent on request and always validate it through bind.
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

public final class LayoutNotifyMemCleanWithBgExpandedABinding implements ViewBinding {
    public final LinearLayout rootView;

    public LayoutNotifyMemCleanWithBgExpandedABinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static LayoutNotifyMemCleanWithBgExpandedABinding bind(View rootView) {
        if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.notify_icon)) != null) {
            // Unlike the NoBg bindings, notify_extra is cast here as an ImageView; a view of
            // another type under that id fails the cast with ClassCastException rather than
            // producing the missing-view error.
            if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.notify_extra)) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.notify_extra)));
            } else if (((TextView) ViewBindings.findChildViewById(rootView, R.id.notify_title)) != null) {
                return new LayoutNotifyMemCleanWithBgExpandedABinding((LinearLayout) rootView);
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.notify_title)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.notify_icon)));
        }
    }

    public static LayoutNotifyMemCleanWithBgExpandedABinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutNotifyMemCleanWithBgExpandedABinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732800), parent, false);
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
