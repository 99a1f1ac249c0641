/*
 * Binds a screen's view tree, which holds a CollageLayout, a GLTextureView, a ViewPager2, tab and
 * menu rows, to typed public fields so callers reach each view without their own lookups. inflate
 * builds the tree from a layout resource, adds it to a parent only when asked, and hands the root
 * to bind. bind looks up each required id from that root through AppUtils.findViewByIdRecursive,
 * casts each result to the expected widget class and passes them all to the constructor in one
 * call. Every field is final and set once, so a binding always reflects the single tree it was
 * built from. If a required view is absent, bind stops at the first one and throws a
 * NullPointerException naming that id.
 */
package gallery.hidepictures.photovault.lockgallery.databinding;

import app.utils.AppUtils;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ga.editor.basecommon.widget.TypeFaceTextView;
import com.bramerel.edit.collage.collage.CollageLayout;

import gallery.hidepictures.photovault.lockgallery.R;

import jp.co.cyberagent.android.gpuimage.GLTextureView;

import gallery.photogallery.pictures.vault.album.widget.CustomGradientKt;

import me.selnotec.imaging.widget.IMGTabLayout;

import np.NPFog;

public final class ActivityCollageBinding implements ViewBinding {
    /**
     * Filled from the view with id frameBottom, not from an id of the same name; trace fields
     * through bind's constructor call, not by their names.
     */
    public final FrameLayout replaceContainer;

    public final LinearLayout linearToolbar;

    public final FrameLayout framePrimary;

    public final LinearLayout linearBottomBar;

    public final ImageView imageAction;

    public final AppCompatTextView textLabelOne;

    public final LinearLayout linearMenuOne;

    /**
     * Filled from the view with id constraintMain20. It is a different view from mainLayout, which
     * comes from constraintMain.
     */
    public final ConstraintLayout constraintContent;

    public final ConstraintLayout constraintPanel;

    public final AppCompatTextView textMenuFive;

    public final IMGTabLayout tabLayout;

    public final ConstraintLayout constraintMenu;

    public final LinearLayout linearMenuFour;

    public final FrameLayout frameTwo;

    public final FrameLayout frameSix;

    public final ViewPager2 viewPager;

    /**
     * Filled from the view with id typeFacTitle and cast to TypeFaceTextView.
     */
    public final TypeFaceTextView typeFaceTitle;

    /**
     * Filled from the view with id constraintMain, the first id bind checks.
     */
    public final ConstraintLayout mainLayout;

    public final ImageView imageSecondIcon;

    public final View dividerTwo;

    public final AppCompatTextView textMenuFour;

    /**
     * Filled from the view with id frameCanvas.
     */
    public final FrameLayout guideContainer;

    public final GLTextureView glTextureView;

    /**
     * Filled from the view with id frameFour. The neighbouring frameFive and frameSix fields keep
     * the names of their ids.
     */
    public final FrameLayout loading;

    public final AppCompatTextView textMenuThree;

    public final TextView textTitle;

    public final FrameLayout frameNine;

    /**
     * The root view given to bind, cast to ConstraintLayout. It is never looked up by id, and
     * getRoot returns it.
     */
    public final ConstraintLayout rootLayout;

    public final FrameLayout frameThree;

    public final FrameLayout frameOverlay;

    public final CustomGradientKt gradientFirst;

    public final ImageView imageFirstIcon;

    public final View dividerView;

    public final FrameLayout frameMenu;

    public final LinearLayout linearMenuFive;

    public final AppCompatImageView imageBackIcon;

    public final ConstraintLayout constraintSeven;

    /**
     * Filled from the view with id mCoordinatorLayout.
     */
    public final CoordinatorLayout coordinatorLayout;

    public final ImageView imageThirdIcon;

    /**
     * Filled from the view with id imgCollage and cast to the CollageLayout widget class.
     */
    public final CollageLayout collageLayout;

    public final AppCompatTextView textMenuTwo;

    public final CustomGradientKt gradientSecond;

    public final ImageView imagePrimary;

    /**
     * Filled from the view with id toolbar, cast to ConstraintLayout.
     */
    public final ConstraintLayout constraintEight;

    public final View dividerOne;

    public final LinearLayout linearMenuThree;

    public final ImageView imageSecondary;

    public final FrameLayout frameOne;

    public final FrameLayout frameFive;

    public final LinearLayout linearMenuTwo;

    public final AppCompatTextView textMenuOne;

    public final View bottomSheet;

    public final ImageView imageRotate;

    public final View replaceBg;

    /** The collage screen's top bar; the window insets pad it below the status bar. */
    public final View topBar;

    /** The panel laid over the top of the screen while a tool is open; padded like the top bar. */
    public final View topPanel;

    /** The LUT strength seekbar row, shown while a non-original LUT is selected. */
    public final ConstraintLayout lutSeekbar;

    /** The bottom sheet's drag handle, shown on the layout page only. */
    public final ImageView dragIndicator;

    /** The collage's own controls (hidden on the layout page). */
    public final View collageControls;

    /** The adjust panel's option row container (AdjustRVHelper's container, as the editor's adjust layout). */
    public final ConstraintLayout adjustRecycler;

    /** The adjust panel's compare image (AdjustRVHelper's preview icon, as the editor's compare button). */
    public final ImageView adjustTitle;

    /** The adjust panel's undo button (AdjustRVHelper's undoButton). */
    public final ImageView adjustReset;

    /** The adjust panel's redo button (AdjustRVHelper's redoButton). */
    public final ImageView adjustUndo;

    /** The filter intensity slider (FilterPanelHelper's intensitySeekBar, as the editor's customGradient2). */
    public final CustomGradientKt lookupRecycler;

    /** The filter intensity value beside the slider (FilterPanelHelper's valueText). */
    public final TextView lookupTitle;

    /** The filter panel's container (FilterPanelHelper's container, as the editor's contrast panel). */
    public final FrameLayout lookupList;

    /** The filter panel's compare image (FilterPanelHelper's previewImage). */
    public final ImageView lookupSeekBar;

    /** The filter view hidden when the menu closes (CollageShowPanelAction). */
    public final View filterView;

    /**
     * Stores each argument in the field of the same name and does no checks of its own, so bind's
     * null tests are what keep these fields non-null. Many parameters share a type
     * (ConstraintLayout, FrameLayout, ImageView, View, CustomGradientKt). Swapping two arguments
     * of one type still compiles but wires a field to the wrong widget, so bind's argument list
     * must follow this parameter order exactly.
     */
    public ActivityCollageBinding(ConstraintLayout rootLayout,
            ConstraintLayout mainLayout,
            FrameLayout framePrimary,
            LinearLayout linearToolbar,
            FrameLayout frameOverlay,
            ImageView imagePrimary,
            ImageView imageSecondary,
            ConstraintLayout constraintPanel,
            View dividerView,
            FrameLayout guideContainer,
            CollageLayout collageLayout,
            CoordinatorLayout coordinatorLayout,
            FrameLayout replaceContainer,
            LinearLayout linearBottomBar,
            AppCompatTextView textLabelOne,
            ConstraintLayout constraintMenu,
            FrameLayout frameMenu,
            LinearLayout linearMenuOne,
            AppCompatTextView textMenuOne,
            LinearLayout linearMenuTwo,
            AppCompatTextView textMenuTwo,
            LinearLayout linearMenuThree,
            AppCompatTextView textMenuThree,
            LinearLayout linearMenuFour,
            AppCompatTextView textMenuFour,
            LinearLayout linearMenuFive,
            AppCompatTextView textMenuFive,
            ImageView imageAction,
            TypeFaceTextView typeFaceTitle,
            ConstraintLayout constraintContent,
            FrameLayout frameOne,
            FrameLayout frameTwo,
            FrameLayout frameThree,
            GLTextureView glTextureView,
            ImageView imageFirstIcon,
            ImageView imageSecondIcon,
            ImageView imageThirdIcon,
            FrameLayout loading,
            FrameLayout frameFive,
            CustomGradientKt gradientFirst,
            FrameLayout frameSix,
            ConstraintLayout constraintSeven,
            CustomGradientKt gradientSecond,
            AppCompatImageView imageBackIcon,
            IMGTabLayout tabLayout,
            ConstraintLayout constraintEight,
            FrameLayout frameNine,
            TextView textTitle,
            View dividerOne,
            View dividerTwo,
            ViewPager2 viewPager,
            View bottomSheet,
            ImageView imageRotate,
            View replaceBg,
            View topBar,
            View topPanel,
            ConstraintLayout lutSeekbar,
            ImageView dragIndicator,
            View collageControls,
            ConstraintLayout adjustRecycler,
            ImageView adjustTitle,
            ImageView adjustReset,
            ImageView adjustUndo,
            CustomGradientKt lookupRecycler,
            TextView lookupTitle,
            FrameLayout lookupList,
            ImageView lookupSeekBar,
            View filterView) {
        // Assignment order is free here because each field is independent and final; only the
        // parameter order matters to callers.
        this.rootLayout = rootLayout;
        this.mainLayout = mainLayout;
        this.framePrimary = framePrimary;
        this.linearToolbar = linearToolbar;
        this.frameOverlay = frameOverlay;
        this.imagePrimary = imagePrimary;
        this.imageSecondary = imageSecondary;
        this.constraintPanel = constraintPanel;
        this.dividerView = dividerView;
        this.guideContainer = guideContainer;
        this.collageLayout = collageLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.replaceContainer = replaceContainer;
        this.linearBottomBar = linearBottomBar;
        this.textLabelOne = textLabelOne;
        this.constraintMenu = constraintMenu;
        this.frameMenu = frameMenu;
        this.linearMenuOne = linearMenuOne;
        this.textMenuOne = textMenuOne;
        this.linearMenuTwo = linearMenuTwo;
        this.textMenuTwo = textMenuTwo;
        this.linearMenuThree = linearMenuThree;
        this.textMenuThree = textMenuThree;
        this.linearMenuFour = linearMenuFour;
        this.textMenuFour = textMenuFour;
        this.linearMenuFive = linearMenuFive;
        this.textMenuFive = textMenuFive;
        this.imageAction = imageAction;
        this.typeFaceTitle = typeFaceTitle;
        this.constraintContent = constraintContent;
        this.frameOne = frameOne;
        this.frameTwo = frameTwo;
        this.frameThree = frameThree;
        this.glTextureView = glTextureView;
        this.imageFirstIcon = imageFirstIcon;
        this.imageSecondIcon = imageSecondIcon;
        this.imageThirdIcon = imageThirdIcon;
        this.loading = loading;
        this.frameFive = frameFive;
        this.gradientFirst = gradientFirst;
        this.frameSix = frameSix;
        this.constraintSeven = constraintSeven;
        this.gradientSecond = gradientSecond;
        this.imageBackIcon = imageBackIcon;
        this.tabLayout = tabLayout;
        this.constraintEight = constraintEight;
        this.frameNine = frameNine;
        this.textTitle = textTitle;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.viewPager = viewPager;
        this.bottomSheet = bottomSheet;
        this.imageRotate = imageRotate;
        this.replaceBg = replaceBg;
        this.topBar = topBar;
        this.topPanel = topPanel;
        this.lutSeekbar = lutSeekbar;
        this.dragIndicator = dragIndicator;
        this.collageControls = collageControls;
        this.adjustRecycler = adjustRecycler;
        this.adjustTitle = adjustTitle;
        this.adjustReset = adjustReset;
        this.adjustUndo = adjustUndo;
        this.lookupRecycler = lookupRecycler;
        this.lookupTitle = lookupTitle;
        this.lookupList = lookupList;
        this.lookupSeekBar = lookupSeekBar;
        this.filterView = filterView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same root that bind received. A caller that shows or attaches this view gets
        // the whole inflated tree, not one of the bound children.
        return rootLayout;
    }

    @NonNull
    public static ActivityCollageBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater builds no LayoutParams from the root element's layout
        // attributes, so whichever container later adds the view decides them.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCollageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attach, so the inflater uses parent only to build LayoutParams
        // for the root, and attaching is done by hand below. The layout resource id is obtained by
        // calling NPFog.d on a constant.
        View root = inflater.inflate(NPFog.d(2124732477), parent, false);
        // When attachToParent is true, parent must be non-null; a null parent makes the addView
        // call throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if a required view is missing the exception is thrown
        // after the root has already been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityCollageBinding bind(@NonNull View rootView) {
        // Every view below is required; the first one missing is reported by its id.
        int id;
        // Each step sets id before its lookup, so when a lookup returns null, break missingId
        // leaves the block with id still naming that view, and control falls to the throw at the
        // end. Getting through the whole block means every view was found, and the method returns
        // from inside it. Views are checked in this order, so when several are missing only the
        // first is reported. For example, with both framePrimary and tabLayout gone, the message
        // names framePrimary.
        missingId: {
            id = R.id.constraintMain;
            // Each typed lookup casts before the null test. If a view exists under this id but has
            // another class, this line throws ClassCastException instead of the missing-view
            // message. This view becomes the mainLayout constructor argument.
            ConstraintLayout constraintMain = (ConstraintLayout) AppUtils.findViewByIdRecursive(R.id.constraintMain, rootView);
            if (constraintMain == null) {
                break missingId;
            }

            id = R.id.framePrimary;
            FrameLayout framePrimary = (FrameLayout) AppUtils.findViewByIdRecursive(R.id.framePrimary, rootView);
            if (framePrimary == null) {
                break missingId;
            }

            id = R.id.linearToolbar;
            LinearLayout linearToolbar = (LinearLayout) AppUtils.findViewByIdRecursive(R.id.linearToolbar, rootView);
            if (linearToolbar == null) {
                break missingId;
            }

            id = R.id.frameOverlay;
            FrameLayout frameOverlay = (FrameLayout) AppUtils.findViewByIdRecursive(R.id.frameOverlay, rootView);
            if (frameOverlay == null) {
                break missingId;
            }

            id = R.id.imagePrimary;
            ImageView imagePrimary = (ImageView) AppUtils.findViewByIdRecursive(R.id.imagePrimary, rootView);
            if (imagePrimary == null) {
                break missingId;
            }

            id = R.id.imageSecondary;
            ImageView imageSecondary = (ImageView) AppUtils.findViewByIdRecursive(R.id.imageSecondary, rootView);
            if (imageSecondary == null) {
                break missingId;
            }

            id = R.id.constraintPanel;
            ConstraintLayout constraintPanel = (ConstraintLayout) AppUtils.findViewByIdRecursive(R.id.constraintPanel, rootView);
            if (constraintPanel == null) {
                break missingId;
            }

            id = R.id.dividerView;
            // Plain View lookups do no cast, so any widget class under this id is accepted; only
            // its absence fails.
            View dividerView = AppUtils.findViewByIdRecursive(R.id.dividerView, rootView);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.frameCanvas;
            // The frameCanvas view is passed in the guideContainer position. Several ids differ
            // from their field names, so the argument position in the constructor call decides
            // which field each view fills.
            FrameLayout guideContainer = (FrameLayout) AppUtils.findViewByIdRecursive(R.id.frameCanvas, rootView);
            if (guideContainer == null) {
                break missingId;
            }

            id = R.id.imgCollage;
            // The cast succeeds only if the layout declares CollageLayout, or a subclass of it,
            // under imgCollage.
            CollageLayout collageLayout = (CollageLayout) AppUtils.findViewByIdRecursive(R.id.imgCollage, rootView);
            if (collageLayout == null) {
                break missingId;
            }

            id = R.id.mCoordinatorLayout;
            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) AppUtils.findViewByIdRecursive(R.id.mCoordinatorLayout, rootView);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.constraintMainMenu;
            ConstraintLayout constraintMainMenu = (ConstraintLayout) AppUtils.findViewByIdRecursive(R.id.constraintMainMenu, rootView);
            if (constraintMainMenu == null) {
                break missingId;
            }

            id = R.id.frameBottom;
            // The frameBottom view becomes replaceContainer.
            FrameLayout replaceContainer = (FrameLayout) AppUtils.findViewByIdRecursive(R.id.frameBottom, rootView);
            if (replaceContainer == null) {
                break missingId;
            }

            id = R.id.linearBottomBar;
            LinearLayout linearBottomBar = (LinearLayout) AppUtils.findViewByIdRecursive(R.id.linearBottomBar, rootView);
            if (linearBottomBar == null) {
                break missingId;
            }

            id = R.id.textLabelOne;
            AppCompatTextView textLabelOne = (AppCompatTextView) AppUtils.findViewByIdRecursive(R.id.textLabelOne, rootView);
            if (textLabelOne == null) {
                break missingId;
            }

            id = R.id.constraintMenu;
            ConstraintLayout constraintMenu = (ConstraintLayout) AppUtils.findViewByIdRecursive(R.id.constraintMenu, rootView);
            if (constraintMenu == null) {
                break missingId;
            }

            id = R.id.frameMenu;
            FrameLayout frameMenu = (FrameLayout) AppUtils.findViewByIdRecursive(R.id.frameMenu, rootView);
            if (frameMenu == null) {
                break missingId;
            }

            id = R.id.linearMenuOne;
            LinearLayout linearMenuOne = (LinearLayout) AppUtils.findViewByIdRecursive(R.id.linearMenuOne, rootView);
            if (linearMenuOne == null) {
                break missingId;
            }

            id = R.id.textMenuOne;
            AppCompatTextView textMenuOne = (AppCompatTextView) AppUtils.findViewByIdRecursive(R.id.textMenuOne, rootView);
            if (textMenuOne == null) {
                break missingId;
            }

            id = R.id.linearMenuTwo;
            LinearLayout linearMenuTwo = (LinearLayout) AppUtils.findViewByIdRecursive(R.id.linearMenuTwo, rootView);
            if (linearMenuTwo == null) {
                break missingId;
            }

            id = R.id.textMenuTwo;
            AppCompatTextView textMenuTwo = (AppCompatTextView) AppUtils.findViewByIdRecursive(R.id.textMenuTwo, rootView);
            if (textMenuTwo == null) {
                break missingId;
            }

            id = R.id.linearMenuThree;
            LinearLayout linearMenuThree = (LinearLayout) AppUtils.findViewByIdRecursive(R.id.linearMenuThree, rootView);
            if (linearMenuThree == null) {
                break missingId;
            }

            id = R.id.textMenuThree;
            AppCompatTextView textMenuThree = (AppCompatTextView) AppUtils.findViewByIdRecursive(R.id.textMenuThree, rootView);
            if (textMenuThree == null) {
                break missingId;
            }

            id = R.id.linearMenuFour;
            LinearLayout linearMenuFour = (LinearLayout) AppUtils.findViewByIdRecursive(R.id.linearMenuFour, rootView);
            if (linearMenuFour == null) {
                break missingId;
            }

            id = R.id.textMenuFour;
            AppCompatTextView textMenuFour = (AppCompatTextView) AppUtils.findViewByIdRecursive(R.id.textMenuFour, rootView);
            if (textMenuFour == null) {
                break missingId;
            }

            id = R.id.linearMenuFive;
            LinearLayout linearMenuFive = (LinearLayout) AppUtils.findViewByIdRecursive(R.id.linearMenuFive, rootView);
            if (linearMenuFive == null) {
                break missingId;
            }

            id = R.id.textMenuFive;
            AppCompatTextView textMenuFive = (AppCompatTextView) AppUtils.findViewByIdRecursive(R.id.textMenuFive, rootView);
            if (textMenuFive == null) {
                break missingId;
            }

            id = R.id.imageAction;
            ImageView imageAction = (ImageView) AppUtils.findViewByIdRecursive(R.id.imageAction, rootView);
            if (imageAction == null) {
                break missingId;
            }

            id = R.id.typeFacTitle;
            TypeFaceTextView typeFaceTitle = (TypeFaceTextView) AppUtils.findViewByIdRecursive(R.id.typeFacTitle, rootView);
            if (typeFaceTitle == null) {
                break missingId;
            }

            id = R.id.constraintMain20;
            // constraintMain20 is checked separately from constraintMain; the two fill different
            // fields.
            ConstraintLayout constraintContent = (ConstraintLayout) AppUtils.findViewByIdRecursive(R.id.constraintMain20, rootView);
            if (constraintContent == null) {
                break missingId;
            }

            id = R.id.frameOne;
            FrameLayout frameOne = (FrameLayout) AppUtils.findViewByIdRecursive(R.id.frameOne, rootView);
            if (frameOne == null) {
                break missingId;
            }

            id = R.id.frameTwo;
            FrameLayout frameTwo = (FrameLayout) AppUtils.findViewByIdRecursive(R.id.frameTwo, rootView);
            if (frameTwo == null) {
                break missingId;
            }

            id = R.id.frameThree;
            FrameLayout frameThree = (FrameLayout) AppUtils.findViewByIdRecursive(R.id.frameThree, rootView);
            if (frameThree == null) {
                break missingId;
            }

            id = R.id.glTextureView;
            // The layout must declare a GLTextureView (or a subclass) under this id for the cast
            // to pass.
            GLTextureView glTextureView = (GLTextureView) AppUtils.findViewByIdRecursive(R.id.glTextureView, rootView);
            if (glTextureView == null) {
                break missingId;
            }

            id = R.id.imageFirstIcon;
            ImageView imageFirstIcon = (ImageView) AppUtils.findViewByIdRecursive(R.id.imageFirstIcon, rootView);
            if (imageFirstIcon == null) {
                break missingId;
            }

            id = 2131362986;
            if ((AppCompatImageView) AppUtils.findViewByIdRecursive(2131362986, rootView) == null) {
                break missingId;
            }

            id = R.id.imageSecondIcon;
            ImageView imageSecondIcon = (ImageView) AppUtils.findViewByIdRecursive(R.id.imageSecondIcon, rootView);
            if (imageSecondIcon == null) {
                break missingId;
            }

            id = R.id.imageThirdIcon;
            ImageView imageThirdIcon = (ImageView) AppUtils.findViewByIdRecursive(R.id.imageThirdIcon, rootView);
            if (imageThirdIcon == null) {
                break missingId;
            }

            id = R.id.frameFour;
            // frameFour is carried as the local named loading and fills the loading field.
            FrameLayout loading = (FrameLayout) AppUtils.findViewByIdRecursive(R.id.frameFour, rootView);
            if (loading == null) {
                break missingId;
            }

            id = R.id.frameFive;
            FrameLayout frameFive = (FrameLayout) AppUtils.findViewByIdRecursive(R.id.frameFive, rootView);
            if (frameFive == null) {
                break missingId;
            }

            id = R.id.gradientFirst;
            CustomGradientKt gradientFirst = (CustomGradientKt) AppUtils.findViewByIdRecursive(R.id.gradientFirst, rootView);
            if (gradientFirst == null) {
                break missingId;
            }

            id = R.id.frameSix;
            FrameLayout frameSix = (FrameLayout) AppUtils.findViewByIdRecursive(R.id.frameSix, rootView);
            if (frameSix == null) {
                break missingId;
            }

            id = R.id.constraintSeven;
            ConstraintLayout constraintSeven = (ConstraintLayout) AppUtils.findViewByIdRecursive(R.id.constraintSeven, rootView);
            if (constraintSeven == null) {
                break missingId;
            }

            id = R.id.gradientSecond;
            CustomGradientKt gradientSecond = (CustomGradientKt) AppUtils.findViewByIdRecursive(R.id.gradientSecond, rootView);
            if (gradientSecond == null) {
                break missingId;
            }

            id = R.id.imageBackIcon;
            AppCompatImageView imageBackIcon = (AppCompatImageView) AppUtils.findViewByIdRecursive(R.id.imageBackIcon, rootView);
            if (imageBackIcon == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            // tabLayout must be an IMGTabLayout; a plain tab widget under this id fails the cast.
            IMGTabLayout tabLayout = (IMGTabLayout) AppUtils.findViewByIdRecursive(R.id.tabLayout, rootView);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // R.id.toolbar is cast to ConstraintLayout here, while ActivityCollageResultBinding
            // casts the same id to a Toolbar. Each layout must declare the class its own binding
            // expects.
            ConstraintLayout constraintEight = (ConstraintLayout) AppUtils.findViewByIdRecursive(R.id.toolbar, rootView);
            if (constraintEight == null) {
                break missingId;
            }

            id = R.id.frameNine;
            FrameLayout frameNine = (FrameLayout) AppUtils.findViewByIdRecursive(R.id.frameNine, rootView);
            if (frameNine == null) {
                break missingId;
            }

            id = R.id.textTitle;
            TextView textTitle = (TextView) AppUtils.findViewByIdRecursive(R.id.textTitle, rootView);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.dividerOne;
            View dividerOne = AppUtils.findViewByIdRecursive(R.id.dividerOne, rootView);
            if (dividerOne == null) {
                break missingId;
            }

            id = R.id.dividerTwo;
            View dividerTwo = AppUtils.findViewByIdRecursive(R.id.dividerTwo, rootView);
            if (dividerTwo == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // Cast to the androidx ViewPager2 class; it fills the viewPager field.
            ViewPager2 viewPager = (ViewPager2) AppUtils.findViewByIdRecursive(R.id.viewPager, rootView);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.bottomSheet;
            // bottomSheet is kept as a plain View, so callers that need a specific layout type
            // must cast it themselves.
            View bottomSheet = AppUtils.findViewByIdRecursive(R.id.bottomSheet, rootView);
            if (bottomSheet == null) {
                break missingId;
            }

            id = R.id.imageRotate;
            ImageView imageRotate = (ImageView) AppUtils.findViewByIdRecursive(R.id.imageRotate, rootView);
            if (imageRotate == null) {
                break missingId;
            }

            id = R.id.replaceBg;
            View replaceBg = AppUtils.findViewByIdRecursive(R.id.replaceBg, rootView);
            if (replaceBg == null) {
                break missingId;
            }

            id = R.id.top_bar;
            View topBar = AppUtils.findViewByIdRecursive(R.id.top_bar, rootView);
            if (topBar == null) {
                break missingId;
            }

            id = R.id.topPanel;
            View topPanel = AppUtils.findViewByIdRecursive(R.id.topPanel, rootView);
            if (topPanel == null) {
                break missingId;
            }

            id = R.id.lut_seekbar;
            ConstraintLayout lutSeekbar = (ConstraintLayout) AppUtils.findViewByIdRecursive(R.id.lut_seekbar, rootView);
            if (lutSeekbar == null) {
                break missingId;
            }

            id = R.id.drag_indicator;
            ImageView dragIndicator = (ImageView) AppUtils.findViewByIdRecursive(R.id.drag_indicator, rootView);
            if (dragIndicator == null) {
                break missingId;
            }

            id = R.id.collage_controls;
            View collageControls = AppUtils.findViewByIdRecursive(R.id.collage_controls, rootView);
            if (collageControls == null) {
                break missingId;
            }

            id = R.id.adjust_recycler;
            // adjust_recycler is resolved as a ConstraintLayout, so the layout must declare that
            // class under this id.
            ConstraintLayout adjustRecycler = (ConstraintLayout) AppUtils.findViewByIdRecursive(R.id.adjust_recycler, rootView);
            if (adjustRecycler == null) {
                break missingId;
            }

            id = R.id.adjust_title;
            ImageView adjustTitle = (ImageView) AppUtils.findViewByIdRecursive(R.id.adjust_title, rootView);
            if (adjustTitle == null) {
                break missingId;
            }

            id = R.id.adjust_reset;
            ImageView adjustReset = (ImageView) AppUtils.findViewByIdRecursive(R.id.adjust_reset, rootView);
            if (adjustReset == null) {
                break missingId;
            }

            id = R.id.adjust_undo;
            ImageView adjustUndo = (ImageView) AppUtils.findViewByIdRecursive(R.id.adjust_undo, rootView);
            if (adjustUndo == null) {
                break missingId;
            }

            id = R.id.lookup_recycler;
            // lookup_recycler has the same CustomGradientKt class as gradientFirst and
            // gradientSecond. The three are interchangeable by type in the constructor call, so
            // their positions there alone decide which field each one fills.
            CustomGradientKt lookupRecycler = (CustomGradientKt) AppUtils.findViewByIdRecursive(R.id.lookup_recycler, rootView);
            if (lookupRecycler == null) {
                break missingId;
            }

            id = R.id.lookup_title;
            TextView lookupTitle = (TextView) AppUtils.findViewByIdRecursive(R.id.lookup_title, rootView);
            if (lookupTitle == null) {
                break missingId;
            }

            id = R.id.lookup_list;
            FrameLayout lookupList = (FrameLayout) AppUtils.findViewByIdRecursive(R.id.lookup_list, rootView);
            if (lookupList == null) {
                break missingId;
            }

            id = R.id.lookup_seek_bar;
            // lookup_seek_bar is resolved as an ImageView, so the layout must declare an
            // ImageView, or a subclass, under this id.
            ImageView lookupSeekBar = (ImageView) AppUtils.findViewByIdRecursive(R.id.lookup_seek_bar, rootView);
            if (lookupSeekBar == null) {
                break missingId;
            }

            id = R.id.filter_view;
            // filter_view is the last check. Once it passes, every value handed to the constructor
            // below is non-null.
            View filterView = AppUtils.findViewByIdRecursive(R.id.filter_view, rootView);
            if (filterView == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only here, after all child checks. A root of
            // another class therefore fails with ClassCastException, and only once every id was
            // found. The arguments follow the constructor's parameter order, which differs from
            // the order the fields are declared in.
            return new ActivityCollageBinding((ConstraintLayout) rootView, constraintMain,
                    framePrimary, linearToolbar, frameOverlay, imagePrimary, imageSecondary,
                    constraintPanel, dividerView, guideContainer, collageLayout, coordinatorLayout,
                    replaceContainer, linearBottomBar, textLabelOne, constraintMenu, frameMenu,
                    linearMenuOne, textMenuOne, linearMenuTwo, textMenuTwo, linearMenuThree,
                    textMenuThree, linearMenuFour, textMenuFour, linearMenuFive, textMenuFive,
                    imageAction, typeFaceTitle, constraintContent, frameOne, frameTwo, frameThree,
                    glTextureView, imageFirstIcon, imageSecondIcon, imageThirdIcon, loading,
                    frameFive, gradientFirst, frameSix, constraintSeven, gradientSecond,
                    imageBackIcon, tabLayout, constraintEight, frameNine, textTitle, dividerOne,
                    dividerTwo, viewPager, bottomSheet, imageRotate, replaceBg, topBar, topPanel,
                    lutSeekbar, dragIndicator, collageControls, adjustRecycler,
                    adjustTitle, adjustReset, adjustUndo, lookupRecycler, lookupTitle, lookupList,
                    lookupSeekBar, filterView);
        }
        // Reached only through break missingId. getResourceName turns the numeric id into its
        // package:type/entry form, such as "…:id/framePrimary". If id has no resource entry, it
        // throws Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no try block. The message is the fixed prefix
        // followed by the resource name from the line above.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
