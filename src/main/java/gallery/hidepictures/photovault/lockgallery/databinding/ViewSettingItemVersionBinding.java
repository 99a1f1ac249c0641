/*
 * Binds a layout whose root is itself a TextView, so no child lookup is done and the root is the
 * only view held.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import np.NPFog;

public final class ViewSettingItemVersionBinding implements ViewBinding {
    public final TextView rootView;

    public ViewSettingItemVersionBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ViewSettingItemVersionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewSettingItemVersionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(NPFog.d(2124732999), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewSettingItemVersionBinding bind(View rootView) {
        // A null root throws NullPointerException with the message "rootView". A root that is not
        // a TextView throws ClassCastException at the cast.
        if (rootView != null) {
            return new ViewSettingItemVersionBinding((TextView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
