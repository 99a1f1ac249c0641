/*
 * Wraps a LinearLayout root that must contain an ImageView iv_image and TextViews tv_message and
 * tv_title; bind verifies all three but stores only the root. The inflate overloads inflate
 * detached, add the view to the parent when asked, then validate through bind, and getRoot returns
 * the stored root.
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

public final class LayoutNotificationBinding implements ViewBinding {
    public final LinearLayout rootView;

    public LayoutNotificationBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    public static LayoutNotificationBinding bind(View rootView) {
        // Checks run iv_image, then tv_message, then tv_title; each failure throws a
        // NullPointerException naming that id's full resource name, so the first missing view in
        // this order is the one reported.
        if (((ImageView) ViewBindings.findChildViewById(rootView, R.id.iv_image)) != null) {
            if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_message)) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_message)));
            } else if (((TextView) ViewBindings.findChildViewById(rootView, R.id.tv_title)) != null) {
                return new LayoutNotificationBinding((LinearLayout) rootView);
            } else {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_title)));
            }
        } else {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.iv_image)));
        }
    }

    public static LayoutNotificationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attach false lets bind run on the inflated root itself; the root is added to
     * parent afterward, and only when attachToParent is true.
     */
    public static LayoutNotificationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732811), parent, false);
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
