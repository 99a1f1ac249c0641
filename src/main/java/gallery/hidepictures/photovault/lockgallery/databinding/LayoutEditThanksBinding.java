/*
 * Binds a ConstraintLayout-rooted thanks layout mainly as a check: bind confirms that six children
 * exist with the expected types, then keeps only the root. The checks run in a fixed order: a
 * Layer, a Guideline, an ImageView, a TextView and two TypeFaceTextViews. The first absent id
 * becomes the subject of the thrown NullPointerException. inflate builds the tree from a layout
 * resource and goes through the same bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class LayoutEditThanksBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public LayoutEditThanksBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEditThanksBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEditThanksBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732827), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEditThanksBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            id = 2131362005;
            if ((Layer) AppUtils.findViewByIdRecursive(id, rootView) == null) {break missingId;}

            // A Guideline draws nothing itself but is still a view in the tree, so it must exist
            // under this id for bind to succeed.
            id = 2131362716;
            if ((Guideline) AppUtils.findViewByIdRecursive(id, rootView) == null) {break missingId;}

            id = 2131362938;
            if ((ImageView) AppUtils.findViewByIdRecursive(id, rootView) == null) {break missingId;}

            id = 2131364228;
            if ((TextView) AppUtils.findViewByIdRecursive(id, rootView) == null) {break missingId;}

            id = 2131364275;
            if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView) == null) {break missingId;}

            // Two different ids must both be TypeFaceTextView. This second one, 2131364277, is
            // also the id that LayoutEmptyOrganizeBinding looks up for its message view.
            id = 2131364277;
            if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(id, rootView) == null) {break missingId;}

            // None of the checked children are stored, so callers that need them must look them up
            // from getRoot.
            return new LayoutEditThanksBinding((ConstraintLayout) rootView);
        }
        // The message names the last id assigned, which is the first child found missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
