/*
 * Binds a layout with a ConstraintLayout root, keeping the allow-access button, a FrameLayout and
 * a second button. Either inflate overload inflates the layout id returned by NPFog.d and passes
 * the root to bind. bind checks seven views in a fixed order: allow_access_button, device_icon,
 * frameLayout, git_icon, msg_username, tv_msg_time and second_button. The two icons and the two
 * texts only need to be present. The constructor stores the allow-access button in both button and
 * firstButton, so those two fields hold one object.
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

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class DialogNotificationAccessNeededBinding implements ViewBinding {
    /**
     * Refers to the same object as firstButton, so a listener set through either field lands on
     * the same view.
     */
    public final TypeFaceButton button;
    public final FrameLayout frameLayout;
    public final ConstraintLayout rootView;
    /** The allow-access button (the same view as button): opens the access the dialog asks for. */
    public final TypeFaceButton firstButton;
    /** The dialog's second button: runs the dialog's notification action. */
    public final TypeFaceButton secondButton;

    /**
     * Takes four arguments but fills five fields, because firstButton is copied from button rather
     * than passed in.
     */
    public DialogNotificationAccessNeededBinding(ConstraintLayout rootView, TypeFaceButton button, FrameLayout frameLayout,
            TypeFaceButton secondButton) {
        this.rootView = rootView;
        this.button = button;
        this.frameLayout = frameLayout;
        this.firstButton = button;
        this.secondButton = secondButton;
    }

    @Override // binding.LayoutBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static DialogNotificationAccessNeededBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only provides layout params unless attachToParent is true. In that case it must
     * be non-null, since addView is called on it.
     */
    public static DialogNotificationAccessNeededBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732598), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogNotificationAccessNeededBinding bind(View rootView) {
        // id is updated before each lookup, so the NullPointerException names the first view
        // missing in the order checked.
        int id = R.id.allow_access_button;
        TypeFaceButton button = (TypeFaceButton) AppUtils.findViewByIdRecursive(R.id.allow_access_button, rootView);
        if (button != null) {
            // The root is cast right after the first lookup succeeds. A root that is not a
            // ConstraintLayout fails with ClassCastException only once allow_access_button has
            // been found.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            id = R.id.device_icon;
            if (((AppCompatImageView) AppUtils.findViewByIdRecursive(R.id.device_icon, rootView)) != null) {
                id = R.id.frameLayout;
                FrameLayout frameLayout = (FrameLayout) AppUtils.findViewByIdRecursive(R.id.frameLayout, rootView);
                if (frameLayout != null) {
                    id = R.id.git_icon;
                    // git_icon, msg_username and tv_msg_time must exist but are not stored. A view
                    // of another type under one of these ids throws ClassCastException.
                    if (((AppCompatImageView) AppUtils.findViewByIdRecursive(R.id.git_icon, rootView)) != null) {
                        id = R.id.msg_username;
                        if (((TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.msg_username, rootView)) != null) {
                            id = R.id.tv_msg_time;
                            if (((MyTextView) AppUtils.findViewByIdRecursive(R.id.tv_msg_time, rootView)) != null) {
                                id = R.id.second_button;
                                // Looked up last. If only second_button is missing, the six
                                // earlier checks pass and the message names second_button.
                                TypeFaceButton secondButton = (TypeFaceButton) AppUtils.findViewByIdRecursive(R.id.second_button, rootView);
                                if (secondButton != null) {
                                    return new DialogNotificationAccessNeededBinding(constraintLayout, button, frameLayout, secondButton);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
