/*
 * Checks that a LinearLayout-rooted layout contains two TypeFaceTextViews, an ImageView, a
 * RelativeLayout and a third TypeFaceTextView, and keeps only the root. bind does the checks in
 * order and throws naming the first missing ID. None of the children are stored in fields.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DailogZoomGuideBinding implements ViewBinding {
    public final LinearLayout rootView;

    public static DailogZoomGuideBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DailogZoomGuideBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated detached and added by hand when z is true, which requires a
        // non-null viewGroup.
        View inflate = layoutInflater.inflate(NPFog.d(2124732531), viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public DailogZoomGuideBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    public static DailogZoomGuideBinding bind(View view) {
        ImageView guideImage = null;
        RelativeLayout guideLayout = null;
        TypeFaceTextView secondText = null;
        TypeFaceTextView firstText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131362723, view);
        // The lookups short-circuit in order, and the fifth result is tested without being kept.
        // The ternary below uses the same order, so with the first four found it reports the fifth
        // ID.
        if (firstText == null || (guideImage = (ImageView) AppUtils.findViewByIdRecursive(2131363228, view)) == null || (guideLayout = (RelativeLayout) AppUtils.findViewByIdRecursive(2131363693, view)) == null || (secondText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364351, view)) == null || (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364429, view) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(firstText == null ? 2131362723 : guideImage == null ? 2131363228 : guideLayout == null ? 2131363693 : secondText == null ? 2131364351 : 2131364429)));
        }
        // Casting the root to LinearLayout throws ClassCastException if the root is another type.
        return new DailogZoomGuideBinding((LinearLayout) view);
    }
}
