/*
 * Binds a layout whose root is itself an AppCompatTextView, so no child lookup is done and the
 * root is the only view held.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import np.NPFog;

public final class ViewSpinnerItemBinding implements ViewBinding {
    public final AppCompatTextView rootView;

    public ViewSpinnerItemBinding(AppCompatTextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ViewSpinnerItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewSpinnerItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null because addView is called on it.
        View root = inflater.inflate(NPFog.d(2124732992), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewSpinnerItemBinding bind(View rootView) {
        // A null root throws NullPointerException with the message "rootView". A root of another
        // type throws ClassCastException at the cast.
        if (rootView != null) {
            return new ViewSpinnerItemBinding((AppCompatTextView) rootView);
        }
        throw new NullPointerException("rootView");
    }
}
