/*
 * Checks that a layout inflates with three LinearLayouts, three TextViews and a TypeFaceTextView
 * all present, and keeps only its ConstraintLayout root. bind runs the seven checks and throws a
 * NullPointerException naming the first missing ID. The children it finds are not stored in
 * fields, so callers have to reach them through getRoot.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ga.editor.basecommon.widget.TypeFaceTextView;

import np.NPFog;

public final class CollageGuideTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public static CollageGuideTextBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static CollageGuideTextBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated detached with viewGroup's layout parameters. It is attached below
        // only when z is true, and that case needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(NPFog.d(2124732532), viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public CollageGuideTextBinding(ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    /**
     * The seven lookups run in declaration order and stop at the first null. The local variables
     * exist only so the error message can tell which view was missing.
     */
    public static CollageGuideTextBinding bind(View view) {
        LinearLayout secondLayout = null;
        LinearLayout thirdLayout = null;
        TextView firstText = null;
        TextView secondText = null;
        TextView thirdText = null;
        LinearLayout firstLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131362259, view);
        // The last lookup's result is tested but not kept. When the first six views are found, the
        // ternary falls through to this last ID.
        if (firstLayout == null || (secondLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131363154, view)) == null || (thirdLayout = (LinearLayout) AppUtils.findViewByIdRecursive(2131363158, view)) == null || (firstText = (TextView) AppUtils.findViewByIdRecursive(2131364318, view)) == null || (secondText = (TextView) AppUtils.findViewByIdRecursive(2131364319, view)) == null || (thirdText = (TextView) AppUtils.findViewByIdRecursive(2131364320, view)) == null || (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364377, view) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(firstLayout == null ? 2131362259 : secondLayout == null ? 2131363154 : thirdLayout == null ? 2131363158 : firstText == null ? 2131364318 : secondText == null ? 2131364319 : thirdText == null ? 2131364320 : 2131364377)));
        }
        // Casting the root to ConstraintLayout throws ClassCastException if the given view is
        // another type.
        return new CollageGuideTextBinding((ConstraintLayout) view);
    }
}
