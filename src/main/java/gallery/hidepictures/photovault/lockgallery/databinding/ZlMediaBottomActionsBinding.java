package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;

import np.NPFog;

/**
 * Bottom action bar binding; several required children are checked but not kept, so callers reach
 * them only through the root.
 */
public final class ZlMediaBottomActionsBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View dividerView;

    public final LinearLayout firstActions;

    public final ConstraintLayout actionsContainer;

    public final LinearLayout secondActions;

    public final LinearLayout thirdActions;

    public final LinearLayout fourthActions;

    public final View footerDivider;

    public ZlMediaBottomActionsBinding(final ConstraintLayout rootView, final View dividerView, final LinearLayout firstActions, final ConstraintLayout actionsContainer, final LinearLayout secondActions, final LinearLayout thirdActions, final LinearLayout fourthActions, final View footerDivider) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.firstActions = firstActions;
        this.actionsContainer = actionsContainer;
        this.secondActions = secondActions;
        this.thirdActions = thirdActions;
        this.fourthActions = fourthActions;
        this.footerDivider = footerDivider;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Thirteen lookups run in order; the first missing one stops the chain and its id is reported.
     * The root must be a ConstraintLayout.
     */
    public static ZlMediaBottomActionsBinding bind(final View view) {
        int id = 2131362472;
        View dividerView = AppUtils.findViewByIdRecursive(id, view);
        if (dividerView != null) {
            id = 2131362903;
            // Views below that are not kept as fields are still required in the layout
            if ((ImageView) AppUtils.findViewByIdRecursive(id, view) != null) {
                id = 2131363160;
                LinearLayout firstActions = (LinearLayout) AppUtils.findViewByIdRecursive(id, view);
                if (firstActions != null) {
                    id = 2131363163;
                    ConstraintLayout actionsContainer = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, view);
                    if (actionsContainer != null) {
                        id = 2131363166;
                        LinearLayout secondActions = (LinearLayout) AppUtils.findViewByIdRecursive(id, view);
                        if (secondActions != null) {
                            id = 2131363169;
                            LinearLayout thirdActions = (LinearLayout) AppUtils.findViewByIdRecursive(id, view);
                            if (thirdActions != null) {
                                id = 2131363182;
                                // This LinearLayout has to exist but is not passed on to the
                                // constructor.
                                if ((LinearLayout) AppUtils.findViewByIdRecursive(id, view) != null) {
                                    id = 2131363184;
                                    LinearLayout fourthActions = (LinearLayout) AppUtils.findViewByIdRecursive(id, view);
                                    if (fourthActions != null) {
                                        id = 2131364330;
                                        // The six text views checked from here on are all
                                        // required, though none of them is stored.
                                        if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(id, view) != null) {
                                            id = 2131364338;
                                            if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(id, view) != null) {
                                                id = 2131364362;
                                                if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(id, view) != null) {
                                                    id = 2131364371;
                                                    if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(id, view) != null) {
                                                        id = 2131364411;
                                                        if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(id, view) != null) {
                                                            id = 2131364416;
                                                            if ((TypeFaceTextView) AppUtils.findViewByIdRecursive(id, view) != null) {
                                                                // The footer divider is looked up last, so a layout
                                                                // missing both it and an earlier view reports only
                                                                // the earlier one.
                                                                id = 2131364523;
                                                                View footerDivider = AppUtils.findViewByIdRecursive(id, view);
                                                                if (footerDivider != null) {
                                                                    return new ZlMediaBottomActionsBinding((ConstraintLayout) view, dividerView, firstActions, actionsContainer, secondActions, thirdActions, fourthActions, footerDivider);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the lookup that failed, as each step updates it before searching.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ZlMediaBottomActionsBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent throws in addView before bind has a chance to run.
     */
    public static ZlMediaBottomActionsBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        View root = inflater.inflate(NPFog.d(2124733036), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
