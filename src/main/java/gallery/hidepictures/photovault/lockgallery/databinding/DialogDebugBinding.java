/*
 * Holds typed references to the views of one layout so callers can use them without doing their
 * own lookups. Callers get an instance from one of the two inflate overloads, which inflate the
 * layout resource returned by NPFog.d(2124732557) and pass its root to bind, or they call bind
 * directly on a view they already have. bind looks up each required id in a fixed order. It stops
 * at the first lookup that returns null and throws a NullPointerException naming that id's
 * resource, and it builds the instance only when every lookup succeeds. All fields are final and
 * set once by the constructor, so a binding keeps the same view objects for its whole life.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import gallery.hidepictures.photovault.lockgallery.zl.views.MyLoadingView;

import np.NPFog;

/**
 * Implements ViewBinding, which rootLayout answers through getRoot. Every other field holds a view
 * that bind found by id starting from that root view.
 */
public final class DialogDebugBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to LinearLayout. getRoot returns it, and it is the same object
     * bind received, not a copy.
     */
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Set from id 2131362088. This is the first lookup bind makes, so if this view is absent bind
     * fails before it checks any other view.
     */
    @NonNull
    public final RadioButton radioButton1;

    /**
     * Set from id 2131362089, the second lookup. It is reached only after radioButton1 was found.
     */
    @NonNull
    public final RadioButton radioButton2;

    /**
     * Set from id 2131362090. Like each field here, it is non-null once bind has returned.
     */
    @NonNull
    public final RadioButton radioButton3;

    /**
     * Set from id 2131362095. bind looks up no id between this one and 2131362090, so those ids
     * play no part in this binding.
     */
    @NonNull
    public final RadioButton radioButton4;

    /**
     * Set from id 2131362096.
     */
    @NonNull
    public final RadioButton radioButton5;

    /**
     * Set from id 2131362097.
     */
    @NonNull
    public final RadioButton radioButton6;

    /**
     * Set from id 2131362098.
     */
    @NonNull
    public final RadioButton radioButton7;

    /**
     * Set from id 2131362099.
     */
    @NonNull
    public final RadioButton radioButton8;

    /**
     * Set from id 2131362100.
     */
    @NonNull
    public final RadioButton radioButton9;

    /**
     * Set from id 2131362101.
     */
    @NonNull
    public final RadioButton radioButton10;

    /**
     * Set from id 2131362102.
     */
    @NonNull
    public final RadioButton radioButton11;

    /**
     * Set from id 2131362103, the last of the consecutive radio-button ids before the gap to
     * 2131362117.
     */
    @NonNull
    public final RadioButton radioButton12;

    /**
     * Set from id 2131362117.
     */
    @NonNull
    public final RadioButton radioButton13;

    /**
     * Set from id 2131362118, the last RadioButton kept in a field. The RadioButtons checked later
     * in bind are required but stored nowhere.
     */
    @NonNull
    public final RadioButton radioButton14;

    /**
     * Set from id 2131362640 and cast to FrameLayout, the only FrameLayout in this binding. If the
     * layout element at that id is another class, bind throws a ClassCastException rather than its
     * missing-view error.
     */
    @NonNull
    public final FrameLayout sendCommand;

    /**
     * Set from id 2131363162, the first of the LinearLayout lookups.
     */
    @NonNull
    public final LinearLayout linearLayout1;

    /**
     * Set from id 2131363179.
     */
    @NonNull
    public final LinearLayout linearLayout2;

    /**
     * Set from id 2131363185.
     */
    @NonNull
    public final LinearLayout linearLayout3;

    /**
     * Set from id 2131363186.
     */
    @NonNull
    public final LinearLayout linearLayout4;

    /**
     * Set from id 2131363187.
     */
    @NonNull
    public final LinearLayout linearLayout5;

    /**
     * Set from id 2131363189.
     */
    @NonNull
    public final LinearLayout linearLayout6;

    /**
     * Typed as MyLoadingView despite its name, and set from id 2131363207. Code reading this field
     * gets a MyLoadingView, and the element at that id must be that class for bind's cast to
     * succeed.
     */
    @NonNull
    public final MyLoadingView linearLayout7;

    /**
     * Set from id 2131363244. The two ids just before it, 2131363242 and 2131363243, are checked
     * for presence but not stored, so field numbers and id order do not match one to one.
     */
    @NonNull
    public final LinearLayout linearLayout8;

    /**
     * Set from id 2131363245.
     */
    @NonNull
    public final LinearLayout linearLayout9;

    /**
     * Set from id 2131363247. Id 2131363246 before it is required but kept in no field.
     */
    @NonNull
    public final LinearLayout linearLayout10;

    /**
     * Set from id 2131363248.
     */
    @NonNull
    public final LinearLayout linearLayout11;

    /**
     * Set from id 2131363249.
     */
    @NonNull
    public final LinearLayout linearLayout12;

    /**
     * Set from id 2131363250.
     */
    @NonNull
    public final LinearLayout linearLayout13;

    /**
     * Set from id 2131363251.
     */
    @NonNull
    public final LinearLayout linearLayout14;

    /**
     * Set from id 2131363252.
     */
    @NonNull
    public final LinearLayout linearLayout15;

    /**
     * Set from id 2131363253.
     */
    @NonNull
    public final LinearLayout linearLayout16;

    /**
     * Set from id 2131363255. Id 2131363254 is checked just before it and then dropped.
     */
    @NonNull
    public final LinearLayout linearLayout17;

    /**
     * The next stored layout after linearLayout17, set from id 2131363256. Field numbering
     * continues at 19 here.
     */
    @NonNull
    public final LinearLayout linearLayout19;

    /**
     * Set from id 2131363257.
     */
    @NonNull
    public final LinearLayout linearLayout20;

    /**
     * Set from id 2131363258.
     */
    @NonNull
    public final LinearLayout linearLayout21;

    /**
     * Set from id 2131363259.
     */
    @NonNull
    public final LinearLayout linearLayout22;

    /**
     * Set from id 2131363260.
     */
    @NonNull
    public final LinearLayout linearLayout23;

    /**
     * Set from id 2131363262. The presence-only ids 2131363261 and 2131363263 sit on either side
     * of it.
     */
    @NonNull
    public final LinearLayout linearLayout24;

    /**
     * Set from id 2131363280.
     */
    @NonNull
    public final LinearLayout linearLayout25;

    /**
     * Set from id 2131363281.
     */
    @NonNull
    public final LinearLayout linearLayout26;

    /**
     * Set from id 2131363282.
     */
    @NonNull
    public final LinearLayout linearLayout27;

    /**
     * Set from id 2131363283. After it, bind checks a run of radio buttons, a switch, a layout and
     * a RadioGroup that it does not store.
     */
    @NonNull
    public final LinearLayout linearLayout28;

    /**
     * Set from id 2131363531.
     */
    @NonNull
    public final LinearLayout linearLayout29;

    /**
     * Set from id 2131363532.
     */
    @NonNull
    public final LinearLayout linearLayout30;

    /**
     * Set from id 2131363533.
     */
    @NonNull
    public final LinearLayout linearLayout31;

    /**
     * Set from id 2131363745. This is the first stored switch; a SwitchCompat at 2131363429 is
     * required earlier but not kept.
     */
    @NonNull
    public final SwitchCompat switchCompat1;

    /**
     * Set from id 2131364031.
     */
    @NonNull
    public final SwitchCompat switchCompat2;

    /**
     * Set from id 2131364032.
     */
    @NonNull
    public final SwitchCompat switchCompat3;

    /**
     * Set from id 2131364033.
     */
    @NonNull
    public final SwitchCompat switchCompat4;

    /**
     * Set from id 2131364035, one past the required-but-unstored switch at 2131364034.
     */
    @NonNull
    public final SwitchCompat switchCompat5;

    /**
     * Set from id 2131364036.
     */
    @NonNull
    public final SwitchCompat switchCompat6;

    /**
     * Set from id 2131364037.
     */
    @NonNull
    public final SwitchCompat switchCompat7;

    /**
     * Set from id 2131364038.
     */
    @NonNull
    public final SwitchCompat switchCompat8;

    /**
     * Set from id 2131364040.
     */
    @NonNull
    public final SwitchCompat switchCompat9;

    /**
     * Set from id 2131364041.
     */
    @NonNull
    public final SwitchCompat switchCompat10;

    /**
     * Set from id 2131364043, the last switch bind looks up.
     */
    @NonNull
    public final SwitchCompat switchCompat11;

    /**
     * Set from id 2131364078, the last stored LinearLayout.
     */
    @NonNull
    public final LinearLayout linearLayout32;

    /**
     * Set from id 2131364137. It must be an androidx.appcompat Toolbar, since that is the class
     * bind casts to.
     */
    @NonNull
    public final Toolbar toolbar;

    /**
     * Set from id 2131364361. A TextView at 2131364097 is required earlier but not kept.
     */
    @NonNull
    public final TextView textView1;

    /**
     * Set from id 2131364372.
     */
    @NonNull
    public final TextView textView2;

    /**
     * Set from id 2131364410.
     */
    @NonNull
    public final TextView textView3;

    /**
     * Set from id 2131364417, the final lookup in bind. If this is found, every earlier required
     * view was found too.
     */
    @NonNull
    public final TextView textView4;

    public DialogDebugBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioButton1,
            @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3, @NonNull RadioButton radioButton4,
            @NonNull RadioButton radioButton5, @NonNull RadioButton radioButton6, @NonNull RadioButton radioButton7,
            @NonNull RadioButton radioButton8, @NonNull RadioButton radioButton9,
            @NonNull RadioButton radioButton10, @NonNull RadioButton radioButton11,
            @NonNull RadioButton radioButton12, @NonNull RadioButton radioButton13,
            @NonNull RadioButton radioButton14, @NonNull FrameLayout sendCommand,
            @NonNull LinearLayout linearLayout1, @NonNull LinearLayout linearLayout2,
            @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
            @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
            @NonNull MyLoadingView linearLayout7, @NonNull LinearLayout linearLayout8,
            @NonNull LinearLayout linearLayout9, @NonNull LinearLayout linearLayout10,
            @NonNull LinearLayout linearLayout11, @NonNull LinearLayout linearLayout12,
            @NonNull LinearLayout linearLayout13,
            @NonNull LinearLayout linearLayout14,
            @NonNull LinearLayout linearLayout15,
            @NonNull LinearLayout linearLayout16,
            @NonNull LinearLayout linearLayout17,
            @NonNull LinearLayout linearLayout19,
            @NonNull LinearLayout linearLayout20, @NonNull LinearLayout linearLayout21,
            @NonNull LinearLayout linearLayout22, @NonNull LinearLayout linearLayout23,
            @NonNull LinearLayout linearLayout24, @NonNull LinearLayout linearLayout25,
            @NonNull LinearLayout linearLayout26, @NonNull LinearLayout linearLayout27,
            @NonNull LinearLayout linearLayout28, @NonNull LinearLayout linearLayout29,
            @NonNull LinearLayout linearLayout30, @NonNull LinearLayout linearLayout31,
            @NonNull SwitchCompat switchCompat1, @NonNull SwitchCompat switchCompat2,
            @NonNull SwitchCompat switchCompat3, @NonNull SwitchCompat switchCompat4,
            @NonNull SwitchCompat switchCompat5, @NonNull SwitchCompat switchCompat6,
            @NonNull SwitchCompat switchCompat7, @NonNull SwitchCompat switchCompat8,
            @NonNull SwitchCompat switchCompat9, @NonNull SwitchCompat switchCompat10,
            @NonNull SwitchCompat switchCompat11, @NonNull LinearLayout linearLayout32
            , @NonNull Toolbar toolbar, @NonNull TextView textView1,
            @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull TextView textView4) {
        // The parameter and field names differ here, so this assignment is what ties getRoot to
        // the view given to bind.
        this.rootLayout = rootView;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.radioButton5 = radioButton5;
        this.radioButton6 = radioButton6;
        this.radioButton7 = radioButton7;
        this.radioButton8 = radioButton8;
        this.radioButton9 = radioButton9;
        this.radioButton10 = radioButton10;
        this.radioButton11 = radioButton11;
        this.radioButton12 = radioButton12;
        this.radioButton13 = radioButton13;
        this.radioButton14 = radioButton14;
        this.sendCommand = sendCommand;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        // The MyLoadingView argument is kept with its own type, not widened to LinearLayout like
        // its neighbours.
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.linearLayout10 = linearLayout10;
        this.linearLayout11 = linearLayout11;
        this.linearLayout12 = linearLayout12;
        this.linearLayout13 = linearLayout13;
        this.linearLayout14 = linearLayout14;
        this.linearLayout15 = linearLayout15;
        this.linearLayout16 = linearLayout16;
        this.linearLayout17 = linearLayout17;
        this.linearLayout19 = linearLayout19;
        this.linearLayout20 = linearLayout20;
        this.linearLayout21 = linearLayout21;
        this.linearLayout22 = linearLayout22;
        this.linearLayout23 = linearLayout23;
        this.linearLayout24 = linearLayout24;
        this.linearLayout25 = linearLayout25;
        this.linearLayout26 = linearLayout26;
        this.linearLayout27 = linearLayout27;
        this.linearLayout28 = linearLayout28;
        this.linearLayout29 = linearLayout29;
        this.linearLayout30 = linearLayout30;
        this.linearLayout31 = linearLayout31;
        this.switchCompat1 = switchCompat1;
        this.switchCompat2 = switchCompat2;
        this.switchCompat3 = switchCompat3;
        this.switchCompat4 = switchCompat4;
        this.switchCompat5 = switchCompat5;
        this.switchCompat6 = switchCompat6;
        this.switchCompat7 = switchCompat7;
        this.switchCompat8 = switchCompat8;
        this.switchCompat9 = switchCompat9;
        this.switchCompat10 = switchCompat10;
        this.switchCompat11 = switchCompat11;
        this.linearLayout32 = linearLayout32;
        this.toolbar = toolbar;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
    }

    /**
     * Answers ViewBinding with the root LinearLayout. Callers that inflated detached add this view
     * to a container themselves.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflates detached by passing a null parent and false. Without a parent the inflater does not
     * apply the root's layout_ attributes, and the caller must add getRoot to a container.
     */
    @NonNull
    public static DialogDebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates with false so that bind receives the layout's own root rather than the
     * parent, then adds that root to parent itself when asked. With attachToParent true, parent
     * must be non-null because addView is called on it.
     */
    @NonNull
    public static DialogDebugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params from it, while false
        // keeps the returned view as the inflated root itself, which is what bind and its
        // LinearLayout cast expect.
        View root = inflater.inflate(NPFog.d(2124732557), parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a required view is absent the exception is thrown
        // with the root already attached to parent.
        return bind(root);
    }

    // Some views are only required to be present and are not kept in fields.
    @NonNull
    public static DialogDebugBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup made most recently. When a lookup returns null and
        // control leaves the labeled block, the code after the block can name exactly the view
        // that failed.
        int id;
        // Each successful lookup opens one more nested block. The constructor call sits at the
        // innermost level, so any null skips all remaining checks and falls out to the break.
        missingId: {
            id = 2131362088;
            // If a view is found but is another class, this cast throws ClassCastException here
            // instead of the missing-view NullPointerException. The same holds for every cast
            // below.
            RadioButton radioButton1 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
            if (radioButton1 != null) {
                id = 2131362089;
                // Worked case: if id 2131362089 is absent, radioButton2 is null and id stays
                // 2131362089. Every enclosing block is skipped, the break runs, and the exception
                // names that resource.
                RadioButton radioButton2 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                if (radioButton2 != null) {
                    id = 2131362090;
                    RadioButton radioButton3 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                    if (radioButton3 != null) {
                        id = 2131362095;
                        RadioButton radioButton4 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                        if (radioButton4 != null) {
                            id = 2131362096;
                            RadioButton radioButton5 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                            if (radioButton5 != null) {
                                id = 2131362097;
                                RadioButton radioButton6 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                                if (radioButton6 != null) {
                                    id = 2131362098;
                                    RadioButton radioButton7 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                                    if (radioButton7 != null) {
                                        id = 2131362099;
                                        RadioButton radioButton8 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                                        if (radioButton8 != null) {
                                            id = 2131362100;
                                            RadioButton radioButton9 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                                            if (radioButton9 != null) {
                                                id = 2131362101;
                                                RadioButton radioButton10 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                                                if (radioButton10 != null) {
                                                    id = 2131362102;
                                                    RadioButton radioButton11 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                                                    if (radioButton11 != null) {
                                                        id = 2131362103;
                                                        RadioButton radioButton12 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                                                        if (radioButton12 != null) {
                                                            id = 2131362117;
                                                            RadioButton radioButton13 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                                                            if (radioButton13 != null) {
                                                                id = 2131362118;
                                                                RadioButton radioButton14 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                                                                if (radioButton14 != null) {
                                                                    id = 2131362640;
                                                                    // The lookup order matters only for which failure is
                                                                    // reported. If both this view and a later one are
                                                                    // absent, the message names this id.
                                                                    FrameLayout sendCommand = (FrameLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                    if (sendCommand != null) {
                                                                        id = 2131363162;
                                                                        LinearLayout linearLayout1 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                        if (linearLayout1 != null) {
                                                                            id = 2131363179;
                                                                            LinearLayout linearLayout2 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                            if (linearLayout2 != null) {
                                                                                id = 2131363185;
                                                                                LinearLayout linearLayout3 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                if (linearLayout3 != null) {
                                                                                    id = 2131363186;
                                                                                    LinearLayout linearLayout4 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                    if (linearLayout4 != null) {
                                                                                        id = 2131363187;
                                                                                        LinearLayout linearLayout5 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                        if (linearLayout5 != null) {
                                                                                            id = 2131363189;
                                                                                            LinearLayout linearLayout6 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                            if (linearLayout6 != null) {
                                                                                                id = 2131363207;
                                                                                                // Cast to MyLoadingView, so the element at this id
                                                                                                // must be that class or a subclass, even though the
                                                                                                // local is named like the LinearLayouts around it.
                                                                                                MyLoadingView linearLayout7 = (MyLoadingView)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                if (linearLayout7 != null) {
                                                                                                    id = 2131363242;
                                                                                                    // First presence-only check. The cast still runs, so
                                                                                                    // the view must exist and must also be a
                                                                                                    // LinearLayout, yet bind keeps no reference to it.
                                                                                                    if ((LinearLayout)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363243;
                                                                                                    // A second presence-only id in a row, just before
                                                                                                    // linearLayout8 is taken from the next id.
                                                                                                    if ((LinearLayout)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363244;
                                                                                                    LinearLayout linearLayout8 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout8 != null) {
                                                                                                    id = 2131363245;
                                                                                                    LinearLayout linearLayout9 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout9 != null) {
                                                                                                    id = 2131363246;
                                                                                                    // Presence-only, between linearLayout9 and
                                                                                                    // linearLayout10. Adding a field for it means also
                                                                                                    // adding a constructor parameter and passing it in
                                                                                                    // the final call.
                                                                                                    if ((LinearLayout)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363247;
                                                                                                    LinearLayout linearLayout10 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout10 != null) {
                                                                                                    id = 2131363248;
                                                                                                    LinearLayout linearLayout11 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout11 != null) {
                                                                                                    id = 2131363249;
                                                                                                    LinearLayout linearLayout12 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout12 != null) {
                                                                                                    id = 2131363250;
                                                                                                    LinearLayout linearLayout13 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout13 != null) {
                                                                                                    id = 2131363251;
                                                                                                    LinearLayout linearLayout14 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout14 != null) {
                                                                                                    id = 2131363252;
                                                                                                    LinearLayout linearLayout15 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout15 != null) {
                                                                                                    id = 2131363253;
                                                                                                    LinearLayout linearLayout16 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout16 != null) {
                                                                                                    id = 2131363254;
                                                                                                    // Presence-only, between linearLayout16 and
                                                                                                    // linearLayout17.
                                                                                                    if ((LinearLayout)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363255;
                                                                                                    LinearLayout linearLayout17 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout17 != null) {
                                                                                                    id = 2131363256;
                                                                                                    // The local named linearLayout19 takes the next id
                                                                                                    // after linearLayout17, matching the field and
                                                                                                    // constructor parameter of that name.
                                                                                                    LinearLayout linearLayout19 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout19 != null) {
                                                                                                    id = 2131363257;
                                                                                                    LinearLayout linearLayout20 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout20 != null) {
                                                                                                    id = 2131363258;
                                                                                                    LinearLayout linearLayout21 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout21 != null) {
                                                                                                    id = 2131363259;
                                                                                                    LinearLayout linearLayout22 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout22 != null) {
                                                                                                    id = 2131363260;
                                                                                                    LinearLayout linearLayout23 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout23 != null) {
                                                                                                    id = 2131363261;
                                                                                                    // Presence-only, between linearLayout23 and
                                                                                                    // linearLayout24.
                                                                                                    if ((LinearLayout)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363262;
                                                                                                    LinearLayout linearLayout24 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout24 != null) {
                                                                                                    id = 2131363263;
                                                                                                    // Presence-only, immediately after linearLayout24.
                                                                                                    if ((LinearLayout)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363280;
                                                                                                    LinearLayout linearLayout25 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout25 != null) {
                                                                                                    id = 2131363281;
                                                                                                    LinearLayout linearLayout26 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout26 != null) {
                                                                                                    id = 2131363282;
                                                                                                    LinearLayout linearLayout27 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout27 != null) {
                                                                                                    id = 2131363283;
                                                                                                    LinearLayout linearLayout28 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout28 != null) {
                                                                                                    id = 2131363424;
                                                                                                    // Four RadioButton ids in a row are checked here and
                                                                                                    // none is stored, unlike the radio buttons at the
                                                                                                    // top of the chain.
                                                                                                    if ((RadioButton)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363425;
                                                                                                    if ((RadioButton)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363426;
                                                                                                    if ((RadioButton)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363427;
                                                                                                    if ((RadioButton)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363429;
                                                                                                    // A SwitchCompat that is required but kept in no
                                                                                                    // field; switchCompat1 comes later from a different
                                                                                                    // id.
                                                                                                    if ((SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363430;
                                                                                                    // Presence-only LinearLayout between the unstored
                                                                                                    // switch and the RadioGroup.
                                                                                                    if ((LinearLayout)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363431;
                                                                                                    // The one RadioGroup this method looks for, checked
                                                                                                    // for presence only. Code that needs it has to find
                                                                                                    // it in getRoot itself.
                                                                                                    if ((RadioGroup)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363531;
                                                                                                    LinearLayout linearLayout29 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout29 != null) {
                                                                                                    id = 2131363532;
                                                                                                    LinearLayout linearLayout30 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout30 != null) {
                                                                                                    id = 2131363533;
                                                                                                    LinearLayout linearLayout31 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout31 != null) {
                                                                                                    id = 2131363745;
                                                                                                    // The first switch that is stored, taken after all
                                                                                                    // the presence-only checks above have passed.
                                                                                                    SwitchCompat switchCompat1 = (SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (switchCompat1 != null) {
                                                                                                    id = 2131364031;
                                                                                                    SwitchCompat switchCompat2 = (SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (switchCompat2 != null) {
                                                                                                    id = 2131364032;
                                                                                                    SwitchCompat switchCompat3 = (SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (switchCompat3 != null) {
                                                                                                    id = 2131364033;
                                                                                                    SwitchCompat switchCompat4 = (SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (switchCompat4 != null) {
                                                                                                    id = 2131364034;
                                                                                                    // Required but not stored; the field switchCompat5
                                                                                                    // is taken from the next id, not this one.
                                                                                                    if ((SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131364035;
                                                                                                    SwitchCompat switchCompat5 = (SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (switchCompat5 != null) {
                                                                                                    id = 2131364036;
                                                                                                    SwitchCompat switchCompat6 = (SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (switchCompat6 != null) {
                                                                                                    id = 2131364037;
                                                                                                    SwitchCompat switchCompat7 = (SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (switchCompat7 != null) {
                                                                                                    id = 2131364038;
                                                                                                    SwitchCompat switchCompat8 = (SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (switchCompat8 != null) {
                                                                                                    // The next switch is taken from id 2131364040, right
                                                                                                    // after 2131364038; id 2131364039 is not looked up.
                                                                                                    id = 2131364040;
                                                                                                    SwitchCompat switchCompat9 = (SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (switchCompat9 != null) {
                                                                                                    id = 2131364041;
                                                                                                    SwitchCompat switchCompat10 = (SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (switchCompat10 != null) {
                                                                                                    id = 2131364043;
                                                                                                    // After switchCompat10 at 2131364041, the next
                                                                                                    // lookup is id 2131364043; id 2131364042 is not
                                                                                                    // looked up.
                                                                                                    SwitchCompat switchCompat11 = (SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (switchCompat11 != null) {
                                                                                                    id = 2131364078;
                                                                                                    LinearLayout linearLayout32 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (linearLayout32 != null) {
                                                                                                    id = 2131364097;
                                                                                                    // A TextView that is required just before the
                                                                                                    // toolbar and not stored; textView1 through
                                                                                                    // textView4 come from later ids.
                                                                                                    if ((TextView)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131364137;
                                                                                                    // Toolbar here is the androidx.appcompat class
                                                                                                    // imported above, so the layout's toolbar element
                                                                                                    // must be that class for the cast to pass.
                                                                                                    Toolbar toolbar = (Toolbar)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (toolbar != null) {
                                                                                                    id = 2131364361;
                                                                                                    TextView textView1 = (TextView)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (textView1 != null) {
                                                                                                    id = 2131364372;
                                                                                                    TextView textView2 = (TextView)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (textView2 != null) {
                                                                                                    id = 2131364410;
                                                                                                    TextView textView3 = (TextView)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (textView3 != null) {
                                                                                                    id = 2131364417;
                                                                                                    TextView textView4 = (TextView)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    // The last check. Only when it passes is the
                                                                                                    // constructor reached; otherwise id still holds
                                                                                                    // 2131364417 for the message.
                                                                                                    if (textView4 != null) {
                                                                                                    // Reached only when every lookup above succeeded.
                                                                                                    // The arguments follow the constructor's parameter
                                                                                                    // order, and rootView is cast to LinearLayout, which
                                                                                                    // throws ClassCastException if the layout's root is
                                                                                                    // another type.
                                                                                                    return new DialogDebugBinding((LinearLayout)rootView, radioButton1, radioButton2, radioButton3, radioButton4, radioButton5, radioButton6, radioButton7, radioButton8, radioButton9, radioButton10, radioButton11, radioButton12, radioButton13, radioButton14, sendCommand, linearLayout1, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, linearLayout10, linearLayout11, linearLayout12, linearLayout13, linearLayout14, linearLayout15, linearLayout16, linearLayout17, linearLayout19, linearLayout20, linearLayout21, linearLayout22, linearLayout23, linearLayout24, linearLayout25, linearLayout26, linearLayout27, linearLayout28, linearLayout29, linearLayout30, linearLayout31, switchCompat1, switchCompat2, switchCompat3, switchCompat4, switchCompat5, switchCompat6, switchCompat7, switchCompat8, switchCompat9, switchCompat10, switchCompat11, linearLayout32, toolbar, textView1, textView2, textView3, textView4);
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
                            }
                        }
                    }
                }
            }
            // Reached whenever any lookup returned null: the nested blocks close without
            // returning, and the break leaves the labeled block with id set to the lookup that
            // failed.
            break missingId;
        }
        // getResourceName turns the numeric id into its full package:type/name string for the
        // message. It throws Resources.NotFoundException instead if the id has no name in these
        // resources.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning null, which keeps bind's @NonNull result. The message is
        // the fixed prefix followed by the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
