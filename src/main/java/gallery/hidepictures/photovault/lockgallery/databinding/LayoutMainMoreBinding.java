/*
 * Binds a layout whose root is a NestedScrollView and whose LinearLayout with id content sits
 * inside it, exposing both as fields. inflate creates the tree detached, attaches it on request
 * and delegates to bind, which is where the casts and the presence check happen.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class LayoutMainMoreBinding implements ViewBinding {
    public final LinearLayout contentLayout;

    public final NestedScrollView rootView;

    public LayoutMainMoreBinding(NestedScrollView rootView2, LinearLayout contentLayout2) {
        this.rootView = rootView2;
        this.contentLayout = contentLayout2;
    }

    /**
     * The content lookup comes before the root is cast, so a missing content child is reported
     * even when the root is also of the wrong type.
     */
    public static LayoutMainMoreBinding bind(View rootView2) {
        View findViewByIdRecursive = ViewBindings.findChildViewById(rootView2, R.id.content);
        if (findViewByIdRecursive != null) {
            return new LayoutMainMoreBinding((NestedScrollView) rootView2, (LinearLayout) findViewByIdRecursive);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.content)));
    }

    public static LayoutMainMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutMainMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732808), parent, false);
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
