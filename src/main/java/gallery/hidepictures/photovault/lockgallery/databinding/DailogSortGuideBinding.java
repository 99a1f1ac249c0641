/*
 * Checks that a LinearLayout-rooted layout contains a DragSortGuideView and wraps only the root.
 * inflate builds the tree and bind performs the single check. The guide view is found but not
 * stored, so callers reach it through getRoot.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import gallery.hidepictures.photovault.lockgallery.zl.views.DragSortGuideView;

import np.NPFog;

public final class DailogSortGuideBinding implements ViewBinding {
    public final LinearLayout rootView;

    public static DailogSortGuideBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DailogSortGuideBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated detached and added to viewGroup only when z is true. In that case
        // viewGroup must be non-null.
        View inflate = layoutInflater.inflate(NPFog.d(2124732530), viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public DailogSortGuideBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    /**
     * There is one required child. If it is missing, the NullPointerException names its ID.
     * Casting the root to LinearLayout throws ClassCastException for any other root type.
     */
    public static DailogSortGuideBinding bind(View view) {
        if ((DragSortGuideView) AppUtils.findViewByIdRecursive(2131362454, view) != null) {
            return new DailogSortGuideBinding((LinearLayout) view);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362454)));
    }
}
