/*
 * Builds an immutable holder for a dialog layout whose root is a ConstraintLayout. Both inflate
 * overloads end in bind, which looks children up by id one at a time and stops at the first absent
 * one. It then throws a NullPointerException naming that id's resource. The views it keeps are a
 * Group, two ConstraintLayouts, a close image and a badge view; the image and text children
 * checked in between only have to exist.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

/**
 * Holds the views of the video edit entry dialog; bind requires fourteen children but keeps five
 * plus the root.
 */
public final class DialogVideoEditEntryBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Group, so changing its visibility affects every view it references at
     * once.
     */
    @NonNull
    public final Group entryGroup;

    @NonNull
    public final ConstraintLayout optionOneLayout;

    @NonNull
    public final ConstraintLayout optionTwoLayout;

    @NonNull
    public final AppCompatImageView closeImage;

    /** The badge on the entry, shown only while the skip-processing offer applies. */
    @NonNull
    public final View badgeView;

    /**
     * Parameters follow field order. optionOneLayout and optionTwoLayout share a type, so swapping
     * them at the call compiles but exchanges the two options.
     */
    public DialogVideoEditEntryBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull Group entryGroup,
        @NonNull ConstraintLayout optionOneLayout,
        @NonNull ConstraintLayout optionTwoLayout,
        @NonNull AppCompatImageView closeImage,
        @NonNull View badgeView) {
        this.rootView = rootView;
        this.entryGroup = entryGroup;
        this.optionOneLayout = optionOneLayout;
        this.optionTwoLayout = optionTwoLayout;
        this.closeImage = closeImage;
        this.badgeView = badgeView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogVideoEditEntryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so nothing is attached and the root's layout params come only
        // from the layout file.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogVideoEditEntryBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params only; a true attachToParent with a null parent
        // fails at addView.
        View root = inflater.inflate(2131558796, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogVideoEditEntryBinding bind(@NonNull View rootView) {


        // Records the id of the lookup in progress, so the message after the block names the child
        // that came back null.
        int id;
        missingId: {
            id = 2131362808;
            Group entryGroup = (Group) ViewBindings.findChildViewById(rootView, 2131362808);
            if (entryGroup == null) {
                break missingId;
            }

            id = 2131363172;
            ConstraintLayout optionOneLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363172);
            if (optionOneLayout == null) {
                break missingId;
            }

            id = 2131363173;
            ConstraintLayout optionTwoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131363173);
            if (optionTwoLayout == null) {
                break missingId;
            }

            id = 2131363203;
            AppCompatImageView optionOneImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363203);
            if (optionOneImage == null) {
                break missingId;
            }

            id = 2131363204;
            AppCompatImageView optionTwoImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363204);
            if (optionTwoImage == null) {
                break missingId;
            }

            // This is the same numeric id that DialogShortcutPermissionBinding uses for its close
            // image. Sharing it causes no clash, because findChildViewById searches only beneath
            // the root passed in.
            id = 2131363219;
            AppCompatImageView closeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363219);
            if (closeImage == null) {
                break missingId;
            }

            // This image and the next are required for binding, but the holder offers no handle to
            // them.
            id = 2131363238;
            AppCompatImageView deleteOriginalSwitch = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363238);
            if (deleteOriginalSwitch == null) {
                break missingId;
            }

            id = 2131363239;
            AppCompatImageView deleteOriginalThumb = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363239);
            if (deleteOriginalThumb == null) {
                break missingId;
            }

            id = 2131363253;
            AppCompatImageView iconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363253);
            if (iconOne == null) {
                break missingId;
            }

            id = 2131363255;
            AppCompatImageView iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131363255);
            if (iconTwo == null) {
                break missingId;
            }

            id = 2131364575;
            TypeFaceTextView optionOneDescription = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, 2131364575);
            if (optionOneDescription == null) {
                break missingId;
            }

            id = 2131364576;
            TypeFaceTextView optionOneTitle = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, 2131364576);
            if (optionOneTitle == null) {
                break missingId;
            }

            // Also shares an id with the shortcut permission dialog's title, but here it is cast
            // to TypeFaceTextView rather than MyTextView.
            id = 2131364660;
            TypeFaceTextView optionTwoTitle = (TypeFaceTextView) ViewBindings.findChildViewById(rootView, 2131364660);
            if (optionTwoTitle == null) {
                break missingId;
            }

            // The root is cast only after thirteen lookups succeed. Because badgeView comes after
            // it, a root of the wrong type throws ClassCastException before the badge is checked.
            ConstraintLayout rootConstraintLayout = (ConstraintLayout) rootView;

            // This is the only lookup that uses an R.id constant and the only one without a cast,
            // so any view class with this id satisfies it.
            id = R.id.badgeView;
            View badgeView = ViewBindings.findChildViewById(rootView, R.id.badgeView);
            if (badgeView == null) {
                break missingId;
            }

            return new DialogVideoEditEntryBinding(rootConstraintLayout, entryGroup,
                optionOneLayout, optionTwoLayout, closeImage, badgeView);
        }
        // getResourceName converts the recorded id into a readable resource name for the exception
        // text.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
