/*
 * Wraps the views of a dialog layout that has a ConstraintLayout root. inflate creates the tree,
 * and bind verifies five children by resource id before keeping the button and the close image.
 * The first child that cannot be found stops binding with a NullPointerException naming its
 * resource, so a returned holder always has both fields set.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton;

public final class DialogShortcutPermissionBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TypeFaceButton button;

    @NonNull
    public final ImageView closeImage;

    public DialogShortcutPermissionBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull TypeFaceButton button,
        @NonNull ImageView closeImage) {
        this.rootView = rootView;
        this.button = button;
        this.closeImage = closeImage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogShortcutPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached and without parent layout params, so the caller decides where getRoot
        // goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogShortcutPermissionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given only for layout params. A null parent is fine unless attachToParent
        // is true, in which case addView below throws.
        View root = inflater.inflate(2131558779, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogShortcutPermissionBinding bind(@NonNull View rootView) {


        int id;
        missingId: {
            id = 2131362143;
            TypeFaceButton button = (TypeFaceButton) ViewBindings.findChildViewById(rootView, 2131362143);
            if (button == null) {
                break missingId;
            }

            id = 2131363219;
            ImageView closeImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131363219);
            if (closeImage == null) {
                break missingId;
            }

            // The three lookups from here check children that the holder does not expose, and each
            // must still exist or bind throws.
            id = 2131363237;
            ImageView illustrationImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131363237);
            if (illustrationImage == null) {
                break missingId;
            }

            id = 2131364570;
            TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, 2131364570);
            if (descriptionText == null) {
                break missingId;
            }

            id = 2131364660;
            MyTextView titleText = (MyTextView) ViewBindings.findChildViewById(rootView, 2131364660);
            if (titleText == null) {
                break missingId;
            }

            // The root cast comes last, after all five lookups. A root of the wrong type therefore
            // raises ClassCastException only once every child is present.
            return new DialogShortcutPermissionBinding((ConstraintLayout) rootView, button,
                closeImage);
        }
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }
}
