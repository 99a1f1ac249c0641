/*
 * Binds a layout with a ConstraintLayout root and keeps the progress bar, toolbar and title as
 * fields. It also requires an animation view and a tvClean label, which are checked but not
 * stored. Lookups run in a fixed order, and the first missing required view raises a
 * NullPointerException naming its resource.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ZlActivityCleanBeforeBinding implements ViewBinding {
    /**
     * Filled from the view with id progressUsageIndicator, not from a view whose id is
     * progressBar.
     */
    public final ProgressBar progressBar;
    public final ConstraintLayout rootView;
    public final Toolbar toolbar;
    public final TypeFaceTextView titleText;

    public ZlActivityCleanBeforeBinding(ConstraintLayout rootView, ProgressBar progressBar, Toolbar toolbar, TypeFaceTextView titleText) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ZlActivityCleanBeforeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZlActivityCleanBeforeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124733054), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZlActivityCleanBeforeBinding bind(View rootView) {
        // The cast comes before any lookup, so a root of the wrong type fails with
        // ClassCastException even when every child exists.
        ConstraintLayout rootView2 = (ConstraintLayout) rootView;
        // animationView is required only to exist. No field keeps it.
        if (((LottieAnimationView) AppUtils.findViewByIdRecursive(R.id.animationView, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.animationView)));
        }
        // optional views: looked up without a null check
        LinearLayout selectLayout = (LinearLayout) AppUtils.findViewByIdRecursive(R.id.selectLayout, rootView);
        LinearLayout progressLayout = (LinearLayout) AppUtils.findViewByIdRecursive(R.id.progressLayout, rootView);
        // Required, unlike the two layouts looked up just above. A null here stops binding.
        ProgressBar progressBar = (ProgressBar) AppUtils.findViewByIdRecursive(R.id.progressUsageIndicator, rootView);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progressUsageIndicator)));
        }
        Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(R.id.toolbar, rootView);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.toolbar)));
        }
        TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.titleText, rootView);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.titleText)));
        }
        // tvClean is checked last and only for presence. Once every earlier view is found, its
        // absence is the only way to reach the final throw.
        if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.tvClean, rootView)) != null) {
            return new ZlActivityCleanBeforeBinding(rootView2, progressBar, toolbar, titleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvClean)));
    }
}
