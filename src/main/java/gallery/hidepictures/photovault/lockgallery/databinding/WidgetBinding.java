/*
 * Binds a layout with a RelativeLayout root. It checks, in order, that widget_count and
 * widget_thumbnail exist, but keeps only the root.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class WidgetBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public WidgetBinding(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static WidgetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WidgetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124733052), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WidgetBinding bind(View rootView) {
        // The count view is checked first, so when both views are missing the exception names
        // widget_count.
        if (((TextView) AppUtils.findViewByIdRecursive(R.id.widget_count, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.widget_count)));
        }
        // The cast comes after the first check. A root of the wrong type that does contain
        // widget_count therefore fails here with ClassCastException, before the thumbnail is
        // looked up.
        RelativeLayout rootView2 = (RelativeLayout) rootView;
        // The thumbnail is checked for presence only. If it is missing, the final throw names
        // widget_thumbnail.
        if (((ImageView) AppUtils.findViewByIdRecursive(R.id.widget_thumbnail, rootView)) != null) {
            return new WidgetBinding(rootView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.widget_thumbnail)));
    }
}
