/*
 * Binds a LinearLayout-rooted feedback layout, checking five children and storing only the root.
 * inflate builds the tree from a layout resource and passes it to bind. bind checks an
 * AppCompatEditText, two AppCompatImageViews, a nested LinearLayout and a RecyclerView, in that
 * order. The first missing id stops the sequence and becomes the name in the thrown
 * NullPointerException.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import np.NPFog;

public final class LayoutFeedbackAddPhotosBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    public LayoutFeedbackAddPhotosBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutFeedbackAddPhotosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutFeedbackAddPhotosBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732816), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutFeedbackAddPhotosBinding bind(@NonNull View rootView) {

        int id;
        missingId: {
            id = 2131362528;
            if ((AppCompatEditText) AppUtils.findViewByIdRecursive(id, rootView) == null) {break missingId;}

            // Two different ids must each hold an AppCompatImageView. The cast checks the type,
            // and the null test checks presence.
            id = 2131362970;
            if ((AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView) == null) {break missingId;}

            id = 2131362989;
            if ((AppCompatImageView) AppUtils.findViewByIdRecursive(id, rootView) == null) {break missingId;}

            id = 2131363143;
            // This nested LinearLayout is found by its own id and is a different view from the
            // root, which is never looked up and is only cast.
            if ((LinearLayout) AppUtils.findViewByIdRecursive(id, rootView) == null) {break missingId;}

            id = 2131363612;
            if ((RecyclerView) AppUtils.findViewByIdRecursive(id, rootView) == null) {break missingId;}

            // Callers get the children only through getRoot, since none of the checked views are
            // kept.
            return new LayoutFeedbackAddPhotosBinding((LinearLayout) rootView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));

    }
}
