/*
 * Binds a LinearLayout whose only field is the root, after checking that two TypeFaceButtons exist
 * under their ids. The buttons are found in order with id updated before each lookup, so a missing
 * one is named in the thrown NullPointerException.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;

import np.NPFog;

public final class LayoutBottomBtn3Binding implements ViewBinding {
    public final LinearLayout root;

    public LayoutBottomBtn3Binding(LinearLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static LayoutBottomBtn3Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutBottomBtn3Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only shapes layout params here; adding happens below when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(NPFog.d(2124732776), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutBottomBtn3Binding bind(View rootView) {
        int id = 2131362092;
        // Both buttons are null-checked only; the binding keeps no field for either, so callers
        // reach them through the root.
        if (((TypeFaceButton) AppUtils.findChildViewById(id, rootView)) != null) {
            id = 2131362132;
            if (((TypeFaceButton) AppUtils.findChildViewById(id, rootView)) != null) {
                // A top view that is not a LinearLayout throws ClassCastException at this cast.
                return new LayoutBottomBtn3Binding((LinearLayout) rootView);
            }
        }
        // id holds the first missing button's id, e.g. 2131362132 when only the second is absent.
        Resources resources = rootView.getResources();
        throw new NullPointerException("Missing required view with ID: ".concat(resources.getResourceName(id)));
    }
}
