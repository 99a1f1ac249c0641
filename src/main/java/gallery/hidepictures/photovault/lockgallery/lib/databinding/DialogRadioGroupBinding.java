/*
 * Wraps a layout whose root is a ScrollView and keeps only that root. bind checks that a child
 * with id dialog_radio_group exists under the root. If it does not, bind throws a
 * NullPointerException naming that id; the child itself is not stored in any field.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.R;

import np.NPFog;

public final class DialogRadioGroupBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;

    public DialogRadioGroupBinding(@NonNull ScrollView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogRadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogRadioGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732581), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogRadioGroupBinding bind(@NonNull View rootView) {
        // The missing-child check runs before the cast below, so an absent dialog_radio_group is
        // reported even when the root type is also wrong.
        if (AppUtils.findViewByIdRecursive(R.id.dialog_radio_group, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.dialog_radio_group)
            ));
        }

        // Throws ClassCastException if the root is not a ScrollView.
        ScrollView rootView1 = (ScrollView) rootView;
        return new DialogRadioGroupBinding(rootView1);
    }
}
