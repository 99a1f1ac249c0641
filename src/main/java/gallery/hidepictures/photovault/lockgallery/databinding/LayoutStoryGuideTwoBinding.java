/*
 * Binds a second guide layout with a ConstraintLayout root. Like LayoutStoryGuideBinding, it
 * requires an image, an AccurateWidthTextView title, a TypeFaceTextView tips text and an overlay
 * view, in that order. It differs in the layout resource it inflates. bind throws a
 * NullPointerException naming the first of these views not found, and keeps only the root and the
 * overlay view.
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
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.zl.views.AccurateWidthTextView;

import np.NPFog;

public final class LayoutStoryGuideTwoBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Declared as plain View, so any view class under R.id.overlay_view is accepted.
     */
    public final View overlayView;

    public LayoutStoryGuideTwoBinding(ConstraintLayout rootView,
                                      View overlayView) {
        this.rootView = rootView;
        this.overlayView = overlayView;
    }

    public static LayoutStoryGuideTwoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutStoryGuideTwoBinding inflate(LayoutInflater inflater,
                                                     ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a non-null parent only shapes the layout params. The explicit
        // addView below attaches the view, and a true flag requires a non-null parent.
        var root = inflater.inflate(NPFog.d(2124732841), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutStoryGuideTwoBinding bind(View rootView) {
        int id;
        // id is reassigned before each check, so a failure leaves it on the first absent view. If
        // only the overlay is missing, the message names R.id.overlay_view.
        missingId:
        {
            id = R.id.image_view;
            ImageView imageView = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
            if (imageView != null) {
                id = R.id.title_text;
                // The view found under R.id.title_text must be an AccurateWidthTextView, or this
                // cast throws ClassCastException instead of reaching the missing-view error.
                AccurateWidthTextView titleText = (AccurateWidthTextView) AppUtils.findViewByIdRecursive(id, rootView);
                if (titleText != null) {
                    id = R.id.tips_text;
                    TypeFaceTextView tipsText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
                    if (tipsText != null) {
                        id = R.id.overlay_view;
                        View overlayView = AppUtils.findViewByIdRecursive(id, rootView);
                        if (overlayView != null) {
                            // The root cast runs after all four lookups. A root that is not a
                            // ConstraintLayout throws ClassCastException here.
                            return new LayoutStoryGuideTwoBinding((ConstraintLayout) rootView,
                                    overlayView);
                        }
                    }
                }
            }
        }
        // The message is built from the full resource entry name of the failing ID, not its
        // integer value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
