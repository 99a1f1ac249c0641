/*
 * Inflates or adopts a view tree whose root is a ConstraintLayout and wraps it as a ViewBinding,
 * but first checks that two child views exist. Both inflate overloads lead into bind. bind looks
 * up an ImageView id and then an AccurateWidthTextView id, and throws NullPointerException naming
 * the first one it cannot find. Only the root is stored, so callers reach those children through
 * getRoot.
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

import gallery.hidepictures.photovault.lockgallery.zl.views.AccurateWidthTextView;

import np.NPFog;

public final class LayoutEditGuideBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public LayoutEditGuideBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutEditGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutEditGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so the parent, when given, only supplies layout
        // params. Attaching happens as a separate addView step before bind runs.
        View root = inflater.inflate(NPFog.d(2124732830), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutEditGuideBinding bind(@NonNull View rootView) {

        int id;

        id = 2131362884;
        // The cast checks the type of the found view: a view with this id that is not an ImageView
        // raises ClassCastException instead of the missing-view exception. A null result passes
        // the cast and leads to the throw.
        if ((ImageView) AppUtils.findViewByIdRecursive(id, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        id = 2131364186;
        if ((AccurateWidthTextView) AppUtils.findViewByIdRecursive(id, rootView) == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }

        // rootView must itself be a ConstraintLayout; any other root type fails this cast after
        // both child checks have passed.
        return new LayoutEditGuideBinding((ConstraintLayout) rootView);
    }
}
