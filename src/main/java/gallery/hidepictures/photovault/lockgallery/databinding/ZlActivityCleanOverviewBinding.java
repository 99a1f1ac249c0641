/*
 * Checks a layout with a ConstraintLayout root for seven required children in a fixed order and
 * keeps only the root. Each check looks up one id and throws a NullPointerException naming that
 * resource if the view is absent. Callers must therefore fetch any child from getRoot. Two of the
 * checks use literal integer ids instead of R.id constants.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ZlActivityCleanOverviewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public ZlActivityCleanOverviewBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ZlActivityCleanOverviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZlActivityCleanOverviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124733049), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZlActivityCleanOverviewBinding bind(View rootView) {
        // The cast runs before any lookup, so a root of the wrong type fails with
        // ClassCastException even if all children exist.
        ConstraintLayout rootView2 = (ConstraintLayout) rootView;
        if (((ImageView) AppUtils.findViewByIdRecursive(R.id.buttonDanhSachRac, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.buttonDanhSachRac)));
        }
        // The literal id goes through the same getResourceName call as the named ids, so the
        // message still shows a resource name when this view is missing.
        if (((LottieAnimationView) AppUtils.findViewByIdRecursive(2131363233, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131363233)));
        }
        if (((RecyclerView) AppUtils.findViewByIdRecursive(R.id.charts, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.charts)));
        }
        if (((Toolbar) AppUtils.findViewByIdRecursive(R.id.toolbar, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.toolbar)));
        }
        // Like the other literal-id check, this view is found by raw integer and reported by
        // resource name.
        if (((TextView) AppUtils.findViewByIdRecursive(2131364312, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131364312)));
        }
        if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.txtQuetRac, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.txtQuetRac)));
        }
        // This is the last of the seven checks. Reaching it means the other six views exist, and
        // the binding is built only if txtTongRac is also present.
        if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.txtTongRac, rootView)) != null) {
            return new ZlActivityCleanOverviewBinding(rootView2);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.txtTongRac)));
    }
}
