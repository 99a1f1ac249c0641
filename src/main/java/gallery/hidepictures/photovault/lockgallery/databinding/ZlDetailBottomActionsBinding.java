/*
 * Holds typed references to a LinearLayout root, a divider view, and seven pairs of a LinearLayout
 * and a TypeFaceTextView, named share, delete, move, hide, rename, copy and details. inflate
 * builds the view tree from a layout resource and hands it to bind. bind looks each child up by
 * its numeric ID, throws on the first one that is absent, and only then calls the constructor. A
 * binding made by bind therefore has every field filled. The constructor only stores what it is
 * given.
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

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

/**
 * Implements ViewBinding, so code that only knows that interface can still reach the whole tree
 * through getRoot.
 */
public final class ZlDetailBottomActionsBinding implements ViewBinding {
    @NonNull
    public final View dividerView;
    @NonNull
    public final LinearLayout renameLayout, copyLayout, detailsLayout;
    @NonNull
    public final TypeFaceTextView shareText;
    @NonNull
    public final TypeFaceTextView deleteText;
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final LinearLayout shareLayout;
    @NonNull
    public final LinearLayout deleteLayout;
    @NonNull
    public final LinearLayout moveLayout;
    @NonNull
    public final TypeFaceTextView moveText;
    @NonNull
    public final LinearLayout hideLayout;
    @NonNull
    public final TypeFaceTextView hideText;
    @NonNull
    public final TypeFaceTextView renameText;
    @NonNull
    public final TypeFaceTextView copyText;
    @NonNull
    public final TypeFaceTextView detailsText;

    /**
     * Arguments are positional, and many share a type, so swapping two layouts or two texts here
     * still compiles. bind passes them in the order it finds them.
     */
    public ZlDetailBottomActionsBinding(@NonNull LinearLayout rootView,
                                         @NonNull View dividerView, @NonNull LinearLayout shareLayout, @NonNull LinearLayout deleteLayout,
                                         @NonNull LinearLayout moveLayout, @NonNull LinearLayout hideLayout,
                                         @NonNull LinearLayout renameLayout, @NonNull LinearLayout copyLayout, @NonNull LinearLayout detailsLayout,
                                         @NonNull TypeFaceTextView shareText, @NonNull TypeFaceTextView deleteText,
                                         @NonNull TypeFaceTextView moveText, @NonNull TypeFaceTextView hideText, @NonNull TypeFaceTextView renameText,
                                         @NonNull TypeFaceTextView copyText, @NonNull TypeFaceTextView detailsText) {
        // rootLayout takes the root, and getRoot returns this field.
        this.rootLayout = rootView;
        this.dividerView = dividerView;
        this.shareLayout = shareLayout;
        this.deleteLayout = deleteLayout;
        this.moveLayout = moveLayout;
        this.hideLayout = hideLayout;
        this.renameLayout = renameLayout;
        this.copyLayout = copyLayout;
        this.detailsLayout = detailsLayout;
        this.shareText = shareText;
        this.deleteText = deleteText;
        this.moveText = moveText;
        this.hideText = hideText;
        this.renameText = renameText;
        this.copyText = copyText;
        this.detailsText = detailsText;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ZlDetailBottomActionsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout parameters from one and is not attached
        // anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZlDetailBottomActionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so a given parent only supplies layout parameters for the root.
        // Attaching is done separately below.
        View root = inflater.inflate(NPFog.d(2124733051), parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZlDetailBottomActionsBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its ID.
        int id;
        // A failed lookup breaks out of this block with id still holding the ID just tried, so the
        // code after the block can name it. Reaching the return means every lookup succeeded.
        missingId: {
            id = 2131362472;
            View dividerView = AppUtils.findChildViewById(id, rootView);
            if (dividerView == null) {
                break missingId;
            }

            // This ImageView is required for bind to succeed, but it is not stored in the binding.
            id = 2131362903;
            ImageView iconImage = (ImageView) AppUtils.findChildViewById(id, rootView);
            if (iconImage == null) {
                break missingId;
            }

            id = 2131363160;
            LinearLayout shareLayout = (LinearLayout) AppUtils.findChildViewById(id, rootView);
            if (shareLayout == null) {
                break missingId;
            }

            id = 2131363163;
            LinearLayout deleteLayout = (LinearLayout) AppUtils.findChildViewById(id, rootView);
            if (deleteLayout == null) {
                break missingId;
            }

            id = 2131363166;
            LinearLayout moveLayout = (LinearLayout) AppUtils.findChildViewById(id, rootView);
            if (moveLayout == null) {
                break missingId;
            }

            id = 2131363169;
            LinearLayout hideLayout = (LinearLayout) AppUtils.findChildViewById(id, rootView);
            if (hideLayout == null) {
                break missingId;
            }

            id = 2131363182;
            LinearLayout renameLayout = (LinearLayout) AppUtils.findChildViewById(id, rootView);
            if (renameLayout == null) {
                break missingId;
            }

            id = 2131363184;
            LinearLayout copyLayout = (LinearLayout) AppUtils.findChildViewById(id, rootView);
            if (copyLayout == null) {
                break missingId;
            }

            id = 2131363199;
            LinearLayout detailsLayout = (LinearLayout) AppUtils.findChildViewById(id, rootView);
            if (detailsLayout == null) {
                break missingId;
            }

            id = 2131364330;
            TypeFaceTextView shareText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (shareText == null) {
                break missingId;
            }

            id = 2131364338;
            TypeFaceTextView deleteText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (deleteText == null) {
                break missingId;
            }

            id = 2131364362;
            TypeFaceTextView moveText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (moveText == null) {
                break missingId;
            }

            id = 2131364371;
            TypeFaceTextView hideText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (hideText == null) {
                break missingId;
            }

            id = 2131364411;
            TypeFaceTextView renameText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (renameText == null) {
                break missingId;
            }

            id = 2131364416;
            TypeFaceTextView copyText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (copyText == null) {
                break missingId;
            }

            id = 2131364438;
            TypeFaceTextView detailsText = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (detailsText == null) {
                break missingId;
            }

            // The root is cast only after all sixteen lookups succeed. A root that is not a
            // LinearLayout then fails with ClassCastException rather than with the missing-view
            // error.
            return new ZlDetailBottomActionsBinding((LinearLayout) rootView, dividerView, shareLayout,
                    deleteLayout, moveLayout, hideLayout, renameLayout, copyLayout, detailsLayout,
                    shareText, deleteText, moveText, hideText, renameText, copyText, detailsText);
        }
        // getResourceName turns the numeric ID into its package:type/name form for the message. It
        // throws Resources.NotFoundException if these resources do not know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is thrown rather than returned as null, so callers never receive a partly
        // filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
