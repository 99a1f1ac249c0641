/*
 * Binds a ConstraintLayout-rooted empty-photos layout and stores only the root, after checking
 * that one TypeFaceTextView child exists. inflate creates the tree from a layout resource and
 * passes it to bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class LayoutEmptyPhotosBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public LayoutEmptyPhotosBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEmptyPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEmptyPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732821), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEmptyPhotosBinding bind(@NonNull View rootView) {

        int id;
        // The root is cast before any lookup, so a wrong root type fails with ClassCastException
        // even if the child is present.
        ConstraintLayout emptyRoot = (ConstraintLayout) rootView;
        id = 2131363314;
        // With a single required view no labeled block is needed; the check throws directly and
        // names the id through getResourceName.
        if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // The child is checked but not stored, so it is reachable only through getRoot.
        return new LayoutEmptyPhotosBinding(emptyRoot);
    }
}
