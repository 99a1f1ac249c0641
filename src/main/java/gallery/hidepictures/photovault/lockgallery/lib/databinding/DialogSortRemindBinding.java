/*
 * Binds a layout whose root is a ConstraintLayout and keeps only that root. bind checks six child
 * ids in turn: DescSort, IncreaseSort, imageView2, linearLayout, tv_Choose and tv_Sort. It throws
 * a NullPointerException with the resource name of the first one absent. None of the found
 * children are stored, so the binding only guarantees that they existed when bind ran.
 */
package gallery.hidepictures.photovault.lockgallery.lib.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.R;

import np.NPFog;

public final class DialogSortRemindBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public DialogSortRemindBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogSortRemindBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogSortRemindBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124732635), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogSortRemindBinding bind(@NonNull View rootView) {
        // Each check throws directly with its own id instead of using a labelled block, so the
        // name reported is the first missing view in this sequence. If both DescSort and tv_Sort
        // are absent, only DescSort is named.
        if (AppUtils.findViewByIdRecursive(R.id.DescSort, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.DescSort)
            ));
        }

        if (AppUtils.findViewByIdRecursive(R.id.IncreaseSort, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.IncreaseSort)
            ));
        }

        if (AppUtils.findViewByIdRecursive(R.id.imageView2, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.imageView2)
            ));
        }

        if (AppUtils.findViewByIdRecursive(R.id.linearLayout, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.linearLayout)
            ));
        }

        if (AppUtils.findViewByIdRecursive(R.id.tv_Choose, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.tv_Choose)
            ));
        }

        if (AppUtils.findViewByIdRecursive(R.id.tv_Sort, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(
                    rootView.getResources().getResourceName(R.id.tv_Sort)
            ));
        }

        // The cast happens after all six checks, so a root of the wrong type is detected only once
        // every required child has been found.
        ConstraintLayout rootView1 = (ConstraintLayout) rootView;
        return new DialogSortRemindBinding(rootView1);
    }
}
