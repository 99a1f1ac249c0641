/*
 * Binds a layout with a ConstraintLayout root, checking child views in a fixed order and keeping
 * five of them as fields beside the root. Several fields have names that differ from their layout
 * ids, so the mapping in bind shows which view each field holds. Two views are required but not
 * kept, and two more are looked up without being required.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

public final class ZlActivityCleanNotRubbishBinding implements ViewBinding {
    /**
     * Holds the view with id deleteJunk.
     */
    public final Button actionButton;
    /**
     * Holds the view with id webViewContainer, typed as a LinearLayout.
     */
    public final LinearLayout contentLayout;
    public final ImageView imageView;
    public final ConstraintLayout rootView;
    /**
     * Holds the view with id tvProgressValue.
     */
    public final TextView statusText;
    public final Toolbar toolbar;

    /**
     * The parameter order differs from the order the fields are declared in. bind passes its
     * arguments in this parameter order.
     */
    public ZlActivityCleanNotRubbishBinding(ConstraintLayout rootView, ImageView imageView, LinearLayout contentLayout, Button actionButton, Toolbar toolbar, TextView statusText) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.statusText = statusText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ZlActivityCleanNotRubbishBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ZlActivityCleanNotRubbishBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124733048), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ZlActivityCleanNotRubbishBinding bind(View rootView) {
        // The cast runs before any lookup, so a root of the wrong type fails with
        // ClassCastException first.
        ConstraintLayout rootView2 = (ConstraintLayout) rootView;
        // descriptionImage must exist but is not stored. Only imageView, found next, is kept.
        if (((ImageView) AppUtils.findViewByIdRecursive(R.id.descriptionImage, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.descriptionImage)));
        }
        ImageView imageView = (ImageView) AppUtils.findViewByIdRecursive(R.id.imageView, rootView);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.imageView)));
        }
        // optional views: looked up without a null check
        LinearLayout progressBar = (LinearLayout) AppUtils.findViewByIdRecursive(R.id.progressBar, rootView);
        LinearLayout progressBar2 = (LinearLayout) AppUtils.findViewByIdRecursive(R.id.progressBar2, rootView);
        LinearLayout contentLayout = (LinearLayout) AppUtils.findViewByIdRecursive(R.id.webViewContainer, rootView);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.webViewContainer)));
        }
        // A missing deleteJunk aborts binding even though contentLayout was already found.
        Button actionButton = (Button) AppUtils.findViewByIdRecursive(R.id.deleteJunk, rootView);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.deleteJunk)));
        }
        Toolbar toolbar = (Toolbar) AppUtils.findViewByIdRecursive(R.id.toolbar, rootView);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.toolbar)));
        }
        // tvProgressContent is required but not stored, while tvProgressValue, found next, becomes
        // statusText.
        if (((TextView) AppUtils.findViewByIdRecursive(R.id.tvProgressContent, rootView)) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvProgressContent)));
        }
        TextView statusText = (TextView) AppUtils.findViewByIdRecursive(R.id.tvProgressValue, rootView);
        if (statusText != null) {
            return new ZlActivityCleanNotRubbishBinding(rootView2, imageView, contentLayout, actionButton, toolbar, statusText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tvProgressValue)));
    }
}
