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
 * Holds every view of the debug dialog layout that bind() requires, as final fields set once in
 * the constructor; an instance exists only when all required views were found.
 */
public final class DialogDebugBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final RadioButton rb1;

    @NonNull
    public final RadioButton rb2;

    @NonNull
    public final RadioButton rb3;

    @NonNull
    public final RadioButton rb4;

    @NonNull
    public final RadioButton rb5;

    @NonNull
    public final RadioButton rb6;

    @NonNull
    public final RadioButton rb7;

    @NonNull
    public final RadioButton rbCompose;

    @NonNull
    public final RadioButton rbCompose1;

    @NonNull
    public final RadioButton rbComposeEmpty;

    @NonNull
    public final RadioButton rbComposeEmpty1;

    @NonNull
    public final RadioButton rbComposeEm;

    @NonNull
    public final RadioButton rbComposeEm1;

    @NonNull
    public final RadioButton rbComposeEm3;

    @NonNull
    public final FrameLayout sendCommand;

    @NonNull
    public final LinearLayout ssibGallery;

    @NonNull
    public final LinearLayout ssibImages;

    @NonNull
    public final LinearLayout ssibImages1;

    @NonNull
    public final LinearLayout ssibOnebyone1;

    @NonNull
    public final LinearLayout ssibOnebyoneFile1;

    @NonNull
    public final LinearLayout ssibOnebyone;

    @NonNull
    public final MyLoadingView ssibOnebyoneFile;

    @NonNull
    public final LinearLayout ssibOnebyoneFile2;

    @NonNull
    public final LinearLayout ssibOnebyoneFile3;

    @NonNull
    public final LinearLayout ssibOnebyoneFile4;

    @NonNull
    public final LinearLayout ssibOnebyoneFile5;

    @NonNull
    public final LinearLayout ssibOnebyoneThumbnail;

    @NonNull
    public final LinearLayout ssibOnebyoneThumbnail1;

    @NonNull
    public final LinearLayout ssibOnebyoneThumbnail2;

    @NonNull
    public final LinearLayout ssibOnebyoneThumbnail3;

    @NonNull
    public final LinearLayout ssibOnebyoneThumbnail4;

    @NonNull
    public final LinearLayout ssibOnebyoneThumbnail5;

    @NonNull
    public final LinearLayout ssibOnebyoneThumbnail6;

    @NonNull
    public final LinearLayout ssibOnebyoneThumbnail7;

    @NonNull
    public final LinearLayout ssibText;

    @NonNull
    public final LinearLayout ssibText1;

    @NonNull
    public final LinearLayout ssibText10;

    @NonNull
    public final LinearLayout ssibText11;

    @NonNull
    public final LinearLayout ssibText12;

    @NonNull
    public final LinearLayout ssibText13;

    @NonNull
    public final LinearLayout ssibText14;

    @NonNull
    public final LinearLayout ssibText15;

    @NonNull
    public final LinearLayout ssibText2;

    @NonNull
    public final LinearLayout ssibText3;

    @NonNull
    public final LinearLayout ssibText4;

    @NonNull
    public final SwitchCompat swCompo;

    @NonNull
    public final SwitchCompat swContentScreen;

    @NonNull
    public final SwitchCompat swCopy;

    @NonNull
    public final SwitchCompat swForceAnchor;

    @NonNull
    public final SwitchCompat swForceAnchor1;

    @NonNull
    public final SwitchCompat swForceAnimation;

    @NonNull
    public final SwitchCompat swForceAnimation1;

    @NonNull
    public final SwitchCompat swForceAnimation2;

    @NonNull
    public final SwitchCompat swForceAnimation4;

    @NonNull
    public final SwitchCompat swForceAnimation5;

    @NonNull
    public final SwitchCompat swForceAnimation6;

    @NonNull
    public final LinearLayout switchUnistall;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvCopyFile;

    @NonNull
    public final TextView tvCopyFile1;

    @NonNull
    public final TextView tvRepair;

    @NonNull
    public final TextView tvSendCommand;

    public DialogDebugBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rb1,
            @NonNull RadioButton rb2, @NonNull RadioButton rb3, @NonNull RadioButton rb4,
            @NonNull RadioButton rb5, @NonNull RadioButton rb6, @NonNull RadioButton rb7,
            @NonNull RadioButton rbCompose, @NonNull RadioButton rbCompose1,
            @NonNull RadioButton rbComposeEmpty, @NonNull RadioButton rbComposeEmpty1,
            @NonNull RadioButton rbComposeEm, @NonNull RadioButton rbComposeEm1,
            @NonNull RadioButton rbComposeEm3, @NonNull FrameLayout sendCommand,
            @NonNull LinearLayout ssibGallery, @NonNull LinearLayout ssibImages,
            @NonNull LinearLayout ssibImages1, @NonNull LinearLayout ssibOnebyone1,
            @NonNull LinearLayout ssibOnebyoneFile1, @NonNull LinearLayout ssibOnebyone,
            @NonNull MyLoadingView ssibOnebyoneFile, @NonNull LinearLayout ssibOnebyoneFile2,
            @NonNull LinearLayout ssibOnebyoneFile3, @NonNull LinearLayout ssibOnebyoneFile4,
            @NonNull LinearLayout ssibOnebyoneFile5, @NonNull LinearLayout ssibOnebyoneThumbnail,
            @NonNull LinearLayout ssibOnebyoneThumbnail1,
            @NonNull LinearLayout ssibOnebyoneThumbnail2,
            @NonNull LinearLayout ssibOnebyoneThumbnail3,
            @NonNull LinearLayout ssibOnebyoneThumbnail4,
            @NonNull LinearLayout ssibOnebyoneThumbnail5,
            @NonNull LinearLayout ssibOnebyoneThumbnail6,
            @NonNull LinearLayout ssibOnebyoneThumbnail7, @NonNull LinearLayout ssibText,
            @NonNull LinearLayout ssibText1, @NonNull LinearLayout ssibText10,
            @NonNull LinearLayout ssibText11, @NonNull LinearLayout ssibText12,
            @NonNull LinearLayout ssibText13, @NonNull LinearLayout ssibText14,
            @NonNull LinearLayout ssibText15, @NonNull LinearLayout ssibText2,
            @NonNull LinearLayout ssibText3, @NonNull LinearLayout ssibText4,
            @NonNull SwitchCompat swCompo, @NonNull SwitchCompat swContentScreen,
            @NonNull SwitchCompat swCopy, @NonNull SwitchCompat swForceAnchor,
            @NonNull SwitchCompat swForceAnchor1, @NonNull SwitchCompat swForceAnimation,
            @NonNull SwitchCompat swForceAnimation1, @NonNull SwitchCompat swForceAnimation2,
            @NonNull SwitchCompat swForceAnimation4, @NonNull SwitchCompat swForceAnimation5,
            @NonNull SwitchCompat swForceAnimation6, @NonNull LinearLayout switchUnistall
            , @NonNull Toolbar toolbar, @NonNull TextView tvCopyFile,
            @NonNull TextView tvCopyFile1, @NonNull TextView tvRepair,
            @NonNull TextView tvSendCommand) {
        this.rootView = rootView;
        this.rb1 = rb1;
        this.rb2 = rb2;
        this.rb3 = rb3;
        this.rb4 = rb4;
        this.rb5 = rb5;
        this.rb6 = rb6;
        this.rb7 = rb7;
        this.rbCompose = rbCompose;
        this.rbCompose1 = rbCompose1;
        this.rbComposeEmpty = rbComposeEmpty;
        this.rbComposeEmpty1 = rbComposeEmpty1;
        this.rbComposeEm = rbComposeEm;
        this.rbComposeEm1 = rbComposeEm1;
        this.rbComposeEm3 = rbComposeEm3;
        this.sendCommand = sendCommand;
        this.ssibGallery = ssibGallery;
        this.ssibImages = ssibImages;
        this.ssibImages1 = ssibImages1;
        this.ssibOnebyone1 = ssibOnebyone1;
        this.ssibOnebyoneFile1 = ssibOnebyoneFile1;
        this.ssibOnebyone = ssibOnebyone;
        this.ssibOnebyoneFile = ssibOnebyoneFile;
        this.ssibOnebyoneFile2 = ssibOnebyoneFile2;
        this.ssibOnebyoneFile3 = ssibOnebyoneFile3;
        this.ssibOnebyoneFile4 = ssibOnebyoneFile4;
        this.ssibOnebyoneFile5 = ssibOnebyoneFile5;
        this.ssibOnebyoneThumbnail = ssibOnebyoneThumbnail;
        this.ssibOnebyoneThumbnail1 = ssibOnebyoneThumbnail1;
        this.ssibOnebyoneThumbnail2 = ssibOnebyoneThumbnail2;
        this.ssibOnebyoneThumbnail3 = ssibOnebyoneThumbnail3;
        this.ssibOnebyoneThumbnail4 = ssibOnebyoneThumbnail4;
        this.ssibOnebyoneThumbnail5 = ssibOnebyoneThumbnail5;
        this.ssibOnebyoneThumbnail6 = ssibOnebyoneThumbnail6;
        this.ssibOnebyoneThumbnail7 = ssibOnebyoneThumbnail7;
        this.ssibText = ssibText;
        this.ssibText1 = ssibText1;
        this.ssibText10 = ssibText10;
        this.ssibText11 = ssibText11;
        this.ssibText12 = ssibText12;
        this.ssibText13 = ssibText13;
        this.ssibText14 = ssibText14;
        this.ssibText15 = ssibText15;
        this.ssibText2 = ssibText2;
        this.ssibText3 = ssibText3;
        this.ssibText4 = ssibText4;
        this.swCompo = swCompo;
        this.swContentScreen = swContentScreen;
        this.swCopy = swCopy;
        this.swForceAnchor = swForceAnchor;
        this.swForceAnchor1 = swForceAnchor1;
        this.swForceAnimation = swForceAnimation;
        this.swForceAnimation1 = swForceAnimation1;
        this.swForceAnimation2 = swForceAnimation2;
        this.swForceAnimation4 = swForceAnimation4;
        this.swForceAnimation5 = swForceAnimation5;
        this.swForceAnimation6 = swForceAnimation6;
        this.switchUnistall = switchUnistall;
        this.toolbar = toolbar;
        this.tvCopyFile = tvCopyFile;
        this.tvCopyFile1 = tvCopyFile1;
        this.tvRepair = tvRepair;
        this.tvSendCommand = tvSendCommand;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same LinearLayout that bind() cast from the inflated root.
        return rootView;
    }

    @NonNull
    public static DialogDebugBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so layout params from the XML root are not
        // resolved against any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDebugBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToRoot false so the caller's attachToParent flag alone
        // decides attachment; attaching here as well would add the root to the parent twice.
        View root = inflater.inflate(NPFog.d(2124732557), parent, false);
        if (attachToParent) {
            // Passing attachToParent true with a null parent throws here, so callers that attach
            // must supply a parent.
            parent.addView(root);
        }
        return bind(root);
    }

    // Some views are only required to be present and are not kept in fields.
    @NonNull
    public static DialogDebugBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Each lookup assigns id before searching so that, on failure, id still names the view
            // that was missing when control leaves the block.
            id = 2131362088;
            // AppUtils.findViewByIdRecursive searches below rootView; each result is cast to the
            // type the field expects, so a view of another class under this id throws
            // ClassCastException rather than reporting it missing.
            RadioButton rb1 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
            // Lookups are nested, so the first null stops the chain and only that view's id
            // reaches the error message; later views are never searched.
            if (rb1 != null) {
                id = 2131362089;
                RadioButton rb2 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                if (rb2 != null) {
                    id = 2131362090;
                    RadioButton rb3 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                    if (rb3 != null) {
                        id = 2131362095;
                        RadioButton rb4 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                        if (rb4 != null) {
                            id = 2131362096;
                            RadioButton rb5 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                            if (rb5 != null) {
                                id = 2131362097;
                                RadioButton rb6 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                                if (rb6 != null) {
                                    id = 2131362098;
                                    RadioButton rb7 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                                    if (rb7 != null) {
                                        id = 2131362099;
                                        RadioButton rbCompose = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                                        if (rbCompose != null) {
                                            id = 2131362100;
                                            RadioButton rbCompose1 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                                            if (rbCompose1 != null) {
                                                id = 2131362101;
                                                RadioButton rbComposeEmpty = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                                                if (rbComposeEmpty != null) {
                                                    id = 2131362102;
                                                    RadioButton rbComposeEmpty1 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                                                    if (rbComposeEmpty1 != null) {
                                                        id = 2131362103;
                                                        RadioButton rbComposeEm = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                                                        if (rbComposeEm != null) {
                                                            id = 2131362117;
                                                            RadioButton rbComposeEm1 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                                                            if (rbComposeEm1 != null) {
                                                                id = 2131362118;
                                                                RadioButton rbComposeEm3 = (RadioButton)AppUtils.findViewByIdRecursive(id, rootView);
                                                                if (rbComposeEm3 != null) {
                                                                    id = 2131362640;
                                                                    FrameLayout sendCommand = (FrameLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                    if (sendCommand != null) {
                                                                        id = 2131363162;
                                                                        LinearLayout ssibGallery = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                        if (ssibGallery != null) {
                                                                            id = 2131363179;
                                                                            LinearLayout ssibImages = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                            if (ssibImages != null) {
                                                                                id = 2131363185;
                                                                                LinearLayout ssibImages1 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                if (ssibImages1 != null) {
                                                                                    id = 2131363186;
                                                                                    LinearLayout ssibOnebyone1 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                    if (ssibOnebyone1 != null) {
                                                                                        id = 2131363187;
                                                                                        LinearLayout ssibOnebyoneFile1 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                        if (ssibOnebyoneFile1 != null) {
                                                                                            id = 2131363189;
                                                                                            LinearLayout ssibOnebyone = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                            if (ssibOnebyone != null) {
                                                                                                id = 2131363207;
                                                                                                MyLoadingView ssibOnebyoneFile = (MyLoadingView)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                if (ssibOnebyoneFile != null) {
                                                                                                    id = 2131363242;
                                                                                                    // This view must exist for binding to succeed, but
                                                                                                    // its result is only null-checked and not kept in a
                                                                                                    // field.
                                                                                                    if ((LinearLayout)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363243;
                                                                                                    if ((LinearLayout)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363244;
                                                                                                    LinearLayout ssibOnebyoneFile2 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibOnebyoneFile2 != null) {
                                                                                                    id = 2131363245;
                                                                                                    LinearLayout ssibOnebyoneFile3 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibOnebyoneFile3 != null) {
                                                                                                    id = 2131363246;
                                                                                                    // Required but not stored, like the other unnamed
                                                                                                    // checks in this chain.
                                                                                                    if ((LinearLayout)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363247;
                                                                                                    LinearLayout ssibOnebyoneFile4 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibOnebyoneFile4 != null) {
                                                                                                    id = 2131363248;
                                                                                                    LinearLayout ssibOnebyoneFile5 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibOnebyoneFile5 != null) {
                                                                                                    id = 2131363249;
                                                                                                    LinearLayout ssibOnebyoneThumbnail = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibOnebyoneThumbnail != null) {
                                                                                                    id = 2131363250;
                                                                                                    LinearLayout ssibOnebyoneThumbnail1 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibOnebyoneThumbnail1 != null) {
                                                                                                    id = 2131363251;
                                                                                                    LinearLayout ssibOnebyoneThumbnail2 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibOnebyoneThumbnail2 != null) {
                                                                                                    id = 2131363252;
                                                                                                    LinearLayout ssibOnebyoneThumbnail3 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibOnebyoneThumbnail3 != null) {
                                                                                                    id = 2131363253;
                                                                                                    LinearLayout ssibOnebyoneThumbnail4 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibOnebyoneThumbnail4 != null) {
                                                                                                    id = 2131363254;
                                                                                                    // Required but not stored; removing it from the
                                                                                                    // layout still makes bind() fail.
                                                                                                    if ((LinearLayout)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363255;
                                                                                                    LinearLayout ssibOnebyoneThumbnail5 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibOnebyoneThumbnail5 != null) {
                                                                                                    id = 2131363256;
                                                                                                    LinearLayout ssibOnebyoneThumbnail6 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibOnebyoneThumbnail6 != null) {
                                                                                                    id = 2131363257;
                                                                                                    LinearLayout ssibOnebyoneThumbnail7 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibOnebyoneThumbnail7 != null) {
                                                                                                    id = 2131363258;
                                                                                                    LinearLayout ssibText = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibText != null) {
                                                                                                    id = 2131363259;
                                                                                                    LinearLayout ssibText1 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibText1 != null) {
                                                                                                    id = 2131363260;
                                                                                                    LinearLayout ssibText10 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibText10 != null) {
                                                                                                    id = 2131363261;
                                                                                                    // Required but not stored.
                                                                                                    if ((LinearLayout)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363262;
                                                                                                    LinearLayout ssibText11 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibText11 != null) {
                                                                                                    id = 2131363263;
                                                                                                    // Required but not stored.
                                                                                                    if ((LinearLayout)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363280;
                                                                                                    LinearLayout ssibText12 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibText12 != null) {
                                                                                                    id = 2131363281;
                                                                                                    LinearLayout ssibText13 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibText13 != null) {
                                                                                                    id = 2131363282;
                                                                                                    LinearLayout ssibText14 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibText14 != null) {
                                                                                                    id = 2131363283;
                                                                                                    LinearLayout ssibText15 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibText15 != null) {
                                                                                                    id = 2131363424;
                                                                                                    // The following radio buttons, switch, layout and
                                                                                                    // group are all required presence checks whose views
                                                                                                    // are not exposed by the binding.
                                                                                                    if ((RadioButton)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363425;
                                                                                                    if ((RadioButton)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363426;
                                                                                                    if ((RadioButton)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363427;
                                                                                                    if ((RadioButton)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363429;
                                                                                                    if ((SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363430;
                                                                                                    if ((LinearLayout)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363431;
                                                                                                    // A RadioGroup is required here even though no field
                                                                                                    // of that type exists in this class.
                                                                                                    if ((RadioGroup)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131363531;
                                                                                                    LinearLayout ssibText2 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibText2 != null) {
                                                                                                    id = 2131363532;
                                                                                                    LinearLayout ssibText3 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibText3 != null) {
                                                                                                    id = 2131363533;
                                                                                                    LinearLayout ssibText4 = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (ssibText4 != null) {
                                                                                                    id = 2131363745;
                                                                                                    SwitchCompat swCompo = (SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (swCompo != null) {
                                                                                                    id = 2131364031;
                                                                                                    SwitchCompat swContentScreen = (SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (swContentScreen != null) {
                                                                                                    id = 2131364032;
                                                                                                    SwitchCompat swCopy = (SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (swCopy != null) {
                                                                                                    id = 2131364033;
                                                                                                    SwitchCompat swForceAnchor = (SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (swForceAnchor != null) {
                                                                                                    id = 2131364034;
                                                                                                    // Required but not stored; the field swForceAnchor1
                                                                                                    // is taken from the next id, not this one.
                                                                                                    if ((SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131364035;
                                                                                                    SwitchCompat swForceAnchor1 = (SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (swForceAnchor1 != null) {
                                                                                                    id = 2131364036;
                                                                                                    SwitchCompat swForceAnimation = (SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (swForceAnimation != null) {
                                                                                                    id = 2131364037;
                                                                                                    SwitchCompat swForceAnimation1 = (SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (swForceAnimation1 != null) {
                                                                                                    id = 2131364038;
                                                                                                    SwitchCompat swForceAnimation2 = (SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (swForceAnimation2 != null) {
                                                                                                    id = 2131364040;
                                                                                                    SwitchCompat swForceAnimation4 = (SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (swForceAnimation4 != null) {
                                                                                                    id = 2131364041;
                                                                                                    SwitchCompat swForceAnimation5 = (SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (swForceAnimation5 != null) {
                                                                                                    id = 2131364043;
                                                                                                    SwitchCompat swForceAnimation6 = (SwitchCompat)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (swForceAnimation6 != null) {
                                                                                                    id = 2131364078;
                                                                                                    LinearLayout switchUnistall = (LinearLayout)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (switchUnistall != null) {
                                                                                                    id = 2131364097;
                                                                                                    // Required but not stored.
                                                                                                    if ((TextView)AppUtils.findViewByIdRecursive(id, rootView) != null) {
                                                                                                    id = 2131364137;
                                                                                                    Toolbar toolbar = (Toolbar)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (toolbar != null) {
                                                                                                    id = 2131364361;
                                                                                                    TextView tvCopyFile = (TextView)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (tvCopyFile != null) {
                                                                                                    id = 2131364372;
                                                                                                    TextView tvCopyFile1 = (TextView)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (tvCopyFile1 != null) {
                                                                                                    id = 2131364410;
                                                                                                    TextView tvRepair = (TextView)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (tvRepair != null) {
                                                                                                    id = 2131364417;
                                                                                                    TextView tvSendCommand = (TextView)AppUtils.findViewByIdRecursive(id, rootView);
                                                                                                    if (tvSendCommand != null) {
                                                                                                    // Reached only when every lookup above returned
                                                                                                    // non-null; the root itself is cast to LinearLayout,
                                                                                                    // so binding a root of another type throws
                                                                                                    // ClassCastException.
                                                                                                    return new DialogDebugBinding((LinearLayout)rootView, rb1, rb2, rb3, rb4, rb5, rb6, rb7, rbCompose, rbCompose1, rbComposeEmpty, rbComposeEmpty1, rbComposeEm, rbComposeEm1, rbComposeEm3, sendCommand, ssibGallery, ssibImages, ssibImages1, ssibOnebyone1, ssibOnebyoneFile1, ssibOnebyone, ssibOnebyoneFile, ssibOnebyoneFile2, ssibOnebyoneFile3, ssibOnebyoneFile4, ssibOnebyoneFile5, ssibOnebyoneThumbnail, ssibOnebyoneThumbnail1, ssibOnebyoneThumbnail2, ssibOnebyoneThumbnail3, ssibOnebyoneThumbnail4, ssibOnebyoneThumbnail5, ssibOnebyoneThumbnail6, ssibOnebyoneThumbnail7, ssibText, ssibText1, ssibText10, ssibText11, ssibText12, ssibText13, ssibText14, ssibText15, ssibText2, ssibText3, ssibText4, swCompo, swContentScreen, swCopy, swForceAnchor, swForceAnchor1, swForceAnimation, swForceAnimation1, swForceAnimation2, swForceAnimation4, swForceAnimation5, swForceAnimation6, switchUnistall, toolbar, tvCopyFile, tvCopyFile1, tvRepair, tvSendCommand);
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
            // Leaves the labeled block so execution falls through to the error path with id
            // holding the last failed lookup.
            break missingId;
        }
        // getResourceName throws Resources.NotFoundException if the id has no resource entry,
        // replacing the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view is reported as NullPointerException naming the resource, for
        // example "Missing required view with ID: " followed by the package-qualified id name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
