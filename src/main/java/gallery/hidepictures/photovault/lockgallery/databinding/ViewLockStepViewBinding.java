/*
 * Wraps an inflated three-step layout: inflate loads it and passes the root to bind, which finds
 * three text views and two dividers and fails fast if any of them is missing. The constructor
 * stores each view twice, once under its layout-derived name and once under a step-numbered alias.
 * The binding only holds references and sets no text or state on the views.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.R;

import np.NPFog;

/**
 * Immutable holder: every field is final and set once in the constructor.
 */
public final class ViewLockStepViewBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View firstDivider;
    public final TextView firstText;

    public final View secondDivider;
    public final TextView secondText;

    public final TextView thirdText;

    // The names LockStepView uses for the views above (same view objects).
    public final TextView step1View;
    public final TextView step2View;
    public final TextView step3View;
    public final View stepLine1;
    public final View stepLine2;

    public ViewLockStepViewBinding(ConstraintLayout rootView, TextView firstText, TextView secondText, TextView thirdText, View firstDivider, View secondDivider) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        // The aliases are the same objects, not copies, so a change made through step1View is what
        // firstText shows.
        this.step1View = firstText;
        this.step2View = secondText;
        this.step3View = thirdText;
        this.stepLine1 = firstDivider;
        this.stepLine2 = secondDivider;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ViewLockStepViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing parent with attach set to false lets the inflater build layout params from parent
     * without adding the view. The view is added below only when attachToParent is true, and that
     * case needs a non-null parent.
     */
    public static ViewLockStepViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124733003), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewLockStepViewBinding bind(View rootView) {
        // id always holds the id of the view being looked up, so the throw below names the first
        // view that was null. For example, if first_text and second_text are found but third_text
        // is not, id is R.id.third_text at the throw.
        int id = R.id.first_text;
        TextView firstText = (TextView) AppUtils.findViewByIdRecursive(R.id.first_text, rootView);
        if (firstText != null) {
            id = R.id.second_text;
            TextView secondText = (TextView) AppUtils.findViewByIdRecursive(R.id.second_text, rootView);
            if (secondText != null) {
                id = R.id.third_text;
                TextView thirdText = (TextView) AppUtils.findViewByIdRecursive(R.id.third_text, rootView);
                if (thirdText != null) {
                    id = R.id.vFirstDivider;
                    View firstDivider = AppUtils.findViewByIdRecursive(R.id.vFirstDivider, rootView);
                    if (firstDivider != null) {
                        id = R.id.vSecondDivider;
                        View secondDivider = AppUtils.findViewByIdRecursive(R.id.vSecondDivider, rootView);
                        if (secondDivider != null) {
                            // A root that is not a ConstraintLayout fails here with
                            // ClassCastException.
                            return new ViewLockStepViewBinding((ConstraintLayout) rootView, firstText, secondText, thirdText, firstDivider, secondDivider);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
