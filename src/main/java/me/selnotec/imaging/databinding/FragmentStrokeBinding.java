/*
 * Wraps a layout rooted at a ConstraintLayout and exposes only that root. bind still requires six
 * child views, checking them one by one inside a labeled block and throwing a NullPointerException
 * named after the first absent id. It keeps none of them, so code that needs those views has to
 * look them up itself.
 */
package me.selnotec.imaging.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import me.selnotec.imaging.view.ColorView;

import np.NPFog;

public final class FragmentStrokeBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public FragmentStrokeBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentStrokeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentStrokeBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732720), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStrokeBinding bind(View rootView) {
        int id;
        missingId: {
            // Four of these ids (color view, bottom layout, action button, preview image) are the
            // same ones bind in FragmentColorBinding looks up, so each layout bound by either
            // class must contain views with those ids.
            id = 2131362287;
            ColorView colorView = (ColorView) AppUtils.findViewByIdRecursive(id, rootView);
            if (colorView == null) {
                break missingId;
            }

            id = 2131362755;
            RelativeLayout bottomLayout = (RelativeLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (bottomLayout == null) {
                break missingId;
            }

            id = 2131362756;
            ImageButton actionButton = (ImageButton) AppUtils.findViewByIdRecursive(id, rootView);
            if (actionButton == null) {
                break missingId;
            }

            id = 2131363012;
            ImageView previewImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
            if (previewImage == null) {
                break missingId;
            }

            // The slider layout and recycler view are checked last; a root missing both reports
            // 2131363156, because the slider layout is checked first.
            id = 2131363156;
            LinearLayout sliderLayout = (LinearLayout) AppUtils.findViewByIdRecursive(id, rootView);
            if (sliderLayout == null) {
                break missingId;
            }

            id = 2131363734;
            RecyclerView recyclerView = (RecyclerView) AppUtils.findViewByIdRecursive(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; the root must be a ConstraintLayout or
            // the cast fails with ClassCastException.
            return new FragmentStrokeBinding((ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
