/*
 * Binds a layout with a FrameLayout root that contains an error image and a preload image. bind
 * checks that both exist under the root, in that order, and throws naming the first one missing.
 * The returned binding's rootView and contentView are both the root FrameLayout itself.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import gallery.hidepictures.photovault.lockgallery.R;
import androidx.appcompat.widget.BitmapImageView;

import np.NPFog;

public final class LayoutPreloadViewBinding implements ViewBinding {
    /**
     * Holds the same view as contentView when the binding comes from bind.
     */
    public final FrameLayout rootView;

    public final FrameLayout contentView;

    public LayoutPreloadViewBinding(FrameLayout rootView,
                                    FrameLayout contentView) {
        this.rootView = rootView;
        this.contentView = contentView;
    }

    public static LayoutPreloadViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutPreloadViewBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching; the following addView needs a non-null parent when
        // attachToParent is true.
        var root = inflater.inflate(NPFog.d(2124732848), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutPreloadViewBinding bind(View rootView) {
        int id;
        missingId:
        {
            // This cast runs before any lookup, so a root that is not a FrameLayout throws
            // ClassCastException instead of the missing-view NullPointerException.
            var contentView = (FrameLayout) rootView;
            // id is set before each lookup, so falling out of the block leaves it on the first
            // view not found, either R.id.error_view or R.id.preload_image_view.
            id = R.id.error_view;
            AppCompatImageView errorView = (AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView);
            if (errorView != null) {
                id = R.id.preload_image_view;
                BitmapImageView imageView = (BitmapImageView) AppUtils.findViewByIdRecursive(id, rootView);
                if (imageView != null) {
                    // The root FrameLayout is passed for both constructor arguments.
                    return new LayoutPreloadViewBinding(contentView,
                            contentView);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
