/*
 * Binds a layout whose root is used as a plain View with no typed children, so the binding holds
 * only the root.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import np.NPFog;

public final class ViewStoryFilterWindowItemBinding implements ViewBinding {
    public final View rootView;

    public ViewStoryFilterWindowItemBinding(View rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ViewStoryFilterWindowItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewStoryFilterWindowItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(NPFog.d(2124732994), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewStoryFilterWindowItemBinding bind(View rootView) {
        // Any View type is accepted because no cast is made. Only null is rejected, with the
        // message "rootView".
        if (rootView != null) {
            return new ViewStoryFilterWindowItemBinding(rootView);
        }
        throw new NullPointerException("rootView");
    }
}
