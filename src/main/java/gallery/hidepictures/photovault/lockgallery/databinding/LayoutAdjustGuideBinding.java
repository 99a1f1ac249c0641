/*
 * Binds a ConstraintLayout guide layout whose only field is the root. bind requires an ImageView
 * and an AccurateWidthTextView under their ids, checks them in that order, and throws naming the
 * first one that is absent.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.zl.views.AccurateWidthTextView;

import np.NPFog;

public final class LayoutAdjustGuideBinding implements ViewBinding {
    public final ConstraintLayout root;

    public LayoutAdjustGuideBinding(ConstraintLayout root) {
        this.root = root;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static LayoutAdjustGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutAdjustGuideBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false and added by hand, so a true attachToParent needs a
        // non-null parent.
        View root = inflater.inflate(NPFog.d(2124732787), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutAdjustGuideBinding bind(View rootView) {
        int id = 2131362884;
        // Presence-only checks: neither child is kept, so callers reach them through the root.
        if (((ImageView) AppUtils.findChildViewById(id, rootView)) != null) {
            id = 2131364186;
            if (((AccurateWidthTextView) AppUtils.findChildViewById(id, rootView)) != null) {
                // A top view that is not a ConstraintLayout throws ClassCastException at this
                // cast.
                return new LayoutAdjustGuideBinding((ConstraintLayout) rootView);
            }
        }
        // id still holds the failing lookup's id, e.g. 2131364186 when the text view is missing.
        Resources resources = rootView.getResources();
        throw new NullPointerException("Missing required view with ID: ".concat(resources.getResourceName(id)));
    }
}
