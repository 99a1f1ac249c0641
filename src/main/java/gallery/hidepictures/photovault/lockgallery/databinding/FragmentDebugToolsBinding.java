/*
 * Holds direct references to the views of one inflated layout: four check boxes, six switches,
 * seven linear layouts and five text views under a NestedScrollView root. Callers reach those
 * views without doing their own lookups. Both inflate overloads end in bind, and a caller that
 * already has an inflated root can call bind directly. bind looks up each required child by
 * resource ID in a fixed order and builds the instance only when every lookup succeeds. The first
 * absent child aborts with an exception naming that ID. All fields are final and are set once by
 * the constructor, so an instance always reflects the single view tree it was bound to.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;

/**
 * Implements ViewBinding so generic code can obtain the root through getRoot, while feature code
 * uses the public fields directly.
 */
public final class FragmentDebugToolsBinding implements ViewBinding {
    /**
     * The fields are declared grouped by widget type, which is not the order of the constructor
     * parameters, so match them by name rather than by position.
     */
    @NonNull
    public final CheckBox checkBoxFirst;
    @NonNull
    public final CheckBox checkBoxFourth;
    @NonNull
    public final CheckBox checkBoxSecond;
    @NonNull
    public final CheckBox checkBoxThird;
    @NonNull
    public final LinearLayout layoutFifth;
    @NonNull
    public final LinearLayout layoutFirst;
    @NonNull
    public final LinearLayout layoutFourth;
    @NonNull
    public final LinearLayout layoutSecond;
    @NonNull
    public final LinearLayout layoutSeventh;
    @NonNull
    public final LinearLayout layoutSixth;
    @NonNull
    public final LinearLayout layoutThird;
    /**
     * This is the top of the bound tree and the value of getRoot. bind casts whatever root it
     * receives to NestedScrollView, so a root of any other type fails with ClassCastException
     * rather than with the missing-view exception.
     */
    @NonNull
    public final NestedScrollView rootScrollView;
    @NonNull
    public final SwitchCompat switchFifth;
    @NonNull
    public final SwitchCompat switchFirst;
    @NonNull
    public final SwitchCompat switchFourth;
    @NonNull
    public final SwitchCompat switchSecond;
    @NonNull
    public final SwitchCompat switchSixth;
    @NonNull
    public final SwitchCompat switchThird;
    @NonNull
    public final TextView textFifth;
    @NonNull
    public final TextView textFirst;
    @NonNull
    public final TextView textFourth;
    @NonNull
    public final TextView textSecond;
    @NonNull
    public final TextView textThird;

    /**
     * Stores each view exactly as given and checks nothing; bind is the path that ensures none is
     * null. The parameter order is root, the four check boxes, the first two switches, the seven
     * layouts, the remaining four switches, then the five text views. Adding a view means adding
     * it at matching positions here and in the call at the end of bind.
     */
    public FragmentDebugToolsBinding(@NonNull NestedScrollView rootScrollView, @NonNull CheckBox checkBoxFirst, @NonNull CheckBox checkBoxSecond, @NonNull CheckBox checkBoxThird, @NonNull CheckBox checkBoxFourth, @NonNull SwitchCompat switchFirst, @NonNull SwitchCompat switchSecond, @NonNull LinearLayout layoutFirst, @NonNull LinearLayout layoutSecond, @NonNull LinearLayout layoutThird, @NonNull LinearLayout layoutFourth, @NonNull LinearLayout layoutFifth, @NonNull LinearLayout layoutSixth, @NonNull LinearLayout layoutSeventh, @NonNull SwitchCompat switchThird, @NonNull SwitchCompat switchFourth, @NonNull SwitchCompat switchFifth, @NonNull SwitchCompat switchSixth, @NonNull TextView textFirst, @NonNull TextView textSecond, @NonNull TextView textThird, @NonNull TextView textFourth, @NonNull TextView textFifth) {
        this.rootScrollView = rootScrollView;
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxSecond = checkBoxSecond;
        this.checkBoxThird = checkBoxThird;
        this.checkBoxFourth = checkBoxFourth;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.layoutFourth = layoutFourth;
        this.layoutFifth = layoutFifth;
        this.layoutSixth = layoutSixth;
        this.layoutSeventh = layoutSeventh;
        this.switchThird = switchThird;
        this.switchFourth = switchFourth;
        this.switchFifth = switchFifth;
        this.switchSixth = switchSixth;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.textFifth = textFifth;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootScrollView;
    }

    @NonNull
    public static FragmentDebugToolsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDebugToolsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, boolean attachToParent) {
        // The container is passed only so LayoutInflater can build layout params for the root.
        // Attachment is forced off here and done by hand below, so root is always the inflated
        // layout itself and never the container.
        View root = inflater.inflate(2131558866, container, false);
        // When attachToParent is true, the container must be non-null, because addView is called
        // on it directly.
        if (attachToParent) {
            container.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentDebugToolsBinding bind(@NonNull View rootView) {
        int id = 2131362241;
        CheckBox checkBoxFirst = (CheckBox) ViewBindings.findChildViewById(rootView, 2131362241);
        if (checkBoxFirst != null) {
            id = 2131362242;
            CheckBox checkBoxSecond = (CheckBox) ViewBindings.findChildViewById(rootView, 2131362242);
            if (checkBoxSecond != null) {
                id = 2131362243;
                CheckBox checkBoxThird = (CheckBox) ViewBindings.findChildViewById(rootView, 2131362243);
                if (checkBoxThird != null) {
                    id = 2131362244;
                    CheckBox checkBoxFourth = (CheckBox) ViewBindings.findChildViewById(rootView, 2131362244);
                    if (checkBoxFourth != null) {
                        id = 2131362451;
                        SwitchCompat switchFirst = (SwitchCompat) ViewBindings.findChildViewById(rootView, 2131362451);
                        if (switchFirst != null) {
                            id = 2131362459;
                            SwitchCompat switchSecond = (SwitchCompat) ViewBindings.findChildViewById(rootView, 2131362459);
                            if (switchSecond != null) {
                                id = 2131363431;
                                LinearLayout layoutFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363431);
                                if (layoutFirst != null) {
                                    id = 2131363432;
                                    LinearLayout layoutSecond = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363432);
                                    if (layoutSecond != null) {
                                        id = 2131363442;
                                        LinearLayout layoutThird = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363442);
                                        if (layoutThird != null) {
                                            id = 2131363444;
                                            // This child must be present for binding to succeed,
                                            // but it is neither kept in a local nor stored in a
                                            // field; only its existence is checked.
                                            if ((LinearLayout) ViewBindings.findChildViewById(rootView, 2131363444) != null) {
                                                id = 2131363464;
                                                LinearLayout layoutFourth = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363464);
                                                if (layoutFourth != null) {
                                                    id = 2131363529;
                                                    LinearLayout layoutFifth = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363529);
                                                    if (layoutFifth != null) {
                                                        id = 2131363472;
                                                        LinearLayout layoutSixth = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363472);
                                                        if (layoutSixth != null) {
                                                            id = 2131363479;
                                                            LinearLayout layoutSeventh = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131363479);
                                                            if (layoutSeventh != null) {
                                                                id = 2131364357;
                                                                SwitchCompat switchThird = (SwitchCompat) ViewBindings.findChildViewById(rootView, 2131364357);
                                                                if (switchThird != null) {
                                                                    id = 2131364359;
                                                                    SwitchCompat switchFourth = (SwitchCompat) ViewBindings.findChildViewById(rootView, 2131364359);
                                                                    if (switchFourth != null) {
                                                                        id = 2131364395;
                                                                        SwitchCompat switchFifth = (SwitchCompat) ViewBindings.findChildViewById(rootView, 2131364395);
                                                                        if (switchFifth != null) {
                                                                            id = 2131364401;
                                                                            SwitchCompat switchSixth = (SwitchCompat) ViewBindings.findChildViewById(rootView, 2131364401);
                                                                            if (switchSixth != null) {
                                                                                id = 2131364756;
                                                                                // As with the earlier unnamed layout, this text view
                                                                                // is required but not stored, so the binding exposes
                                                                                // no field for it.
                                                                                if ((TextView) ViewBindings.findChildViewById(rootView, 2131364756) != null) {
                                                                                    id = 2131364609;
                                                                                    TextView textFirst = (TextView) ViewBindings.findChildViewById(rootView, 2131364609);
                                                                                    if (textFirst != null) {
                                                                                        id = 2131364610;
                                                                                        TextView textSecond = (TextView) ViewBindings.findChildViewById(rootView, 2131364610);
                                                                                        if (textSecond != null) {
                                                                                            id = 2131364611;
                                                                                            TextView textThird = (TextView) ViewBindings.findChildViewById(rootView, 2131364611);
                                                                                            if (textThird != null) {
                                                                                                id = 2131364670;
                                                                                                TextView textFourth = (TextView) ViewBindings.findChildViewById(rootView, 2131364670);
                                                                                                if (textFourth != null) {
                                                                                                    id = 2131364671;
                                                                                                    TextView textFifth = (TextView) ViewBindings.findChildViewById(rootView, 2131364671);
                                                                                                    if (textFifth != null) {
                                                                                                        // This is reached only when all twenty-three lookups
                                                                                                        // have returned a view. The root cast here is the
                                                                                                        // one that requires a NestedScrollView.
                                                                                                        return new FragmentDebugToolsBinding((NestedScrollView) rootView, checkBoxFirst, checkBoxSecond, checkBoxThird, checkBoxFourth, switchFirst, switchSecond, layoutFirst, layoutSecond, layoutThird, layoutFourth, layoutFifth, layoutSixth, layoutSeventh, switchThird, switchFourth, switchFifth, switchSixth, textFirst, textSecond, textThird, textFourth, textFifth);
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last attempted ID into its resource name for the message. The
        // failure is a NullPointerException, so callers that want to handle an incomplete layout
        // must catch that type.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
