/*
 * Binds a header whose root is an EnableScrollScrollView. It holds ten image views, a
 * ConstraintLayout, four Spaces, five text views and a plain view. inflate builds the tree from a
 * layout resource and hands it to bind. bind casts the root first, then looks up twenty-one
 * children by R.id constant, throwing with the name of the first absent one. Of the four Spaces
 * only space19 is kept, and the root is stored twice, as rootView and scrollView.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.legacy.widget.Space;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.biz.view.EnableScrollScrollView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class ZlMainHeaderBinding implements ViewBinding {
    @NonNull
    public final EnableScrollScrollView rootView;
    /**
     * This is the same object as rootView, because bind passes the root for both.
     */
    @NonNull
    public final EnableScrollScrollView scrollView;
    @NonNull
    public final AppCompatImageView menuIcon;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final ImageView settingsIcon;
    @NonNull
    public final ImageView syncIcon;
    @NonNull
    public final AppCompatImageView cameraIcon;
    @NonNull
    public final AppCompatImageView galleryIcon;
    @NonNull
    public final ImageView lockIcon;
    @NonNull
    public final ImageView vaultIcon;
    /**
     * Filled from the AppCompatImageView found under R.id.ivPlay.
     */
    @NonNull
    public final AppCompatImageView addIcon;
    @NonNull
    public final AppCompatImageView moreIcon;
    @NonNull
    public final ConstraintLayout headerLayout;
    /**
     * Holds the Space found under R.id.space19, the only one of the four Spaces that the binding
     * keeps.
     */
    @NonNull
    public final Space spacer;
    /**
     * Filled from R.id.text. The next four fields take text2 through text5, in that order.
     */
    @NonNull
    public final TypeFaceTextView titleText;
    @NonNull
    public final TypeFaceTextView subtitleText;
    @NonNull
    public final TypeFaceTextView countText;
    @NonNull
    public final TypeFaceTextView emptyText;
    @NonNull
    public final TypeFaceTextView actionText;
    /**
     * Filled from the plain View found under R.id.view2.
     */
    @NonNull
    public final View dividerView;

    /**
     * Arguments are positional, and several share a type, so their order must match the call in
     * bind. The root arrives twice, as rootView and scrollView.
     */
    public ZlMainHeaderBinding(@NonNull EnableScrollScrollView rootView,
                                @NonNull EnableScrollScrollView scrollView,
                                @NonNull AppCompatImageView menuIcon, @NonNull ImageView searchIcon,
                                @NonNull ImageView settingsIcon, @NonNull ImageView syncIcon,
                                @NonNull AppCompatImageView cameraIcon, @NonNull AppCompatImageView galleryIcon,
                                @NonNull ImageView lockIcon, @NonNull ImageView vaultIcon,
                                @NonNull AppCompatImageView addIcon, @NonNull AppCompatImageView moreIcon,
                                @NonNull ConstraintLayout headerLayout, @NonNull Space spacer,
                                @NonNull TypeFaceTextView titleText, @NonNull TypeFaceTextView subtitleText,
                                @NonNull TypeFaceTextView countText, @NonNull TypeFaceTextView emptyText,
                                @NonNull TypeFaceTextView actionText, @NonNull View dividerView) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.menuIcon = menuIcon;
        this.searchIcon = searchIcon;
        this.settingsIcon = settingsIcon;
        this.syncIcon = syncIcon;
        this.cameraIcon = cameraIcon;
        this.galleryIcon = galleryIcon;
        this.lockIcon = lockIcon;
        this.vaultIcon = vaultIcon;
        this.addIcon = addIcon;
        this.moreIcon = moreIcon;
        this.headerLayout = headerLayout;
        this.spacer = spacer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.emptyText = emptyText;
        this.actionText = actionText;
        this.dividerView = dividerView;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ZlMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZlMainHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout parameters. A true
        // attachToParent needs a non-null parent for addView.
        View root = inflater.inflate(NPFog.d(2124733040), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZlMainHeaderBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // A failed lookup leaves this block with id holding the ID that failed.
        missingId: {
            // The root is cast before any lookup, so a root of another type throws
            // ClassCastException at once. That happens before the block can be left through the
            // missing-view path.
            EnableScrollScrollView scrollView = (EnableScrollScrollView) rootView;

            id = R.id.menuIcon;
            AppCompatImageView menuIcon = (AppCompatImageView) AppUtils.findChildViewById(id, rootView);
            if (menuIcon == null) {
                break missingId;
            }

            id = R.id.searchIcon;
            ImageView searchIcon = (ImageView) AppUtils.findChildViewById(id, rootView);
            if (searchIcon == null) {
                break missingId;
            }

            id = R.id.settingsIcon;
            ImageView settingsIcon = (ImageView) AppUtils.findChildViewById(id, rootView);
            if (settingsIcon == null) {
                break missingId;
            }

            id = R.id.syncIcon;
            ImageView syncIcon = (ImageView) AppUtils.findChildViewById(id, rootView);
            if (syncIcon == null) {
                break missingId;
            }

            id = R.id.cameraIcon;
            AppCompatImageView cameraIcon = (AppCompatImageView) AppUtils.findChildViewById(id, rootView);
            if (cameraIcon == null) {
                break missingId;
            }

            id = R.id.galleryIcon;
            AppCompatImageView galleryIcon = (AppCompatImageView) AppUtils.findChildViewById(id, rootView);
            if (galleryIcon == null) {
                break missingId;
            }

            id = R.id.lockIcon;
            ImageView lockIcon = (ImageView) AppUtils.findChildViewById(id, rootView);
            if (lockIcon == null) {
                break missingId;
            }

            id = R.id.vaultIcon;
            ImageView vaultIcon = (ImageView) AppUtils.findChildViewById(id, rootView);
            if (vaultIcon == null) {
                break missingId;
            }

            // The view under this ID is cast to AppCompatImageView and becomes addIcon in the
            // binding.
            id = R.id.ivPlay;
            AppCompatImageView addIcon = (AppCompatImageView) AppUtils.findChildViewById(id, rootView);
            if (addIcon == null) {
                break missingId;
            }

            id = R.id.moreIcon;
            AppCompatImageView moreIcon = (AppCompatImageView) AppUtils.findChildViewById(id, rootView);
            if (moreIcon == null) {
                break missingId;
            }

            id = R.id.headerLayout;
            ConstraintLayout headerLayout = (ConstraintLayout) AppUtils.findChildViewById(id, rootView);
            if (headerLayout == null) {
                break missingId;
            }

            // space, space18 and space20 must be present for bind to succeed, but only space19 is
            // passed to the constructor.
            id = R.id.space;
            Space space = (Space) AppUtils.findChildViewById(id, rootView);
            if (space == null) {
                break missingId;
            }

            id = R.id.space18;
            Space space18 = (Space) AppUtils.findChildViewById(id, rootView);
            if (space18 == null) {
                break missingId;
            }

            id = R.id.space19;
            Space space19 = (Space) AppUtils.findChildViewById(id, rootView);
            if (space19 == null) {
                break missingId;
            }

            id = R.id.space20;
            Space space20 = (Space) AppUtils.findChildViewById(id, rootView);
            if (space20 == null) {
                break missingId;
            }

            id = R.id.text;
            TypeFaceTextView text = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (text == null) {
                break missingId;
            }

            id = R.id.text2;
            TypeFaceTextView text2 = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text3;
            TypeFaceTextView text3 = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.text4;
            TypeFaceTextView text4 = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (text4 == null) {
                break missingId;
            }

            id = R.id.text5;
            TypeFaceTextView text5 = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (text5 == null) {
                break missingId;
            }

            id = R.id.view2;
            View view2 = AppUtils.findChildViewById(id, rootView);
            if (view2 == null) {
                break missingId;
            }

            // scrollView is passed twice to fill both root fields. The order here maps text to
            // titleText, text2 to subtitleText, text3 to countText, text4 to emptyText and text5
            // to actionText.
            return new ZlMainHeaderBinding(scrollView, scrollView, menuIcon,
                    searchIcon, settingsIcon, syncIcon, cameraIcon, galleryIcon, lockIcon, vaultIcon,
                    addIcon, moreIcon, headerLayout, space19, text, text2, text3, text4, text5, view2);
        }
        // getResourceName turns the failing ID into its resource name for the message. It throws
        // Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
