/*
 * Binds a guide layout with a ConstraintLayout root. bind requires an image, an
 * AccurateWidthTextView title, a TypeFaceTextView tips text and an overlay view under the root,
 * and checks them in that order. It throws a NullPointerException naming the first one not found.
 * Only the root and the overlay view are kept as fields.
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

public final class LayoutStoryGuideBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    /**
     * Typed as plain View, so the layout can use any view class for R.id.overlay_view without a
     * cast failing.
     */
    public final View overlayView;

    public LayoutStoryGuideBinding(ConstraintLayout rootView,
                                   View overlayView) {
        this.rootView = rootView;
        this.overlayView = overlayView;
    }

    public static LayoutStoryGuideBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutStoryGuideBinding inflate(LayoutInflater inflater,
                                                  ViewGroup parent, boolean attachToParent) {
        // The view is inflated without attaching, and the addView that follows is the only attach
        // step. A true flag needs a non-null parent.
        var root = inflater.inflate(NPFog.d(2124732840), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutStoryGuideBinding bind(View rootView) {
        int id;
        // id advances before each lookup. For example, if the image and title are found but the
        // tips text is missing, control leaves this block with id equal to R.id.tips_text, and
        // that name is reported.
        missingId:
        {
            id = R.id.image_view;
            ImageView imageView = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
            if (imageView != null) {
                id = R.id.title_text;
                AccurateWidthTextView titleText = (AccurateWidthTextView) AppUtils.findViewByIdRecursive(id, rootView);
                if (titleText != null) {
                    id = R.id.tips_text;
                    TypeFaceTextView tipsText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
                    if (tipsText != null) {
                        id = R.id.overlay_view;
                        // No cast is applied here, unlike the three lookups before it. Only the
                        // presence of the overlay view is required.
                        View overlayView = AppUtils.findViewByIdRecursive(id, rootView);
                        if (overlayView != null) {
                            // The root must be a ConstraintLayout. It is cast only after all four
                            // children are found.
                            return new LayoutStoryGuideBinding((ConstraintLayout) rootView,
                                    overlayView);
                        }
                    }
                }
            }
        }
        // getResourceName gives the failing ID's full package:type/entry name, such as one ending
        // in ":id/overlay_view".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
