/*
 * Binds a LinearLayout item whose only field is the root. bind still insists that a Button and a
 * TextView exist under their ids, checking them in order and throwing with the missing child's
 * resource name.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import np.NPFog;

public final class ItemTestBinding implements ViewBinding {
    public final LinearLayout root;

    public ItemTestBinding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ItemTestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemTestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here; with attachToParent true it must be
        // non-null for addView.
        View root = inflater.inflate(NPFog.d(2124732793), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemTestBinding bind(View rootView) {
        int id = 2131362151;
        // Found views are only null-checked; the binding gives no field for them, so callers reach
        // them through the root.
        if (((Button) AppUtils.findChildViewById(id, rootView)) != null) {
            id = 2131363319;
            if (((TextView) AppUtils.findChildViewById(id, rootView)) != null) {
                // Casting the root throws ClassCastException if the layout's top view is not a
                // LinearLayout.
                return new ItemTestBinding((LinearLayout) rootView);
            }
        }
        // Reached when a lookup returned null; id holds the id of that first missing child.
        Resources resources = rootView.getResources();
        throw new NullPointerException("Missing required view with ID: ".concat(resources.getResourceName(id)));
    }
}
