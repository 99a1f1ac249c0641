/*
 * Binds a spinner-item layout whose root is a LinearLayout, checking that one TypeFaceTextView
 * child exists but keeping only the root. The inflate methods inflate the resource and pass the
 * result to bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ZlMainSpinnerItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public ZlMainSpinnerItemBinding(final LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * The text view at 2131364085 is required, but the binding keeps no field for it, so callers
     * that need it must look it up themselves.
     */
    public static ZlMainSpinnerItemBinding bind(final View view) {
        TypeFaceTextView typeFaceTextView = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364085, view);
        if (typeFaceTextView != null) {
            return new ZlMainSpinnerItemBinding((LinearLayout) view);
        }
        // The same constant is reused here because it is the only id bind checks.
        String missingId = view.getResources().getResourceName(2131364085);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ZlMainSpinnerItemBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZlMainSpinnerItemBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflates with attachToRoot false and attaches by hand below; parent must be non-null if
        // attachToParent is true.
        View root = inflater.inflate(NPFog.d(2124733043), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
