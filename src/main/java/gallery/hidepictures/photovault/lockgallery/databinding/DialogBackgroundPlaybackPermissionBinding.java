/*
 * Wraps a ConstraintLayout-rooted dialog layout and keeps one AppCompatTextView as messageText and
 * one ImageView as iconImage. bind also requires a second ImageView and two more
 * AppCompatTextViews but does not store them. Missing any of the five makes it throw a
 * NullPointerException naming the first absent ID.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import np.NPFog;

public final class DialogBackgroundPlaybackPermissionBinding implements ViewBinding {
    public final ImageView iconImage;
    public final AppCompatTextView messageText;
    public final ConstraintLayout rootView;

    public static DialogBackgroundPlaybackPermissionBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogBackgroundPlaybackPermissionBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The view is inflated detached and attached by hand only when z is true. That case needs
        // a non-null viewGroup.
        View inflate = layoutInflater.inflate(NPFog.d(2124732573), viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public DialogBackgroundPlaybackPermissionBinding(ConstraintLayout constraintLayout, AppCompatTextView appCompatTextView, ImageView imageView) {
        this.rootView = constraintLayout;
        this.messageText = appCompatTextView;
        this.iconImage = imageView;
    }

    public static DialogBackgroundPlaybackPermissionBinding bind(View view) {
        ImageView iconImage = null;
        ImageView secondImage = null;
        AppCompatTextView secondText = null;
        AppCompatTextView messageText = (AppCompatTextView) AppUtils.findViewByIdRecursive(2131362115, view);
        // The lookups short-circuit in order: message text, icon, second image, second text, last
        // text. The final result is tested but not kept, so with the first four found its ID is
        // reported.
        if (messageText == null || (iconImage = (ImageView) AppUtils.findViewByIdRecursive(2131362974, view)) == null || (secondImage = (ImageView) AppUtils.findViewByIdRecursive(2131363010, view)) == null || (secondText = (AppCompatTextView) AppUtils.findViewByIdRecursive(2131364334, view)) == null || (AppCompatTextView) AppUtils.findViewByIdRecursive(2131364429, view) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(messageText == null ? 2131362115 : iconImage == null ? 2131362974 : secondImage == null ? 2131363010 : secondText == null ? 2131364334 : 2131364429)));
        }
        // Only the message text and the first image are passed on. The root cast throws
        // ClassCastException if the root is not a ConstraintLayout.
        return new DialogBackgroundPlaybackPermissionBinding((ConstraintLayout) view, messageText, iconImage);
    }
}
