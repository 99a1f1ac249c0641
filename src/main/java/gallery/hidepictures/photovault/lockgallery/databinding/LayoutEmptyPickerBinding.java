/*
 * Binds a layout whose root is itself a TextView, so there are no children to look up and the
 * binding holds just that view. inflate creates it from a layout resource, and bind wraps it.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import np.NPFog;

public final class LayoutEmptyPickerBinding implements ViewBinding {

    @NonNull
    public final TextView rootView;

    public LayoutEmptyPickerBinding(@NonNull TextView textView) {
        this.rootView = textView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmptyPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732822), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmptyPickerBinding bind(@NonNull View rootView) {
        // Unlike the other bindings here, bind does no id lookup. Its only check is this explicit
        // null test on the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other view type fails here with ClassCastException.
        return new LayoutEmptyPickerBinding((TextView) rootView);
    }
}
