/*
 * Wraps a ConstraintLayout root that must contain a ProgressBar progress_loading and a
 * TypeFaceTextView tv_loading; bind confirms both are present but keeps only the root. The inflate
 * overloads create the view tree detached, add it to the parent when asked, and always validate it
 * through bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class LayoutMyLoadingViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public LayoutMyLoadingViewBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public static LayoutMyLoadingViewBinding bind(View rootView) {
        // progress_loading is checked before tv_loading, so when both are absent the exception
        // names progress_loading; the root is cast to ConstraintLayout only after both checks
        // pass.
        if (((ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress_loading)) != null) {
            if (((TypeFaceTextView) ViewBindings.findChildViewById(rootView, R.id.tv_loading)) != null) {
                return new LayoutMyLoadingViewBinding((ConstraintLayout) rootView);
            }
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.tv_loading)));
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.progress_loading)));
    }

    public static LayoutMyLoadingViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent false the caller gets a detached root and must add it to a container
     * itself.
     */
    public static LayoutMyLoadingViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732809), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
