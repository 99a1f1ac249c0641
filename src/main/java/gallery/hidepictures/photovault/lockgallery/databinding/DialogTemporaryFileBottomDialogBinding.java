/*
 * Wraps a bottom-dialog layout rooted in a ConstraintLayout and keeps only its button and frame
 * layout as fields. bind checks six child ids in order and fails on the first one that is absent.
 * The two image views and two text views found along the way are required but not retained.
 * inflate creates the tree and delegates to bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogTemporaryFileBottomDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final TypeFaceButton button;

    public final FrameLayout frameLayout;

    public DialogTemporaryFileBottomDialogBinding(ConstraintLayout rootView, TypeFaceButton button,
            FrameLayout frameLayout) {
        this.rootView = rootView;
        this.button = button;
        this.frameLayout = frameLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * rootView is cast to ConstraintLayout right after the button is found, before the remaining
     * lookups. A root of another type therefore throws ClassCastException even when later children
     * would also be missing.
     */
    public static DialogTemporaryFileBottomDialogBinding bind(View rootView) {
        // Every required child view must exist; the id of the first missing one is reported.
        int id;
        // Only a break leaves this block without returning. id then names the view that was null,
        // such as the frame layout's id if only that lookup fails, and getResourceName turns it
        // into the message text.
        missingId: {
            id = 2131362074;
            TypeFaceButton button = (TypeFaceButton) AppUtils.findChildViewById(id, rootView);
            if (button == null) {
                break missingId;
            }

            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = 2131364072;
            AppCompatImageView imageView = (AppCompatImageView) AppUtils.findChildViewById(id, rootView);
            if (imageView == null) {
                break missingId;
            }

            id = 2131364073;
            FrameLayout frameLayout = (FrameLayout) AppUtils.findChildViewById(id, rootView);
            if (frameLayout == null) {
                break missingId;
            }

            id = 2131364074;
            TypeFaceTextView typeFaceTextView = (TypeFaceTextView) AppUtils.findChildViewById(id, rootView);
            if (typeFaceTextView == null) {
                break missingId;
            }

            id = 2131364075;
            AppCompatImageView imageView2 = (AppCompatImageView) AppUtils.findChildViewById(id, rootView);
            if (imageView2 == null) {
                break missingId;
            }

            id = 2131364076;
            MyTextView textView = (MyTextView) AppUtils.findChildViewById(id, rootView);
            if (textView == null) {
                break missingId;
            }

            return new DialogTemporaryFileBottomDialogBinding(constraintLayout, button,
                    frameLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root is neither attached nor given container layout params.
     */
    public static DialogTemporaryFileBottomDialogBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogTemporaryFileBottomDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater, and attaching is done by hand below, which needs
        // a non-null parent.
        View root = inflater.inflate(NPFog.d(2124732624), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
