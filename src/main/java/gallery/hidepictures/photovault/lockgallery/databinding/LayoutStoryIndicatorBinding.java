/*
 * Wraps an inflated story-indicator layout whose root is a CardView and exposes its image child.
 * The inflate overloads build the view tree and hand it to bind, which checks two required
 * children in order and either returns a binding or throws a NullPointerException naming the first
 * absent ID.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import gallery.hidepictures.photovault.lockgallery.biz.story.DynamicStrokeView;

import np.NPFog;

public final class LayoutStoryIndicatorBinding implements ViewBinding {
    public final CardView rootView;

    public final ImageView indicatorImage;

    public LayoutStoryIndicatorBinding(CardView rootView, ImageView indicatorImage) {
        this.rootView = rootView;
        this.indicatorImage = indicatorImage;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static LayoutStoryIndicatorBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static LayoutStoryIndicatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the parent only supplies layout parameters. Attaching is left to
        // the explicit addView below, so attachToParent true with a null parent fails there.
        View root = inflater.inflate(NPFog.d(2124732842), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LayoutStoryIndicatorBinding bind(View rootView) {
        int id;
        // The labeled block lets each failed lookup jump straight to the error path. id always
        // holds the ID tried last, so the message names the first child that was missing.
        missingId:
        {
            id = 2131363970;
            DynamicStrokeView backgroundStroke;
            backgroundStroke = (DynamicStrokeView) AppUtils.findChildViewById(2131363970, rootView);
            if (backgroundStroke == null) {
                break missingId;
            }

            id = 2131364117;
            ImageView indicatorImage;
            indicatorImage = (ImageView) AppUtils.findChildViewById(2131364117, rootView);
            if (indicatorImage == null) {
                break missingId;
            }

            // The stroke view must exist but is not stored in the binding. A root that is not a
            // CardView fails this cast with ClassCastException.
            return new LayoutStoryIndicatorBinding((CardView) rootView, indicatorImage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
