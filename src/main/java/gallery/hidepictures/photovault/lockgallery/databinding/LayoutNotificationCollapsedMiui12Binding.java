/*
 * Wraps a FrameLayout root that must contain the TextView collapsed_title, and exposes that root
 * under two fields. bind checks for the title, casts the root once and passes it as both
 * constructor arguments; inflate creates the tree detached and always validates it through bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class LayoutNotificationCollapsedMiui12Binding implements ViewBinding {
    /**
     * In every instance bind creates, contentView is the same FrameLayout object as rootView, so a
     * change made through either field affects the one view.
     */
    public final FrameLayout contentView;

    public final FrameLayout rootView;

    public LayoutNotificationCollapsedMiui12Binding(FrameLayout rootView2, FrameLayout contentView2) {
        this.rootView = rootView2;
        this.contentView = contentView2;
    }

    public static LayoutNotificationCollapsedMiui12Binding bind(View rootView2) {
        if (((TextView) ViewBindings.findChildViewById(rootView2, R.id.collapsed_title)) != null) {
            FrameLayout frameLayout = (FrameLayout) rootView2;
            return new LayoutNotificationCollapsedMiui12Binding(frameLayout, frameLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.collapsed_title)));
    }

    public static LayoutNotificationCollapsedMiui12Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The single-argument inflate supplies a null parent and false, giving a detached root.
     */
    public static LayoutNotificationCollapsedMiui12Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732805), parent, false);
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
