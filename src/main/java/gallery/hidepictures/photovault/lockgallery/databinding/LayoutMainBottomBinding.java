/*
 * Binds a layout whose root is a NestedScrollView holding a LinearLayout with id content, and
 * exposes both views for callers to use. bind does the presence check and the casts; both inflate
 * overloads go through it, and getRoot hands the scroll view back to code that only knows this as
 * a ViewBinding.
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

public final class LayoutMainBottomBinding implements ViewBinding {
    public final LinearLayout contentLayout;

    public final NestedScrollView rootView;

    public LayoutMainBottomBinding(NestedScrollView rootView2, LinearLayout contentLayout2) {
        this.rootView = rootView2;
        this.contentLayout = contentLayout2;
    }

    public static LayoutMainBottomBinding bind(View rootView2) {
        // When content is absent, a NullPointerException is thrown instead of a partial binding,
        // and its message ends with the full resource name, such as ...:id/content.
        View findViewByIdRecursive = ViewBindings.findChildViewById(rootView2, R.id.content);
        if (findViewByIdRecursive != null) {
            return new LayoutMainBottomBinding((NestedScrollView) rootView2, (LinearLayout) findViewByIdRecursive);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView2.getResources().getResourceName(R.id.content)));
    }

    public static LayoutMainBottomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is inflated with attach set to false and added by hand afterward; if attachToParent
     * is true while parent is null, parent.addView throws NullPointerException.
     */
    public static LayoutMainBottomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732813), parent, false);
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
