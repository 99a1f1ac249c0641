/*
 * Binds a ConstraintLayout-rooted empty-state layout and exposes its ImageView and
 * TypeFaceTextView as emptyImage and emptyMessage. inflate builds the tree and hands it to bind.
 * bind finds the image, casts the root, then finds the message, and returns only when both
 * children exist. Any missing child ends in one NullPointerException that names the id that
 * failed.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class LayoutEmptyOrganizeBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public final ImageView emptyImage;

    public final TypeFaceTextView emptyMessage;

    public LayoutEmptyOrganizeBinding(@NonNull ConstraintLayout rootView,
                                      ImageView emptyImage,
                                      TypeFaceTextView emptyMessage) {
        this.rootView = rootView;
        this.emptyImage = emptyImage;
        this.emptyMessage = emptyMessage;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyOrganizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmptyOrganizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732820), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmptyOrganizeBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            id = 2131362918;
            ImageView emptyImage = (ImageView) AppUtils.findViewByIdRecursive(id, rootView);
            if (emptyImage == null) {break missingId;}
            // The root cast sits between the two lookups. A root that is not a ConstraintLayout
            // fails with ClassCastException only after the image was found, and before the message
            // is searched.
            ConstraintLayout emptyRoot = (ConstraintLayout) rootView;

            id = 2131364277;
            TypeFaceTextView emptyMessage = (TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView);
            if (emptyMessage == null) {break missingId;}

            // emptyRoot is the same object as rootView, only typed to fit the constructor.
            return new LayoutEmptyOrganizeBinding(emptyRoot, emptyImage, emptyMessage);
        }
        // The id still holds whichever of the two lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
