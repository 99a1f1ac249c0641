/*
 * Builds a holder for the views of an inflated layout whose root is a ConstraintLayout. Both
 * inflate overloads end in bind, which checks nine children by resource id in a fixed order and
 * stops at the first absent one. It then throws a NullPointerException built from that id's
 * resource name. Five of those children plus the root are kept in final fields, and the others
 * only have to exist. The holder has no mutable state, so one instance can be read for as long as
 * its view tree lives.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

public final class ActivityShortcutPermissionGuideBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final TypeFaceTextView titleText;

    @NonNull
    public final TypeFaceTextView subtitleText;

    @NonNull
    public final TypeFaceTextView actionText;

    public ActivityShortcutPermissionGuideBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout contentLayout,
        @NonNull AppCompatImageView imageView,
        @NonNull TypeFaceTextView titleText,
        @NonNull TypeFaceTextView subtitleText,
        @NonNull TypeFaceTextView actionText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityShortcutPermissionGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout params come from the layout alone and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityShortcutPermissionGuideBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build layout params from it,
        // while bind still receives the layout's own root. The parent must be non-null when
        // attachToParent is true, or addView throws.
        View root = inflater.inflate(2131558463, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityShortcutPermissionGuideBinding bind(@NonNull View rootView) {


        int id;
        // Each lookup first records its id and then breaks out on null. The code after the block
        // reports that shared id, so the absent child is named even though the lookups stop at the
        // first failure.
        missingId: {
            id = 2131362237;
            LinearLayout closeFrame = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362237);
            if (closeFrame == null) {
                break missingId;
            }

            // The cast comes after the first lookup. A layout lacking that child therefore fails
            // with the named NullPointerException before a wrongly typed root could raise
            // ClassCastException.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = 2131362817;
            AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362817);
            if (closeImage == null) {
                break missingId;
            }

            id = 2131362819;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362819);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131363302;
            AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363302);
            if (imageView == null) {
                break missingId;
            }

            id = 2131363256;
            // This view and the next one are only checked for presence. A layout without either
            // one fails to bind, even though no field exposes them.
            TypeFaceTextView subtitleRes1 = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, 2131363256);
            if (subtitleRes1 == null) {
                break missingId;
            }

            id = 2131363257;
            TypeFaceTextView subtitleRes2 = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, 2131363257);
            if (subtitleRes2 == null) {
                break missingId;
            }

            id = 2131364777;
            TypeFaceTextView titleText = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, 2131364777);
            if (titleText == null) {
                break missingId;
            }

            id = 2131364806;
            TypeFaceTextView subtitleText = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, 2131364806);
            if (subtitleText == null) {
                break missingId;
            }

            id = 2131364807;
            TypeFaceTextView actionText = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, 2131364807);
            if (actionText == null) {
                break missingId;
            }

            return new ActivityShortcutPermissionGuideBinding(rootLayout,
                contentLayout, imageView, titleText, subtitleText, actionText);
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
