/*
 * Binds an empty-state layout whose root is a ConstraintLayout. bind requires two TypeFaceTextView
 * children, addFoldersTV and addFoldersTV2, and throws NullPointerException naming whichever is
 * missing first. The binding keeps only the root, so callers reach those children through getRoot.
 * inflate feeds its inflated view into bind.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

public final class EmptyLayoutBlackBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public EmptyLayoutBlackBinding(
            @NonNull ConstraintLayout constraintLayout
    ) {
        this.rootView = constraintLayout;
    }

    @NonNull
    public static EmptyLayoutBlackBinding bind(@NonNull View view) {

        int i = R.id.addFoldersTV;
        TypeFaceTextView view2 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(i, view);
        if (view2 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        // The root cast sits between the two lookups. A wrong root type therefore throws
        // ClassCastException only after addFoldersTV is found, and before addFoldersTV2 is
        // checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        i = R.id.addFoldersTV2;
        TypeFaceTextView view3 = (TypeFaceTextView) AppUtils.findViewByIdRecursive(i, view);
        if (view3 == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        }
        EmptyLayoutBlackBinding binding = new EmptyLayoutBlackBinding(
                constraintLayout
        );

        return binding;
    }

    @NonNull
    public static EmptyLayoutBlackBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @SuppressLint("MissingInflatedId")
    @NonNull
    public static EmptyLayoutBlackBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean z
    ) {

        // The view is inflated without attaching, so the call returns the ConstraintLayout root
        // that bind casts; the parent, when given, supplies only layout params.
        View view = layoutInflater.inflate(
                NPFog.d(2124732648), viewGroup, false
        );
        // A true z with a null viewGroup throws NullPointerException at addView.
        if (z) {
            viewGroup.addView(view);
        }

        return bind(
                view
        );
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
