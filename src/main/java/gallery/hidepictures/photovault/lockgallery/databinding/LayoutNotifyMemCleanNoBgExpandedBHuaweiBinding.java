/*
 * Wraps a LinearLayout root that must contain an ImageView notify_icon and TextViews notify_extra
 * and notify_title, with the same checks and order as LayoutNotifyMemCleanNoBgExpandedBBinding.
 * bind stores only the root; inflate creates the tree detached, attaches it on request and
 * validates it through bind.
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

public final class LayoutNotifyMemCleanNoBgExpandedBHuaweiBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LayoutNotifyMemCleanNoBgExpandedBHuaweiBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static LayoutNotifyMemCleanNoBgExpandedBHuaweiBinding bind(View rootView) {
        // notify_icon is looked up first, then notify_extra as a TextView, then notify_title; the
        // first absent id is named in the NullPointerException, and the root is cast to
        // LinearLayout only when all three exist.
        if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.notify_icon)) != null) {
            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.notify_extra)) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.notify_extra)));
            } else if (((TextView) ViewBindings.findChildViewById(rootView, R.id.notify_title)) != null) {
                return new LayoutNotifyMemCleanNoBgExpandedBHuaweiBinding((LinearLayout) rootView);
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.notify_title)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.notify_icon)));
        }
    }

    public static LayoutNotifyMemCleanNoBgExpandedBHuaweiBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutNotifyMemCleanNoBgExpandedBHuaweiBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true and parent is null, parent.addView throws NullPointerException
        // after the layout has already been inflated.
        View root = inflater.inflate(NPFog.d(2124732807), parent, false);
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
