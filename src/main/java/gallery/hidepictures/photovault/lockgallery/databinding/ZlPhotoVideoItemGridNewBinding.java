/*
 * Binds a grid cell for a photo or video item whose root is a CardView, exposing its thumbnail,
 * overlay, status icons and text views. The inflate methods create the tree and hand it to bind,
 * which checks eleven ids in a fixed order and throws with the first missing one's name. The
 * constructor only stores what bind found, so every field refers to one inflated cell and never
 * changes.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.widget.BitmapImageView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ZlPhotoVideoItemGridNewBinding implements ViewBinding {
    /**
     * The CardView passed to bind; getRoot returns it.
     */
    public final CardView rootView;

    /**
     * Filled from id 2131362599, the first id bind checks.
     */
    public final ImageView thumbnailImage;

    public final TypeFaceTextView titleText;

    public final View overlayView;

    public final ImageView badgeImage;

    /**
     * Must be an androidx.appcompat.widget.BitmapImageView or a subclass; another class at id
     * 2131363326 makes bind's cast throw ClassCastException.
     */
    public final BitmapImageView bitmapImage;

    public final ImageView checkImage;

    public final ImageView playImage;

    /**
     * Filled from id 2131364352, the id the main list item bindings store as seventhImage.
     */
    public final ImageView lockImage;

    public final ImageView moreImage;

    public final TypeFaceTextView durationText;

    public final TypeFaceTextView dateText;

    /**
     * Stores each view as given, with no checks; only bind enforces that all are present.
     */
    public ZlPhotoVideoItemGridNewBinding(final CardView rootView, final ImageView thumbnailImage, final TypeFaceTextView titleText, final View overlayView, final ImageView badgeImage, final BitmapImageView bitmapImage, final ImageView checkImage, final ImageView playImage, final ImageView lockImage, final ImageView moreImage, final TypeFaceTextView durationText, final TypeFaceTextView dateText) {
        this.rootView = rootView;
        this.thumbnailImage = thumbnailImage;
        this.titleText = titleText;
        this.overlayView = overlayView;
        this.badgeImage = badgeImage;
        this.bitmapImage = bitmapImage;
        this.checkImage = checkImage;
        this.playImage = playImage;
        this.lockImage = lockImage;
        this.moreImage = moreImage;
        this.durationText = durationText;
        this.dateText = dateText;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Lookups follow the order written, not ascending id order: titleText at 2131363322 comes
     * before overlayView at 2131363321. So if both are missing, the message names titleText's id.
     * Because id is set before each lookup, the first null leaves id on the failing view.
     */
    public static ZlPhotoVideoItemGridNewBinding bind(final View view) {
        int id = 2131362599;
        ImageView thumbnailImage = (ImageView) AppUtils.findViewByIdRecursive(id, view);
        if (thumbnailImage != null) {
            id = 2131363322;
            TypeFaceTextView titleText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, view);
            if (titleText != null) {
                id = 2131363321;
                View overlayView = AppUtils.findViewByIdRecursive(id, view);
                if (overlayView != null) {
                    id = 2131363324;
                    ImageView badgeImage = (ImageView) AppUtils.findViewByIdRecursive(id, view);
                    if (badgeImage != null) {
                        id = 2131363326;
                        BitmapImageView bitmapImage = (BitmapImageView) AppUtils.findViewByIdRecursive(id, view);
                        if (bitmapImage != null) {
                            id = 2131363510;
                            ImageView checkImage = (ImageView) AppUtils.findViewByIdRecursive(id, view);
                            if (checkImage != null) {
                                id = 2131363615;
                                ImageView playImage = (ImageView) AppUtils.findViewByIdRecursive(id, view);
                                if (playImage != null) {
                                    id = 2131364352;
                                    ImageView lockImage = (ImageView) AppUtils.findViewByIdRecursive(id, view);
                                    if (lockImage != null) {
                                        id = 2131364454;
                                        ImageView moreImage = (ImageView) AppUtils.findViewByIdRecursive(id, view);
                                        if (moreImage != null) {
                                            id = 2131364486;
                                            TypeFaceTextView durationText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, view);
                                            if (durationText != null) {
                                                id = 2131364498;
                                                TypeFaceTextView dateText = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, view);
                                                if (dateText != null) {
                                                    // The root is cast to CardView only after all eleven
                                                    // lookups succeed, so a root of another type throws
                                                    // ClassCastException.
                                                    return new ZlPhotoVideoItemGridNewBinding((CardView) view, thumbnailImage, titleText, overlayView, badgeImage, bitmapImage, checkImage, playImage, lockImage, moreImage, durationText, dateText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The id left from the chain above is converted into its resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ZlPhotoVideoItemGridNewBinding inflate(final LayoutInflater inflater) {
        // Without a parent, attributes on the XML root are not turned into layout params and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ZlPhotoVideoItemGridNewBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false so the cell root comes back; a parent, if given, supplies its
        // layout params.
        View root = inflater.inflate(NPFog.d(2124733038), parent, false);
        if (attachToParent) {
            // parent must be non-null here, because addView on null throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }
}
