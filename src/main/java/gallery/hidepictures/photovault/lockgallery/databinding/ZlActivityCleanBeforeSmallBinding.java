/*
 * Checks a layout with a ConstraintLayout root for seven required children, then wraps only the
 * root. Each check looks up one id and throws a NullPointerException naming that resource, so the
 * first missing view in the fixed order decides the message. Unlike ZlActivityCleanBeforeBinding,
 * selectLayout and progressLayout are required here and no child is exposed as a field.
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

public final class ZlActivityCleanBeforeSmallBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ZlActivityCleanBeforeSmallBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ZlActivityCleanBeforeSmallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZlActivityCleanBeforeSmallBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124733055), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZlActivityCleanBeforeSmallBinding bind(View rootView) {
        // The cast runs before any lookup, so a root of the wrong type fails with
        // ClassCastException before any child is checked.
        ConstraintLayout rootView2 = (ConstraintLayout) rootView;
        if (((LottieAnimationView) AppUtils.findViewByIdRecursive(R.id.animationView, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.animationView)));
        }
        // Required here, so a layout without selectLayout cannot be bound by this class.
        if (((LinearLayout) AppUtils.findViewByIdRecursive(R.id.selectLayout, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.selectLayout)));
        }
        if (((LinearLayout) AppUtils.findViewByIdRecursive(R.id.progressLayout, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progressLayout)));
        }
        // Checked for presence only. Code needing the indicator must find it again from getRoot.
        if (((ProgressBar) AppUtils.findViewByIdRecursive(R.id.progressUsageIndicator, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progressUsageIndicator)));
        }
        if (((Toolbar) AppUtils.findViewByIdRecursive(R.id.toolbar, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.toolbar)));
        }
        if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.titleText, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.titleText)));
        }
        // Reaching this line means the six earlier views exist. The binding is built only if
        // tvClean is also found.
        if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.tvClean, rootView)) != null) {
            return new ZlActivityCleanBeforeSmallBinding(rootView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvClean)));
    }
}
