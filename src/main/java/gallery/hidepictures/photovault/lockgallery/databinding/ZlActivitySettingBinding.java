/*
 * Binds a layout with a ConstraintLayout root and a required ListView and Toolbar. Both are kept
 * as fields, so callers can fill the list and configure the toolbar directly.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class ZlActivitySettingBinding implements ViewBinding {
    public final ListView listView;
    public final ConstraintLayout rootView;
    public final Toolbar toolbar;

    public ZlActivitySettingBinding(ConstraintLayout rootView, ListView listView, Toolbar toolbar) {
        this.rootView = rootView;
        this.listView = listView;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ZlActivitySettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZlActivitySettingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124733050), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZlActivitySettingBinding bind(View rootView) {
        // listView is checked before toolbar, so when both are missing the message names listView.
        ListView listView = (ListView) AppUtils.findViewByIdRecursive(R.id.listView, rootView);
        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.listView)));
        }
        Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(R.id.toolbar, rootView);
        if (toolbar != null) {
            // The root cast happens only after both children are found, so a root of the wrong
            // type that has both children fails here with ClassCastException.
            return new ZlActivitySettingBinding((ConstraintLayout) rootView, listView, toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.toolbar)));
    }
}
