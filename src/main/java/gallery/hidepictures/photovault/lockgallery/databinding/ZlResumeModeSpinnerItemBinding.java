/*
 * Binds a layout whose LinearLayout root must contain one TypeFaceTextView. It supports inflating
 * with optional attachment to a parent, or binding an existing root. The child is only checked,
 * not stored, so the binding holds just the root.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

public final class ZlResumeModeSpinnerItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public ZlResumeModeSpinnerItemBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ZlResumeModeSpinnerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZlResumeModeSpinnerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params; the root is always inflated detached and added
        // by hand if requested. That addView call requires a non-null parent whenever
        // attachToParent is true.
        View root = inflater.inflate(2131559237, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZlResumeModeSpinnerItemBinding bind(@NonNull View rootView) {
        // With a single required child, no running id variable is needed, since the lookup and the
        // error both use the same ID. The cast of the root to LinearLayout happens only after that
        // child is found.
        if (((TypeFaceTextView) ViewBindings.findChildViewById(rootView, 2131364461)) != null) {
            return new ZlResumeModeSpinnerItemBinding((LinearLayout) rootView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(2131364461)));
    }
}
