/*
 * Binds a bottom action bar whose root is a ConstraintLayout. bind checks fifteen ids in a fixed
 * order and throws with the first missing one's name, then passes seven of those views to the
 * constructor. The constructor stores them, points a second set of fields at the same objects, and
 * repeats the lookups for the views bind checked but did not pass. Together the fields give
 * callers typed access to the bar's actions, dividers, badge and labels, all fixed at
 * construction.
 */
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

public final class ZlMediaBottomActionsBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to ConstraintLayout; getRoot returns it.
     */
    public final ConstraintLayout rootView;

    public final View dividerView;

    /**
     * The same object as sealChange, so a listener set through either name replaces the one set
     * through the other.
     */
    public final LinearLayout mainAction;

    public final ConstraintLayout menuAction;

    public final LinearLayout startAction;

    public final LinearLayout middleAction;

    public final LinearLayout endAction;

    public final View footerDivider;

    /**
     * The editor's "new" badge: the one ImageView that bind checks but passes on to no field
     * (GUESS from the two click handlers that hide it before forwarding EDIT).
     */
    public final ImageView editorNewBadge;

    /*
     * The names dispatch7.ActionLambda kind 5 uses for the same bar. Its twin deferred.UiTask kind 12
     * wires the same listeners to mainAction (1000 ms, SwitchingCallback 19), startAction and
     * middleAction (500 ms), menuAction (the EDIT click over this binding) and endAction (handler
     * 17), so these are those views under a second name.
     */
    public final LinearLayout sealChange;

    public final LinearLayout playChange;

    public final LinearLayout recordChange;

    public final ConstraintLayout contentContainer;

    public final LinearLayout saveChange;

    /** GUESS: the one LinearLayout that bind checks but keeps no field for (the bar ActionLambda slides by 72dp). */
    public final LinearLayout slideView;

    /*
     * The six action labels bind checks but keeps no field for, in id order. GUESS which label is
     * which: ActionLambda only gives them, as a group, the smallest of their text sizes.
     */
    public final TypeFaceTextView sealShare;

    public final TypeFaceTextView sealPlay;

    public final TypeFaceTextView playShare;

    public final TypeFaceTextView recordShare;

    public final TypeFaceTextView sealSave;

    public final TypeFaceTextView playSave;

    /**
     * Takes only seven child views. The other eight fields are either aliases of these parameters
     * or fresh lookups under rootView, so the constructor does work of its own after bind.
     */
    public ZlMediaBottomActionsBinding(final ConstraintLayout rootView, final View dividerView, final LinearLayout mainAction, final ConstraintLayout menuAction, final LinearLayout startAction, final LinearLayout middleAction, final LinearLayout endAction, final View footerDivider) {
        this.rootView = rootView;
        this.dividerView = dividerView;
        this.mainAction = mainAction;
        this.menuAction = menuAction;
        this.startAction = startAction;
        this.middleAction = middleAction;
        this.endAction = endAction;
        this.footerDivider = footerDivider;
        // bind has already checked that this view exists.
        this.editorNewBadge = (ImageView) AppUtils.findViewByIdRecursive(2131362903, rootView);
        // These five assignments copy references, not views; each pair of fields names one view.
        this.sealChange = mainAction;
        this.playChange = startAction;
        this.recordChange = middleAction;
        // contentContainer aliases menuAction, the only ConstraintLayout among the action views,
        // which is why its type differs from the other aliases.
        this.contentContainer = menuAction;
        this.saveChange = endAction;
        // This lookup and those below search rootView and are not checked for null here. When the
        // constructor is reached through bind, the same tree has already passed bind's checks. A
        // direct call with another tree gets whatever the lookup returns, and a view of another
        // class at these ids throws ClassCastException.
        this.slideView = (LinearLayout) AppUtils.findViewByIdRecursive(2131363182, rootView);
        this.sealShare = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364330, rootView);
        this.sealPlay = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364338, rootView);
        this.playShare = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364362, rootView);
        this.recordShare = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364371, rootView);
        this.sealSave = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364411, rootView);
        this.playSave = (TypeFaceTextView) AppUtils.findViewByIdRecursive(2131364416, rootView);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Before each lookup, id is set to the id being tried, so a null at any step leaves id naming
     * that view for the message. For example, if all views up to endAction are found but
     * 2131364338 is missing, the chain stops there and footerDivider is never looked up.
     */
    public static ZlMediaBottomActionsBinding bind(final View view) {
        int id = 2131362472;
        View dividerView = AppUtils.findViewByIdRecursive(id, view);
        if (dividerView != null) {
            id = 2131362903;
            // Views below that are not kept as fields are still required in the layout
            if ((ImageView) AppUtils.findViewByIdRecursive(id, view) != null) {
                id = 2131363160;
                LinearLayout mainAction = (LinearLayout) AppUtils.findViewByIdRecursive(id, view);
                if (mainAction != null) {
                    id = 2131363163;
                    ConstraintLayout menuAction = (ConstraintLayout) AppUtils.findViewByIdRecursive(id, view);
                    if (menuAction != null) {
                        id = 2131363166;
                        LinearLayout startAction = (LinearLayout) AppUtils.findViewByIdRecursive(id, view);
                        if (startAction != null) {
                            id = 2131363169;
                            LinearLayout middleAction = (LinearLayout) AppUtils.findViewByIdRecursive(id, view);
                            if (middleAction != null) {
                                id = 2131363182;
                                // The view at 2131363182 is checked but not passed on; the
                                // constructor's own lookup fills slideView.
                                if ((LinearLayout) AppUtils.findViewByIdRecursive(id, view) != null) {
                                    id = 2131363184;
                                    LinearLayout endAction = (LinearLayout) AppUtils.findViewByIdRecursive(id, view);
                                    if (endAction != null) {
                                        id = 2131364330;
                                        // These six label lookups only confirm presence, in
                                        // ascending id order. The constructor finds each one again
                                        // by the same id.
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
                                                                id = 2131364523;
                                                                // footerDivider is checked last, so a layout missing
                                                                // both a label and the footer reports the label.
                                                                View footerDivider = AppUtils.findViewByIdRecursive(id, view);
                                                                if (footerDivider != null) {
                                                                    // The root is cast to ConstraintLayout only after
                                                                    // every check passes, so a root of another type
                                                                    // throws ClassCastException rather than the
                                                                    // missing-view exception.
                                                                    return new ZlMediaBottomActionsBinding((ConstraintLayout) view, dividerView, mainAction, menuAction, startAction, middleAction, endAction, footerDivider);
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
        // getResourceName converts the failing id to its resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static ZlMediaBottomActionsBinding inflate(final LayoutInflater inflater) {
        // With no parent, attributes on the XML root get no layout params and the view is not
        // attached.
        return inflate(inflater, null, false);
    }

    public static ZlMediaBottomActionsBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // attachToRoot is false, so the returned view is the layout root; a non-null parent is
        // still used to build its layout params.
        View root = inflater.inflate(NPFog.d(2124733036), parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException from addView.
            parent.addView(root);
        }
        return bind(root);
    }
}
