/*
 * Binds a layout with a ConstraintLayout root that contains an image and an AccurateWidthTextView
 * title. bind looks up the image and then the title under the root. If one is absent it throws a
 * NullPointerException naming its resource. The binding exposes only the root view.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.zl.views.AccurateWidthTextView;

import np.NPFog;

public final class LayoutRecentGuideBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public LayoutRecentGuideBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    public static LayoutRecentGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutRecentGuideBinding inflate(LayoutInflater inflater,
                                                   ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching and added to parent only on request. A true flag
        // therefore needs a non-null parent.
        var root = inflater.inflate(NPFog.d(2124732849), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutRecentGuideBinding bind(View rootView) {
        int id;
        // Because id is updated before each lookup, a missing image is reported as
        // R.id.image_view. If only the title is missing, the report names R.id.title_text.
        missingId:
        {
            id = R.id.image_view;
            ImageView imageView = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
            if (imageView != null) {
                id = R.id.title_text;
                // The view found under R.id.title_text must be an AccurateWidthTextView, or this
                // cast throws ClassCastException.
                AccurateWidthTextView titleText = (AccurateWidthTextView) AppUtils.findViewByIdRecursive(id, rootView);
                if (titleText != null) {
                    // The cast to ConstraintLayout runs only after both children are found, so a
                    // root of the wrong type fails here.
                    return new LayoutRecentGuideBinding((ConstraintLayout) rootView);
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
