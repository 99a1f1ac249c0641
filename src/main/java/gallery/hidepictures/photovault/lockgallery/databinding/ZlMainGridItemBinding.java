/*
 * Binds a LinearLayout root and eleven children: several ImageViews, three TypeFaceTextViews, a
 * MySquareImageView and a LottieAnimationView. inflate builds the tree from a layout resource and
 * passes it to bind. bind looks up each child by its R.id constant, throws naming the first one
 * absent, and otherwise hands all of them to the constructor. The root is stored twice, as
 * rootView and rootLayout, and getRoot returns rootView.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.ss.views.MySquareImageView;

import np.NPFog;

public final class ZlMainGridItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /** The root view again, under the id it carries in the layout. */
    public final LinearLayout rootLayout;
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final ImageView checkImage;
    @NonNull
    public final TypeFaceTextView nameText;
    @NonNull
    public final ImageView lockIcon;
    @NonNull
    public final ImageView favoriteIcon;
    /**
     * bind casts the child found under R.id.ivImage to MySquareImageView. A view of another type
     * under that ID throws ClassCastException.
     */
    @NonNull
    public final MySquareImageView photoImage;
    @NonNull
    public final ImageView playIcon;
    /**
     * This type comes from the Lottie library. bind casts the R.id.animationLottie child to it, so
     * a plain view under that ID throws ClassCastException.
     */
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final TypeFaceTextView durationText;
    @NonNull
    public final ImageView selectIcon;

    /** The number of media in the folder, under its name when the item shows a folder. */
    @NonNull
    public final TypeFaceTextView countText;

    /**
     * Parameters follow bind's lookup order. The single root argument fills both rootView and
     * rootLayout.
     */
    public ZlMainGridItemBinding(@NonNull LinearLayout rootView,
                                  @NonNull ImageView thumbnailImage, @NonNull ImageView checkImage,
                                  @NonNull TypeFaceTextView nameText, @NonNull ImageView lockIcon,
                                  @NonNull ImageView favoriteIcon, @NonNull MySquareImageView photoImage,
                                  @NonNull ImageView playIcon, @NonNull LottieAnimationView animationView,
                                  @NonNull TypeFaceTextView durationText, @NonNull ImageView selectIcon,
                                  @NonNull TypeFaceTextView countText) {
        this.rootView = rootView;
        // Both fields hold the same object, so changes made through either one reach the same root
        // view.
        this.rootLayout = rootView;
        this.thumbnailImage = thumbnailImage;
        this.checkImage = checkImage;
        this.nameText = nameText;
        this.lockIcon = lockIcon;
        this.favoriteIcon = favoriteIcon;
        this.photoImage = photoImage;
        this.playIcon = playIcon;
        this.animationView = animationView;
        this.durationText = durationText;
        this.selectIcon = selectIcon;
        this.countText = countText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZlMainGridItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZlMainGridItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout parameters. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(NPFog.d(2124733047), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZlMainGridItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // A failed lookup breaks out with id holding the failing ID.
        missingId: {
            // Local names follow the layout IDs, while the fields use other names: ivThumbnail
            // becomes thumbnailImage, tvLabel becomes nameText, ivLockLayer becomes lockIcon, and
            // so on. The pairs are matched only by argument position in the final constructor
            // call.
            id = R.id.ivThumbnail;
            ImageView ivThumbnail = (ImageView) AppUtils.findChildViewById(id, rootView);
            if (ivThumbnail == null) {
                break missingId;
            }

            id = R.id.ivCheck;
            ImageView ivCheck = (ImageView) AppUtils.findChildViewById(id, rootView);
            if (ivCheck == null) {
                break missingId;
            }

            id = R.id.tvLabel;
            TypeFaceTextView tvLabel = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (tvLabel == null) {
                break missingId;
            }

            id = R.id.ivLockLayer;
            ImageView ivLockLayer = (ImageView) AppUtils.findChildViewById(id, rootView);
            if (ivLockLayer == null) {
                break missingId;
            }

            id = R.id.ivFav;
            ImageView ivFav = (ImageView) AppUtils.findChildViewById(id, rootView);
            if (ivFav == null) {
                break missingId;
            }

            id = R.id.ivImage;
            MySquareImageView ivImage = (MySquareImageView) AppUtils.findChildViewById(id, rootView);
            if (ivImage == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            ImageView ivPlay = (ImageView) AppUtils.findChildViewById(id, rootView);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.animationLottie;
            LottieAnimationView animationLottie = (LottieAnimationView) AppUtils.findChildViewById(id, rootView);
            if (animationLottie == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            TypeFaceTextView tvDuration = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.ic_select;
            ImageView icSelect = (ImageView) AppUtils.findChildViewById(id, rootView);
            if (icSelect == null) {
                break missingId;
            }

            id = R.id.tvCount;
            TypeFaceTextView tvCount = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (tvCount == null) {
                break missingId;
            }

            // The root must be a LinearLayout. The cast runs only after all eleven children have
            // been found.
            return new ZlMainGridItemBinding((LinearLayout) rootView, ivThumbnail, ivCheck, tvLabel,
                    ivLockLayer, ivFav, ivImage, ivPlay, animationLottie, tvDuration, icSelect, tvCount);
        }
        // getResourceName turns the numeric ID into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
