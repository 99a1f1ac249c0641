/*
 * Binds a list row for a photo or video item whose root is a ConstraintLayout, holding its
 * thumbnail, icons and three text views. inflate creates the tree and passes it to bind, which
 * checks eight ids in order and either builds the binding or throws naming the first id it could
 * not find. The constructor stores the found views unchanged.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.widget.BitmapImageView;

import np.NPFog;

public final class ZlPhotoVideoItemListNewBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootView;

    public final ImageView thumbnailImage;

    public final TextView titleText;

    public final ImageView iconImage;

    /**
     * Needs an androidx.appcompat.widget.BitmapImageView or a subclass at id 2131363327, or bind's
     * cast throws ClassCastException.
     */
    public final BitmapImageView bitmapImage;

    /**
     * Filled from id 2131364352, which the grid cell binding stores as lockImage.
     */
    public final ImageView checkImage;

    public final ImageView playImage;

    public final TextView subtitleText;

    public final TextView durationText;

    /**
     * Performs no lookups or checks; it only stores the views that bind found.
     */
    public ZlPhotoVideoItemListNewBinding(final ConstraintLayout rootView, final ImageView thumbnailImage, final TextView titleText, final ImageView iconImage, final BitmapImageView bitmapImage, final ImageView checkImage, final ImageView playImage, final TextView subtitleText, final TextView durationText) {
        this.rootView = rootView;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.bitmapImage = bitmapImage;
        this.checkImage = checkImage;
        this.playImage = playImage;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Because id is set before each lookup, a null result leaves id on that view. For example, a
     * row missing only subtitleText passes six checks, fails at 2131364487, and the message names
     * that resource.
     */
    public static ZlPhotoVideoItemListNewBinding bind(final View view) {
        int id = 2131362600;
        ImageView thumbnailImage = (ImageView) AppUtils.findViewByIdRecursive(id, view);
        if (thumbnailImage != null) {
            id = 2131363323;
            TextView titleText = (TextView) AppUtils.findViewByIdRecursive(id, view);
            if (titleText != null) {
                id = 2131363325;
                ImageView iconImage = (ImageView) AppUtils.findViewByIdRecursive(id, view);
                if (iconImage != null) {
                    id = 2131363327;
                    BitmapImageView bitmapImage = (BitmapImageView) AppUtils.findViewByIdRecursive(id, view);
                    if (bitmapImage != null) {
                        id = 2131364352;
                        ImageView checkImage = (ImageView) AppUtils.findViewByIdRecursive(id, view);
                        if (checkImage != null) {
                            id = 2131364454;
                            // Filled from id 2131364454, which the grid cell stores as moreImage.
                            ImageView playImage = (ImageView) AppUtils.findViewByIdRecursive(id, view);
                            if (playImage != null) {
                                id = 2131364487;
                                TextView subtitleText = (TextView) AppUtils.findViewByIdRecursive(id, view);
                                if (subtitleText != null) {
                                    id = 2131364499;
                                    TextView durationText = (TextView) AppUtils.findViewByIdRecursive(id, view);
                                    if (durationText != null) {
                                        // The root is cast to ConstraintLayout last, so a wrong
                                        // root type is reported as ClassCastException only when
                                        // every child exists.
                                        return new ZlPhotoVideoItemListNewBinding((ConstraintLayout) view, thumbnailImage, titleText, iconImage, bitmapImage, checkImage, playImage, subtitleText, durationText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The failing id is turned into its resource name for the exception text.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ZlPhotoVideoItemListNewBinding inflate(final LayoutInflater inflater) {
        // No parent is used, so layout attributes on the XML root are not applied.
        return inflate(inflater, null, false);
    }

    public static ZlPhotoVideoItemListNewBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false, so the row root itself is returned and bound.
        View root = inflater.inflate(NPFog.d(2124733039), parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        // bind runs after attaching, so a missing child throws with the row already added to
        // parent.
        return bind(root);
    }
}
