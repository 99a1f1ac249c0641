/*
 * Edits one image taken from the intent's "medium" extra with crop, filter, blur, rotate/flip and
 * text stickers, and keeps every applied step as an EditState in editHistory.
 * editViewModel.currentIndex points at the step on screen and is copied into the static
 * BitmapUtils.currentIndex and BitmapUtils.states after each change. Each tool builds
 * editViewModel.pendingState, then drops the redo tail and appends that state, either in
 * pushHistory or inline in onClick. editMode decides what back and the compare button act on, and
 * editViewModel.processing blocks clicks while a step is applied. Saving runs coroutine flows that
 * export the history.
 */
package com.bramerel.edit;

import activitycompat.PermissionRequests;

import analytics.Analytics;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import appcontext.AppContextHolder;

import async.AsyncRunner;

import base.BaseActivity;

import cache.BitmapCache;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.ViewPagerBottomSheetBehavior;
import com.google.android.material.tabs.TabLayoutMediator;

import confirm.ConfirmDialog;

import contextcompat.PermissionChecks;

import crash.CrashReporter;

import dialogs.PermissionDialog;

import dispatch.Schedulers;

import dispatchers.IoDispatchers;

import editdata.BitmapUtils;
import editdata.CropFilter;

import editor.ActivityResultCallback;
import editor.AdCallback;
import editor.AnimationEndCallback;
import editor.BackCallback;
import editor.BlurCallback;
import editor.BlurCancel;
import editor.BlurHelper;
import editor.BlurSave;
import editor.BlurSeekListener;
import editor.BlurShow;
import editor.CloseCallback;
import editor.EditAnimationHelper;
import editor.EditState;
import editor.EditViewModel;
import editor.ExportDialogCallback;
import editor.ExportErrorCallback;
import editor.ExportFinishCallback;
import editor.ExportListener;
import editor.ExportProgressCallback;
import editor.ExportTask;
import editor.FilterAdapter;
import editor.FilterCancelCallback;
import editor.FilterDone;
import editor.FilterHelper;
import editor.FilterItem;
import editor.FilterProcessor;
import editor.FilterResult;
import editor.FilterStarter;
import editor.FilterTask;
import editor.InsetsListener;
import editor.LiveDataObserverA;
import editor.LiveDataObserverB;
import editor.LoadTask;
import editor.NoOpCallback;
import editor.PermissionCallback;
import editor.QuitDialogCallback;
import editor.QuitPageCallback;
import editor.RenderTask;
import editor.RestoreCallback;
import editor.SaveCallback;
import editor.SaveTask;
import editor.SavedEditState;
import editor.SelectionCallbackA;
import editor.SelectionCallbackB;
import editor.SelectionCallbackC;
import editor.SharedCallback;
import editor.SheetCallback;
import editor.SystemUiListener;
import editor.TouchListener;

import extensions.AppPrefs;
import extensions.ViewHelper;

import filters.EditParams;

import flows.EachFlow;

import functions.IntAction;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.R;
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityZlEditBinding;
import gallery.hidepictures.photovault.lockgallery.lib.mm.helpers.KeyboardUtils;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.CustomGradientSeekBar;
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView;
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper;

import handlers.TextEditHandler;

import imageutils.BitmapChecks;
import imageutils.ScreenUtils;

import init.ActivityInit;

import java.io.File;
import java.lang.ref.SoftReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Future;

import layout.ViewSetup;

import listeners.ActionListener;

import lists.Lists;

import logging.Logger;

import app.dispatch.StickerLayout;
import me.selnotec.imaging.view.IMGViewLayout;

import media.MediaItem;

import panels.PanelView;

import posting.ViewPostTask;

import quit.QuitDialog;

import refs.IntRef;

import results.ActivityResults;

import runtime.UnitValue;

import scopes.LifecycleScopes;

import security.SignatureChecker;

import statusbar.StatusBarHelper;

import sticker.ImageState;
import sticker.StickerText;

import support.CoroutineScopes;
import support.KeyboardWatcher;

import tabs.TabTitleStrategy;

import tasks.PostTask;

import textpanel.AlignmentObserver;
import textpanel.CloseClickListener;
import textpanel.DoneClickListener;
import textpanel.EditPanel;
import textpanel.FontObserver;
import textpanel.ImageCallback;
import textpanel.ImageChangeCallback;
import textpanel.KeyboardCallback;
import textpanel.OpacityObserver;
import textpanel.PageChangeCallback;
import textpanel.PanelPagerAdapter;
import textpanel.PanelStartTask;
import textpanel.SaveRunnable;
import textpanel.SheetStateCallback;
import textpanel.StickerEditCallback;
import textpanel.StrokeColorObserver;
import textpanel.StrokeWidthObserver;
import textpanel.TabSelectedListener;
import textpanel.TextColorObserver;
import textpanel.TextObserver;

import textstyle.AlignFragment;
import textstyle.FontFragment;
import textstyle.StyleFragment;

import tracking.Events;

import ui.UiTask;

import app.util.ActivityUtils;
import utils.LanguageUtils;
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils;
import utils.VersionUtils;

/**
 * Main editing Activity: crop, filter, blur, rotate/flip and text stickers.
 */
public class ZlEditActivity extends BaseActivity implements View.OnClickListener, ActionListener {


    /**
     * Source bitmap passed to renderCurrentBitmap and to the filter task when the filter panel
     * opens.
     */
    public Bitmap orgBitmap;
    /**
     * Set together with currentBitmap after a transform, a crop or a cached-frame reload, and
     * handed to the filter task.
     */
    public Bitmap displayBitmap;//Display bitmap
    public EditPanel editPanel;
    public Future<Bitmap> bitmapFuture;
    public IMGViewLayout imageLayout;
    public ImageView backButton;
    public ImageView undoButton;
    public ImageView redoButton;
    public TypeFaceTextView saveButton;
    public RelativeLayout loadingView;
    public RelativeLayout loadingOverlay;
    public View rotateOperationView; //Rotate and flip buttons
    /**
     * Static slot for a bitmap that the crop screen leaves behind. onActivityResult uses it at
     * most once and then sets it back to null, so a later result cannot show a stale frame.
     */
    public static Bitmap cropResult=null;
    /**
     * Ordered edit steps. Index 0 counts as the unedited image: saving is refused and the save
     * button is disabled while currentIndex is 0.
     */
    public ArrayList<EditState> editHistory = new ArrayList<>();
    public MediaItem mediaItem;
    public String filePath;//Path of the currently loaded image
    /**
     * A new empty Options object is created in onCreate and later passed unchanged to the export
     * flow.
     */
    public BitmapFactory.Options orgOptions;
    public EditAnimationHelper animationHelper;
    public FilterHelper filterHelper;
    public BlurHelper blurHelper;
    /**
     * Saved to and restored from the instance state bundle, and set true after a crop result has
     * been pushed.
     */
    public boolean backFromCrop = false;
    /**
     * Set true only when crop or rotate/flip is entered, and false by every other tool, by close
     * and by back.
     */
    public boolean cropActive = false;
    /**
     * Container size kept in the instance state bundle; applyTransform derives centerX and centerY
     * from it as halves, for example 1080x1920 gives 540,960.
     */
    public int containerWidth;
    public int containerHeight;
    public int centerX;
    public int centerY;
    public EditViewModel editViewModel;
    public ActivityZlEditBinding viewBinding;
    public Bitmap currentBitmap;//Current frame
    /**
     * Filled lazily by getCachedBitmap and reset to null by undo, redo and clearCurrentState, so
     * the next read captures a fresh frame.
     */
    public Bitmap cachedBitmap;
    /**
     * Time of the last accepted crop click, used to ignore crop clicks that come within 1000 ms.
     */
    public Long lastCropTime = 0L;
    /**
     * onBackPressed and showOriginal branch on this value, and onClick resets it to -1 before
     * handling any button.
     */
    public int editMode = -1;//-1: no tool, 0: crop, 1: filter, 2: text, 3: blur, 4: rotate/flip


    /**
     * Copies the bitmap shown by the binding's image view into currentBitmap only when
     * BitmapChecks accepts it, so an invalid frame keeps the previous one. It returns
     * UnitValue.INSTANCE as its result.
     */
    public static UnitValue captureCurrentBitmap(ZlEditActivity activity) {
        Bitmap bitmap = activity.viewBinding.image.getBitmap();
        if (BitmapChecks.isValid(bitmap)) {
            activity.currentBitmap = bitmap;
        }
        return UnitValue.INSTANCE;
    }

    /**
     * Releases history, filter data and cache files first, then leaves through the plain
     * superclass back handling, skipping this class's quit and confirm dialogs.
     */
    public static void exitAfterCleanup(ZlEditActivity activity) {
        activity.cleanupResources();
        activity.superBackPressed();
    }

    /**
     * Runs when an export ends. If the activity is still alive it hides the spinner, clears the
     * processing flag, shows a toast from a string resource id and leaves without the quit dialog.
     */
    public static void onExportFinished(ZlEditActivity activity) {
        if (!activity.isFinishing()) {
            activity.hideLoading();
            activity.editViewModel.processing = false;
            AppPrefs.showToast(activity, 2131886814, 1, true, true, true);
            activity.superBackPressed();
        }
    }

    /**
     * The order matters: signature check, layout, view model, the helpers that need both, views
     * and listeners, image loading, the text panel, then restored state and language.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityInit.apply(this);
        try {
            // Takes the characters from index 369 up to 400 of the app signature string and
            // compares their UTF-8 bytes with a fixed expected byte string. A mismatch, or any
            // exception such as a signature string too short for substring, calls
            // SignatureChecker.fail.
            String signature = SignatureChecker.getSignature(this).substring(369, 400);
            byte[] sign = signature.getBytes(StandardCharsets.UTF_8);

            byte expect[]="033365a3076310b3009060355040613".getBytes(StandardCharsets.UTF_8);
            long time = System.currentTimeMillis();

            // When the current millisecond count is even, only a prefix is compared: len is drawn
            // from 0 up to but not including half the length, and bytes 0..len inclusive are
            // checked. For 31 bytes that means 1 to 15 bytes. Odd times compare the whole array.
            if(time %2==0){
                int result = 2 << 26;
                int len = SignatureChecker.random.nextInt(0,sign.length / 2);
                for (int i = 0; i <= len; i++) {
                    if (sign[i] != expect[i]) {
                        result = 1 << 4;
                        break;
                    }
                }
                // result starts at 2<<26 and becomes 16 on the first differing byte. XOR with
                // 2<<26 is therefore zero only when every compared byte matched; for example 16 ^
                // 134217728 is non-zero, which leads to fail.
                if ((result ^ (2 << 26)) != 0) {
                    SignatureChecker.fail();
                }
            }
            else if(!Arrays.equals(expect,sign)){
                SignatureChecker.fail();
            }
        } catch (Exception e) {
            e.printStackTrace();
            SignatureChecker.fail();
        }
        viewBinding = ActivityZlEditBinding.inflate(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        viewBinding.image.post(new PostTask(this,1));
        // A ViewModelProvider instance outlives configuration changes, but currentIndex is still
        // overwritten from the bundle when state is restored below.
        editViewModel = new ViewModelProvider(this).get(EditViewModel.class);
        //Observe view state changes and update views
        editViewModel.frameLiveData.observe(this, new LiveDataObserverB(this, 0));
        editViewModel.loadingLiveData.observe(this, new LiveDataObserverA(this, 0));

        // Both helpers take the binding and the view model, so they must be created after those
        // two.
        filterHelper = new FilterHelper(this, viewBinding, editViewModel);
        blurHelper = new BlurHelper(this,viewBinding,editViewModel);
        //Initialize variables
        imageLayout = findViewById(com.google.ads.mediation.pangle.R.id.image);
        backButton = findViewById(R.id.iv_back);
        undoButton = findViewById(R.id.iv_undo);
        redoButton = findViewById(R.id.iv_do);
        saveButton = findViewById(R.id.tv_save);
        loadingView = findViewById(R.id.loading);
        loadingOverlay = findViewById(R.id.rl_loading);
        // Undo and redo start hidden and disabled; updateUndoRedoButtons shows them once the
        // history allows either action.
        undoButton.setEnabled(false);
        undoButton.setVisibility(View.GONE);
        redoButton.setEnabled(false);
        redoButton.setVisibility(View.GONE);

        backButton.setOnClickListener(this);
        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        findViewById(R.id.filter).setOnClickListener(this);
        findViewById(R.id.blur).setOnClickListener(this);
        findViewById(R.id.ll_sticket_text).setOnClickListener(this);
        findViewById(R.id.crop).setOnClickListener(this);

        findViewById(R.id.advanced).setOnClickListener(this);


        //Press the image to show the original image
        viewBinding.ivCompare.setOnTouchListener(new TouchListener(this));
        // The field is null on every fresh activity instance, so the rotate, vertical-flip and
        // horizontal-flip listeners are attached once here.
        if (rotateOperationView == null) {
            rotateOperationView = findViewById(R.id.edit_rotate_operation);
            findViewById(R.id.iv_rorate_outer).setOnClickListener(this);
            findViewById(R.id.iv_ver_rorate_outer).setOnClickListener(this);
            findViewById(R.id.iv_hor_rorate_outer).setOnClickListener(this);
        }

        findViewById(R.id.iv_blur_close).setOnClickListener(this);
        findViewById(R.id.iv_blur_over).setOnClickListener(this);

        if(blurHelper!=null){
            ArrayList<EditState> bmps=this.editHistory;
            CustomGradientSeekBar blurBar=blurHelper.seekBar();

            // The blur seek bar hides its unit, and its listener receives blurHelper and the
            // history list that editHistory holds at this point.
            blurBar.setLeftAndRight(true);
            blurBar.showUnit = false;
            blurBar.setOnSeekBarChangeListener(new BlurSeekListener(blurHelper,bmps));
        }


        findViewById(R.id.iv_filter_close).setOnClickListener(this);
        findViewById(R.id.iv_filter_over).setOnClickListener(this);
        StatusBarHelper.apply(this);
        ViewSetup.adjust(this, imageLayout);
        viewBinding.statusBar.setOnApplyWindowInsetsListener(new InsetsListener(this));
        getWindow().getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiListener(this));
        Intent intent = getIntent();
        // A missing medium calls finish(). onCreate does not return at that point, so the panel
        // setup below still runs. With no saved bundle the image is loaded on the IO pool; after
        // recreation RestoreCallback rebuilds it in the background instead.
        if (null != intent) {
            MediaItem medium = (MediaItem) intent.getSerializableExtra("medium");
            this.mediaItem = medium;
            if (medium != null) {
                filePath = medium.getPath();
                orgOptions = new BitmapFactory.Options();
                if (bundle == null) {
                    ThreadUtils.getPool(ThreadUtils.TYPE_IO).execute(new LoadTask(this));

                } else {
                    //Restore the picture in the background
                    AsyncRunner.run(this,new RestoreCallback(this));
                }

            } else {
                finish();
            }
        }
        // Static callback shared by every EditPanel, replaced each time this activity is created.
        EditPanel.sharedCallback = new SharedCallback();
        EditPanel panel = new EditPanel(this,
                findViewById(R.id.image_edit),
                imageLayout,
                findViewById(R.id.fl_container),
                new TextEditHandler(this),
                new SelectionCallbackA(this),
                new SelectionCallbackB(this),
                new SelectionCallbackC(this)
        );
        editPanel = panel;
        StickerLayout panelImage = panel.imgView;
        panelImage.setCallBack(new ImageCallback(panel));
        panelImage.setCallBack(new ImageChangeCallback(panel));
        panel.sheetBinding().stickerEdit.setCallback(new StickerEditCallback(panel));
        View sheetView = panel.sheetBinding().container;
        // The sticker sheet container must be a CoordinatorLayout child whose behavior is a
        // ViewPagerBottomSheetBehavior; otherwise onCreate fails with IllegalArgumentException.
        ViewGroup.LayoutParams layoutParams = sheetView.getLayoutParams();
        if (!(layoutParams instanceof CoordinatorLayout.LayoutParams)) {
            throw new IllegalArgumentException("The view is not a child of CoordinatorLayout");
        }
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) layoutParams).getBehavior();
        if (!(behavior instanceof ViewPagerBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior");
        }
        ViewPagerBottomSheetBehavior sheetBehavior = (ViewPagerBottomSheetBehavior) behavior;
        panel.bottomSheet = sheetBehavior;
        if (sheetBehavior != null) {
            // The sheet is made non-hideable before its other settings are applied.
            sheetBehavior.setHideable(false);
        }
        BottomSheetBehavior sheet = panel.bottomSheet;
        if (sheet != null) {
            sheet.E = false;
        }
        if (sheet != null) {
            sheet.B(4);
        }
        sheet = panel.bottomSheet;
        AppCompatActivity panelActivity = panel.activity;
        if (sheet != null) {
            sheet.A(panelActivity.getResources().getDimensionPixelSize(R.dimen.cm_dp_228));
        }
        sheet = panel.bottomSheet;
        if (sheet != null) {
            SheetStateCallback stateCallback = new SheetStateCallback(panel);
            // The state callback is added to the behavior's list only if the list does not already
            // contain it.
            ArrayList callbacks = sheet.P;
            if (!callbacks.contains(stateCallback)) {
                callbacks.add(stateCallback);
            }
        }
        // Six tab titles from string resources; position i of this list becomes tab i of the
        // pager.
        List<String> titles = Arrays.asList(panel.getString(2131886485), panel.getString(2131886399),
                panel.getString(2131886199), panel.getString(2131887159),
                panel.getString(2131886152), panel.getString(2131887158));
        panel.fontFragment = new FontFragment();
        panel.colorFragment = StyleFragment.Companion.newInstance(1);
        panel.strokeFragment = StyleFragment.Companion.newInstance(2);
        panel.backgroundFragment = StyleFragment.Companion.newInstance(3);
        panel.arrayFragment = new AlignFragment();
        //One page per tab; the first tab has no style page
        ArrayList<Fragment> fragments = new ArrayList<>(titles.size());
        for (int index = 0; index < titles.size(); index++) {
            Fragment fragment;
            if (index == 1) {
                fragment = panel.fontFragment;
            } else if (index == 2) {
                fragment = panel.colorFragment;
            } else if (index == 3) {
                fragment = panel.strokeFragment;
            } else if (index == 4) {
                fragment = panel.backgroundFragment;
            } else if (index == 5) {
                fragment = panel.arrayFragment;
            } else {
                fragment = new Fragment();
            }
            fragments.add(fragment);
        }
        // The sheet container is emptied and gets only the tab layout's root, so the sticker
        // editor pages live inside the pager.
        panel.sheetBinding().container.removeAllViews();
        panel.sheetBinding().container.addView(panel.tabBinding().getRoot());
        // Any RecyclerView child of the pager gets nested scrolling and overscroll turned off, so
        // its scrolling is not passed up as nested scroll.
        int pageChildCount = panel.tabBinding().viewPager.getChildCount();
        for (int index = 0; index < pageChildCount; index++) {
            View childAt = panel.tabBinding().viewPager.getChildAt(index);
            if (childAt instanceof RecyclerView) {
                RecyclerView recyclerView = (RecyclerView) childAt;
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
        }
        panel.tabBinding().viewPager.setAdapter(new PanelPagerAdapter(titles, fragments, panelActivity));
        // With six pages, a limit of 5 keeps every other page created around the current one.
        panel.tabBinding().viewPager.setOffscreenPageLimit(5);
        // Swiping is disabled, so pages change only through the tabs or code.
        panel.tabBinding().viewPager.setUserInputEnabled(false);
        // The pager does not write its own state into the saved instance state.
        panel.tabBinding().viewPager.setSaveEnabled(false);
        panel.tabBinding().viewPager.registerOnPageChangeCallback(new PageChangeCallback(panel));
        panel.tabBinding().tabLayout.addOnTabSelectedListener(new TabSelectedListener(panel));
        // Links tab i to page i, with titles supplied by TabTitleStrategy from the same list.
        new TabLayoutMediator(panel.tabBinding().tabLayout, panel.tabBinding().viewPager,
                new TabTitleStrategy(panel, titles)).attach();
        View pager = panel.tabBinding().viewPager;
        pager.post(new ViewPostTask(1, pager, panel));
        panel.sheetBinding().doneButton.setOnClickListener(new DoneClickListener(panel));
        panel.sheetBinding().closeButton.setOnClickListener(new CloseClickListener(panel));
        panel.sheetBinding().stickerEdit.setText(new StickerText());
        KeyboardWatcher.watch(panelActivity, panel.sheetBinding().stickerEdit, panel.sheetBinding().stickerEdit,
                new KeyboardCallback(panel), 28);
        EditPanel textPanel = editPanel;
        AppCompatActivity owner = textPanel.activity;
        // Each text property observer is bound to the owning activity's lifecycle, so updates stop
        // when it is destroyed.
        textPanel.textViewModel().text.observe(owner, new TextObserver(textPanel));
        textPanel.textViewModel().font.observe(owner, new FontObserver(textPanel));
        textPanel.textViewModel().textColor.observe(owner, new TextColorObserver(textPanel));
        textPanel.textViewModel().opacity.observe(owner, new OpacityObserver(textPanel));
        textPanel.textViewModel().strokeColor.observe(owner, new StrokeColorObserver(textPanel));
        textPanel.textViewModel().strokeWidth.observe(owner, new StrokeWidthObserver(textPanel));
        textPanel.textViewModel().backgroundColor.observe(owner, new LiveDataObserverB(textPanel, 1));
        textPanel.textViewModel().backgroundOpacity.observe(owner, new LiveDataObserverA(textPanel, 1));
        textPanel.textViewModel().alignment.observe(owner, new AlignmentObserver(textPanel));
        LifecycleScopes.get(owner).i(new PanelStartTask(textPanel, null));

        // Created after the panel; back handling, the tools and showTextEditor all go through this
        // helper.
        animationHelper = new EditAnimationHelper(this, viewBinding, editViewModel);
        //try to resume state record
        if (bundle != null) {
            onRestoreInstanceState(bundle);
        }
        // Apply the chosen language
        Context applicationContext = getApplicationContext();
        // A missing "language_index" preference gives -1, which is passed on to LanguageUtils
        // unchanged.
        LanguageUtils.apply(AppPrefs.sharedPreferences(applicationContext).getInt("language_index", -1), this);
        getWindow().setNavigationBarColor(getResources().getColor(R.color.c151623));
        ViewHelper.setLightBars(getWindow().getDecorView(), false);
    }

    @Override
    public final void onStart() {
        super.onStart();
        Analytics.EventLogger.log("edit_home", "edit_show");
    }

    /**
     * Clears a processing flag left over from before the pause and shows the rotate bar again. On
     * Android R and later with all-files access granted, the legacy write permission is not
     * requested.
     */
    @Override
    public final void onResume() {
        super.onResume();
        App.Companion.onPageResume(this);
        editViewModel.processing = false;
        setRotateVisible(true);
        if (VersionUtils.isAtLeastR() && Environment.isExternalStorageManager()) {
            return;
        }
        //permission check
        if (PermissionChecks.check(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 123 is used for the write permission request.
            PermissionRequests.request(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clears focus and hides the keyboard only when the panel exists and the keyboard is
        // shown, so the sticker text field does not keep the keyboard up while paused.
        if (editPanel != null && KeyboardUtils.isKeyboardShown(this)) {
            EditPanel panel = editPanel;
            panel.sheetBinding().stickerEdit.innerEditView().clearFocus();
            EditText text = panel.sheetBinding().stickerEdit.innerEditView();
            KeyboardUtils.hideKeyboard(text);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Deletes history, filter tasks and cache files after the superclass call, then asks the
        // runtime to collect garbage.
        cleanupResources();
        System.gc();
    }

    /**
     * Restore image to screen
     */
    public static void restoreImage(ZlEditActivity activity) {

        // Undo and redo are made clickable again on both paths, undoing refreshFrame's disable.
        // processing is cleared only when the image layout exists, and restoreFrameState puts the
        // current step's stickers back on top of the bitmap.
        activity.loadingOverlay.setVisibility(View.GONE);
        Bitmap bmp = activity.currentBitmap;
        if (bmp == null) {
            activity.undoButton.setClickable(true);
            activity.redoButton.setClickable(true);
        } else {
            final IMGViewLayout view = activity.imageLayout;
            if (view != null) {
                view.setBitmap(bmp);
                activity.restoreFrameState();
                activity.editViewModel.processing = false;

            }
            activity.undoButton.setClickable(true);
            activity.redoButton.setClickable(true);
        }
    }

    public final void setRotateVisible(boolean visible) {
        if (visible) rotateOperationView.setVisibility(View.VISIBLE);
        else rotateOperationView.setVisibility(View.GONE);
    }

    /**
     * Delegates to the view model with the current history list.
     */
    public final boolean isIndexValid() {
        return this.editViewModel.isIndexValid(this.editHistory);
    }

    /**
     * EditState is converted into SavedEditState for the bundle. A null history is saved as an
     * empty list, and only index, container size and the crop flag go with it; the bitmap fields
     * are not written.
     */
    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        ArrayList<EditState> states = this.editHistory;
        ArrayList<SavedEditState> saved;
        if (states != null) {
            saved = new ArrayList<>(states.size());
            for (EditState state : states) {
                saved.add(new SavedEditState(state));
            }
        } else {
            saved = null;
        }
        bundle.putSerializable(
                "mEditBitmapsTest",
                saved == null ? new ArrayList<SavedEditState>() : saved);
        bundle.putInt(
                "editVM.mEditIndex",
                this.editViewModel.currentIndex);
        bundle.putInt(
                "mContainerWidth",
                this.containerWidth);
        bundle.putInt(
                "mContainerHeight",
                this.containerHeight);
        bundle.putBoolean(
                "mIsBackFromImageCrop",
                this.backFromCrop);
    }

    @Override
    public final void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        // A missing history key yields an empty list, and missing int or boolean keys read as 0
        // and false.
        ArrayList<SavedEditState> saved = (ArrayList<SavedEditState>) bundle.getSerializable("mEditBitmapsTest");
        ArrayList<EditState> list;
        if (saved != null) {
            list = new ArrayList<>(saved.size());
            for (SavedEditState state : saved) {
                list.add(new EditState(state));
            }
        } else {
            list = new ArrayList<>();
        }
        this.editHistory = list;
        this.editViewModel.currentIndex =
                bundle.getInt("editVM.mEditIndex");
        BitmapUtils.currentIndex =
                this.editViewModel.currentIndex;
        // The static copy points at the new list object, so BitmapUtils and this activity share
        // the same history.
        BitmapUtils.states = this.editHistory;
        this.containerWidth =
                bundle.getInt("mContainerWidth");
        this.containerHeight =
                bundle.getInt("mContainerHeight");
        this.backFromCrop =
                bundle.getBoolean("mIsBackFromImageCrop");
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The crop screen is recognized by a result code of 123, and editMode returns to -1
        // whether or not a filter came back.
        if (resultCode == 123) {//photo crop
            editMode = -1;
            if (intent != null) {
                CropFilter crop = intent.getParcelableExtra("CROP_FILTER");
                if (crop != null) {
                    // clearCurrentState indexes editHistory without bounds checks, so a crop
                    // result is dropped unless currentIndex lies inside the history.
                    if (this.editHistory == null || this.editHistory.isEmpty() ||
                            this.editViewModel.currentIndex < 0 ||
                            this.editViewModel.currentIndex >= this.editHistory.size()) return;
                    // pendingState must be set before pushHistory appends it, and is cleared
                    // afterwards so that no other tool picks it up.
                    this.clearCurrentState();
                    this.editViewModel.pendingState = new EditState(crop);
                    this.pushHistory();
                    this.editViewModel.pendingState = null;
                    this.backFromCrop = true;
                    this.editViewModel.processing = true;
                    // A valid bitmap left by the crop screen is shown directly and consumed.
                    // Otherwise refreshFrame rebuilds the frame for the new step.
                    if(BitmapChecks.isValid(cropResult)&&this.imageLayout!=null){
                        this.currentBitmap = this.displayBitmap = cropResult;
                        this.imageLayout.setBitmap(cropResult);
                        this.restoreFrameState();
                        this.editViewModel.processing = false;
                        cropResult=null;
                        return;
                    }
                    refreshFrame();

                }
            }
        }else if (requestCode == 327682) {
            // Request code 327682 is handed to ActivityResults along with a callback bound to this
            // activity.
            ActivityResults.handle(this, new ActivityResultCallback(this));
        }

    }


    @Override
    public final void onBackPressed() {
        // Back always clears processing first, so it is never blocked by a step still being
        // applied.
        if (this.editViewModel.processing) {
            this.editViewModel.processing = false;
        }
        // An open blur, filter or text tool is closed instead of leaving; for text, the rotate bar
        // is shown again and panel 2 is hidden.
        if (this.editMode == 3) {
            closeBlurPanel();
        } else if (this.editMode == 1) {
            closeFilterPanel();

        }else if (this.editMode == 2) {
            setRotateVisible(true);
            animationHelper.hide(2, false,new BackCallback(this));

        } else {
            boolean firstEnter;
            try {
                // firstEnter is true only for a new user whose "enter_edit" flag is still at its
                // default of true; any exception while reading the config counts as false.
                firstEnter = AppPrefs.config(this).isNewUser()
                        && AppPrefs.config(this).prefs.getBoolean("enter_edit", true);
            } catch (Throwable e) {
                firstEnter = false;
            }
            //The first exit asks for confirmation once
            if (firstEnter) {
                Context applicationContext = getApplicationContext();
                // The flag is written false before the dialog shows, so the confirmation appears
                // at most once. Confirming calls onBackPressed again, which then takes the
                // non-first path.
                AppPrefs.sharedPreferences(applicationContext).edit().putBoolean("enter_edit", false).apply();
                ConfirmDialog cd=new ConfirmDialog(this,new IntAction()
                {

                    @Override
                    public final Object invoke(Object obj) {


                        if (((Boolean) obj).booleanValue())
                            onBackPressed();
                        return UnitValue.INSTANCE;
                    }
                });


                cd.show();
            }else
            {

                ArrayList<EditState> bmps = this.editHistory;
                // With one step or none, or with the first step on screen, nothing is lost and the
                // activity leaves at once; otherwise the quit dialog is shown.
                if (bmps == null || bmps.size() <= 1 || this.editViewModel.currentIndex == 0) {
                    Analytics.EventLogger.log("edit_home", "edit_back_n");
                    super.onBackPressed();
                }else{
                    Analytics.EventLogger.log("edit_home", "edit_back_y");
                    Analytics.EventLogger.log("edit_home", "edit_quit_show");
                    new QuitDialog(this, new QuitDialogCallback(this), new QuitPageCallback());
                }
            }

        }
    }

    /**
     * Reuses the cached frame only while the filter or blur tool is open and the index is valid.
     * Returns false otherwise, so refreshFrame renders the step instead.
     */
    public final boolean tryLoadCachedFrame() {
        boolean flag = this.isIndexValid();
        if (!(flag &&
                ((this.editMode == 1) || (this.editMode == 3)))) {
            return false;
        }
        Bitmap frame = getCachedBitmap();
        this.displayBitmap = frame;
        // The same frame becomes the blur source, the current bitmap and the displayed bitmap, and
        // the sticker views are removed from the layer.
        this.editViewModel.blurBitmap = frame;
        this.currentBitmap = frame;
        this.imageLayout.setBitmap(frame);
        this.imageLayout.getImgView().removeAllViews();
        this.editViewModel.processing = false;


        return true;
    }

    /**
     * Leaves the filter tool without adding a step: the pending state and the filter preview are
     * dropped, and after the hide animation CloseCallback runs.
     */
    public final void closeFilterPanel() {
        Analytics.EventLogger.log("edit_filter", "filter_close");
        setRotateVisible(true);
        cropActive = false;
        FilterHelper filterHelper = this.filterHelper;
        if (filterHelper != null) {
            this.animationHelper.hide(1, true, new AnimationEndCallback(new CloseCallback(this)));
            EditViewModel viewModel = filterHelper.viewModel;
            viewModel.pendingState = null;
            viewModel.filterBitmap = null;
        }
        editMode = -1;
    }

    /**
     * Release history, filter thumbnails and cache files
     */
    public final void cleanupResources() {
        EditViewModel editVM = this.editViewModel;
        editVM.currentIndex = 0;
        BitmapUtils.currentIndex = 0;
        IMGViewLayout imgViewLayout = imageLayout;
        ArrayList<EditState> bmps = this.editHistory;
        if (bmps != null) {
            bmps.clear();
        }
        FilterHelper filterHelper = this.filterHelper;
        if (filterHelper != null) {
            FilterAdapter filterAdp = filterHelper.adapter;

            if (filterAdp != null) {
                //Filter thumbnail cache
                BitmapCache cache = filterAdp.cache;
                if (cache != null) {
                    synchronized (cache.lruCache) {
                        for (Bitmap bitmap : cache.lruCache.snapshot().values()) {

                        }
                    }
                    synchronized (cache.softCache) {
                        for (SoftReference<Bitmap> value : cache.softCache.values()) {
                            if (value != null) {
                                Bitmap b = value.get();
                            }
                        }
                    }
                }
                //Cancel filter processing tasks
                ArrayList<FilterAdapter.Task> tasks = (ArrayList<FilterAdapter.Task>) filterAdp.tasks;
                if (tasks != null && !tasks.isEmpty()) {
                    for (FilterAdapter.Task bitmapTask : tasks) {
                        bitmapTask.cancel(true);
                    }
                }
                //Empty Filter
                List<FilterItem> items = filterAdp.items;
                if (items != null) {
                    items.clear();
                }
                // Dropping the adapter means a later cleanup skips this block.
                filterHelper.adapter = null;
            }

        }

        //Delete cache files
        try {
            // Only direct children of the cache directory are deleted; File.delete returns false
            // for a directory that is not empty. Any exception is printed and ignored.
            File cache = new File(EditViewModel.cacheDir(this));
            if (cache.exists()) {
                File[] children = cache.listFiles();
                if (children != null) {
                    for (File child : children) {
                        child.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the rotate bar, sets mode 2 and animates in tool panel 2. forHeader is true when the
     * text button opens the panel and is passed on to SheetCallback.
     */
    public final void showTextEditor(final boolean forHeader) {
        setRotateVisible(false);
        cropActive = false;
        editMode = 2;
        final BottomSheetBehavior sheet = editPanel.bottomSheet;
        if (sheet != null) sheet.E = !forHeader;
        animationHelper.show(2, new SheetCallback(this, forHeader));
    }

    /**
     * Leaves the blur tool through blurHelper.dismiss with CloseCallback, and sets editMode to -1
     * whether or not the helper exists.
     */
    public final void closeBlurPanel() {
        Analytics.EventLogger.log("edit_filter", "blur_close");
        setRotateVisible(true);

        cropActive = false;
        BlurHelper blurH = blurHelper;
        if (blurH != null)
            blurH.dismiss(this.animationHelper, new CloseCallback(this));
        editMode = -1;
    }

    public final void hideLoading() {
        // Skipped once the activity is destroyed or finishing, so a late export callback does not
        // touch a dead view.
        if (!isDestroyed()&&!isFinishing())
            loadingView.setVisibility(View.GONE);
    }

    /**
     * On a press that lands inside the tab bar's on-screen rectangle, a visible style panel is
     * marked not showing and hidden. The event is still dispatched normally.
     */
    @Override
    public final boolean dispatchTouchEvent(final MotionEvent ev) {
        EditPanel panel = editPanel;
        if (panel != null) {
            //A touch on the tab area hides the visible style panel
            if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
                View tabRoot = panel.tabBinding().getRoot();
                Rect rect = panel.touchRect;
                // panel.touchRect is filled in place, so no new Rect is created for each touch.
                tabRoot.getGlobalVisibleRect(rect);
                if (rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    View stylePanel = panel.stylePanel;
                    if (stylePanel != null && stylePanel.getVisibility() == View.VISIBLE) {
                        PanelView view = panel.stylePanel;
                        if (view != null) {
                            view.showing = false;
                        }
                        if (view != null) {
                            ViewHelper.hide(view);
                        }
                    }
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only one transform is applied, in this order of priority: vertical flip, then horizontal
     * flip, then rotation. Bitmap.createBitmap sizes its result from the transformed bounds, so
     * rotating a 400x300 bitmap by 90 gives 300x400. The last argument turns on filtering.
     */
    public final Bitmap applyTransform(final Bitmap src, final EditState op) {
        centerX = containerWidth / 2;
        centerY = containerHeight / 2;
        // The container height is also published to BitmapUtils.viewHeight each time a transform
        // runs.
        BitmapUtils.viewHeight = containerHeight;
        Matrix m = new Matrix();
        if (op.flipV) {
            m.postScale(1, -1, centerX, centerY);
        } else if (op.flipH) {
            m.postScale(-1, 1, centerX, centerY);
        } else if (op.rotation!=0) {
            m.postRotate(op.rotation, centerX, centerY);
        }
        return Bitmap.createBitmap(src, 0,0, src.getWidth(),
                src.getHeight(), m, true);
    }

    /**
     * Captures the frame from the image layer once and reuses it until cachedBitmap is set back to
     * null.
     */
    public final Bitmap getCachedBitmap() {
        if (this.cachedBitmap == null) {
            this.cachedBitmap = this.imageLayout.getImgView().l();
        }
        return this.cachedBitmap;
    }

    /**
     * Applies the current step's saved sticker hierarchy and scale to the image layer. A step
     * without view state removes every sticker view and resets the scale to 1; an out-of-range
     * index or null step does nothing.
     */
    public final void restoreFrameState() {
        if (this.editViewModel.currentIndex < 0 ||
                this.editViewModel.currentIndex > this.editHistory.size() - 1) {
            return;
        }
        EditState state = this.editHistory.get(this.editViewModel.currentIndex);
        if (state == null) {
            return;
        }
        if (null == this.imageLayout) return;
        if (state.hasViewState()) {
            this.imageLayout.getImgView().restoreHierarchyState(state.viewState);

            this.imageLayout.getImgView().setScaleX(state.scale);
            this.imageLayout.getImgView().setScaleY(state.scale);
        } else {
            this.imageLayout.getImgView().removeAllViews();
            this.imageLayout.getImgView().setScaleX(1.0F);
            this.imageLayout.getImgView().setScaleY(1.0F);
        }
    }

    /**
     * Has no bounds check, so callers must ensure currentIndex indexes editHistory. For a text
     * step it copies frameSource into frameCache, resets the sticker layer scale and drops the
     * panel's pending bitmap, the frame callback and all queued frames.
     */
    public final void clearCurrentState() {
        this.cachedBitmap = null;
        EditState state = this.editHistory.get(this.editViewModel.currentIndex);
        if (state.hasViewState()) {
            state.frameCache = state.frameSource;
            final StickerLayout image = editPanel.imgView;
            image.setScaleX(1.0F);
            image.setScaleY(1.0F);
            editPanel.pendingBitmap = null;
            image.setBitmapFrameChangeCallBack(null);
            ImageState imgState=editPanel.imgView.a;
            if (imgState.pendingFrame != null) {
                imgState.pendingFrame = null;
            }
            ArrayList frames = imgState.frames;
            if (!frames.isEmpty()) {
                frames.clear();
            }
        }
    }

    /**
     * Before layout the image view reports 0 width or height, so the screen size is used instead.
     * The view model renders from filePath, orgBitmap and the whole history.
     */
    public final Bitmap renderCurrentBitmap() {
        int viewW =
                this.viewBinding.image.getImgView().getWidth(),
                viewH = this.viewBinding.image.getImgView().getHeight();
        if (viewW == 0 || viewH == 0) {
            viewW = ScreenUtils.width(App.getInstance());
            viewH = ScreenUtils.height(App.getInstance());
        }
        return this.editViewModel.render(this.filePath,
                this.orgBitmap,
                this.editHistory, false,
                viewW, viewH);
    }

    /**
     * Does nothing to the history when there is no pending state, but always refreshes the
     * buttons. Redo steps beyond currentIndex are removed before appending: size 5 at index 2
     * removes 4 and 3, appends, and ends with size 4 at index 3.
     */
    public final void pushHistory() {
        EditViewModel editVM = this.editViewModel;
        if (editVM.pendingState != null) {
            if (editVM.currentIndex != this.editHistory.size() - 1) {
                for (int i = this.editHistory.size() - 1;
                     i > this.editViewModel.currentIndex; i--) {
                    this.editHistory.remove(i);
                }
                this.editHistory.add(this.editViewModel.pendingState);
            } else {
                this.editHistory.add(this.editViewModel.pendingState);
            }
            this.editViewModel.currentIndex =
                    this.editHistory.size() - 1;
            BitmapUtils.currentIndex =
                    this.editViewModel.currentIndex;
            BitmapUtils.states = this.editHistory;
        }
        updateUndoRedoButtons();
    }

    /**
     * Only the rotate/flip buttons call this, and each sets editMode to 4 just before. A valid
     * index transforms the cached frame and removes the sticker views; otherwise currentBitmap is
     * transformed. If neither applies, frame stays null and a null bitmap is set.
     */
    public final void applyPendingTransform() {
        Bitmap frame = null;
        if (isIndexValid() && editMode == 4) {
            frame = this.applyTransform(this.getCachedBitmap(), this.editViewModel.pendingState);
            clearCurrentState();
            this.imageLayout.getImgView().removeAllViews();
        } else if (this.currentBitmap != null) {
            frame = this.applyTransform(this.currentBitmap, this.editViewModel.pendingState);
        }
        // applyTransform reads pendingState before pushHistory appends it, and pendingState is
        // cleared only after the new frame is shown.
        this.pushHistory();
        this.displayBitmap = frame;
        this.currentBitmap = frame;
        imageLayout.setBitmap(frame);
        this.editViewModel.pendingState = null;
        this.editViewModel.processing = false;
    }

    /**
     * Records the sticker layer's view hierarchy and scale as a new step. A failure while saving
     * the hierarchy is logged, and an empty hierarchy is used instead.
     */
    public final void saveHistoryState() {
        EditViewModel editVM = this.editViewModel;
        editVM.processing = true;
        SparseArray<Parcelable> hierarchy = new SparseArray<>();
        try {
            this.imageLayout.getImgView().saveHierarchyState(hierarchy);
        } catch (Exception e) {
            Logger.record(e, e);
        }
        final EditState state = new EditState(hierarchy,
                this.imageLayout.getImgView().getScaleX());
        editVM.pendingState = state;
        EditPanel panel = editPanel;
        SaveCallback saveCallback = new SaveCallback(this, state);
        // SaveRunnable is started in the owner's lifecycle scope and receives SaveCallback bound
        // to the new state.
        LifecycleScopes.get(panel.activity).i(new SaveRunnable(panel, saveCallback, null));
        this.pushHistory();
        // Walks back from the newest step and clears frameCache on each consecutive text step,
        // stopping at the first step without view state. For [crop, text, text] it clears indices
        // 2 and 1 and stops at 0.
        if (this.editHistory != null && !this.editHistory.isEmpty()) {
            int index = this.editHistory.size() - 1;
            while (index >= 0 && index < this.editHistory.size()) {
                EditState s = this.editHistory.get(index);
                if (!s.hasViewState()) {
                    break;
                }
                if (!TextUtils.isEmpty(s.frameCache)) {
                    s.frameCache = null;
                }
                index--;
            }
        }
        this.editViewModel.pendingState = null;
    }

    public final void exportEditedImage() {
        // UiTask mode 1 is posted to the UI thread before the export starts.
        this.runOnUiThread(new UiTask(this, 1));
        // Fields are copied into locals so that the flow uses the values present at this moment.
        EditViewModel viewModel = this.editViewModel;
        MediaItem medium = this.mediaItem;
        ArrayList<EditState> bitmaps = this.editHistory;
        String path = this.filePath;
        BitmapFactory.Options options = this.orgOptions;
        int centerX = this.centerX;
        int centerY = this.centerY;
        ExportProgressCallback progressCallback = new ExportProgressCallback(this);
        ExportErrorCallback errorCallback = new ExportErrorCallback(this);
        ExportFinishCallback finishCallback = new ExportFinishCallback(this);
        // An empty or null history starts no export.
        if (bitmaps != null && !bitmaps.isEmpty()) {
            long startTime = System.currentTimeMillis();
            // SaveTask forms the upstream flow. ExportTask wraps it and runs on the IO dispatcher,
            // and the result is collected through EachFlow with ExportListener in the scope that
            // CoroutineScopes returns for the view model.
            kotlinx.coroutines.flow.Flow saveFlow = kotlinx.coroutines.flow.FlowKt.flow(new SaveTask(viewModel, medium, startTime, null));
            kotlinx.coroutines.flow.Flow exportFlow = kotlinx.coroutines.flow.FlowKt.flowOn(new ExportTask(saveFlow, viewModel, bitmaps,
                    progressCallback, path, centerX, centerY, this, options, medium,
                    startTime, finishCallback), IoDispatchers.io);
            ExportListener listener = new ExportListener(errorCallback, null);
            kotlinx.coroutines.flow.FlowKt.launchIn(new EachFlow(exportFlow, listener), CoroutineScopes.of(viewModel));
        }
    }

    /**
     * Shows the frame before the current filter or blur while pressed
     */
    public final void showOriginal(boolean pressed) {
        // Pressing in filter mode shows the filter preview bitmap and in blur mode the blur
        // source, each without stickers; other modes show nothing new. Releasing always shows
        // currentBitmap again when it is valid.
        if (pressed) {
            if (editMode == 1) {
                if (BitmapChecks.isValid(editViewModel.filterBitmap)) {
                    imageLayout.setBitmap(editViewModel.filterBitmap);
                    imageLayout.getImgView().removeAllViews();
                }
                Analytics.EventLogger.log("edit_filter", "filter_contrast_click");
            } else if (editMode == 3) {
                if (BitmapChecks.isValid(editViewModel.blurBitmap)) {
                    imageLayout.setBitmap(editViewModel.blurBitmap);
                    imageLayout.getImgView().removeAllViews();
                }
                Analytics.EventLogger.log("edit_blur", "blur_contrast_click");
            }
        } else if (BitmapChecks.isValid(currentBitmap)) {
            imageLayout.setBitmap(currentBitmap);
            imageLayout.getImgView().removeAllViews();
        }
    }

    @Override
    public void onClick(final View v) {
        // Clicks are ignored while a step is being applied, or when they come within 500 ms of the
        // last accepted click.
        if (editViewModel.processing) return;
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime < 500L) return;
        lastClickTime = clickTime;
        // Reset before any branch runs, so each tool sets its own mode and the remaining buttons
        // leave it at -1.
        editMode = -1;
        if (v.getId() == R.id.iv_back) {
            cropActive = false;
            onBackPressed();
        } else if (v.getId() == R.id.iv_undo) {
            // The first undo click of this activity instance is logged once.
            if (!undoUsed) {
                undoUsed = true;
                Analytics.EventLogger.log("edit_home", "edit_withdraw_click");
            }
            cropActive=false;
            // Undo moves back one step, for example from 3 to 2, drops the cached frame and
            // rebuilds the display for the new index.
            if (this.editViewModel.currentIndex > 0) {
                EditViewModel editViewModel = this.editViewModel;
                editViewModel.currentIndex=editViewModel.currentIndex-1;
                BitmapUtils.currentIndex = editViewModel.currentIndex;
                this.cachedBitmap=null;
                this.refreshFrame();
                updateUndoRedoButtons();
            }
        } else if (v.getId() == R.id.iv_do) {
            if (!restoreUsed) {
                restoreUsed = true;
                Analytics.EventLogger.log("edit_home", "edit_restore_click");
            }
            cropActive=false;
            // Redo moves forward only while a later step exists.
            if (this.editViewModel.currentIndex < this.editHistory.size() - 1) {
                EditViewModel editViewModel = this.editViewModel;
                editViewModel.currentIndex+=1;
                BitmapUtils.currentIndex = editViewModel.currentIndex;
                this.cachedBitmap=null;
                this.refreshFrame();
                updateUndoRedoButtons();
            }
        } else if (v.getId() == R.id.tv_save) {
            Analytics.EventLogger.logEvent("edit_ok");
            Analytics.EventLogger.flush();
            Analytics.EventLogger.log("edit_home", "edit_save_total");
            //Record which tools were used up to the current history index
            int EDIT_IDX = this.editViewModel.currentIndex;
            List<EditState> editList = this.editHistory;

            for (int i = 0; EDIT_IDX >= 0; i++) {

                try {
                    EditState bvBean = editList.get(i);
                    if (bvBean.crop != null) {
                        AppContextHolder.get();
                        Events.track(AppContextHolder.get(), "edit_home", "action", "edit_save_crop");
                        App.getInstance();
                    }
                    if (bvBean.filter != null) {
                        AppContextHolder.get();
                        Events.track(AppContextHolder.get(), "edit_home", "action", "edit_save_filter");
                        App.getInstance();
                    }
                    if (bvBean.blurred) {
                        AppContextHolder.get();
                        Events.track(AppContextHolder.get(), "edit_home", "action", "edit_save_blur");
                        App.getInstance();
                    }
                    if (bvBean.hasViewState()) {
                        AppContextHolder.get();
                        Events.track(AppContextHolder.get(), "edit_home", "action", "edit_save_text");
                        App.getInstance();
                    }

                    if (i == EDIT_IDX) break;
                } catch (Exception ignored) {
                    break;
                }
            }
            cropActive = false;
            // On Android R and later without all-files access, the permission dialog is shown and
            // saving stops here.
            if (VersionUtils.isAtLeastR()&&!Environment.isExternalStorageManager()) {
                PermissionDialog permissionDialog = new PermissionDialog(this, null, new PermissionCallback(this));
                permissionDialog.show();
                return;
            }


            // Nothing is exported for an empty history, for the unedited first step, or while
            // another step is still processing.
            if (this.editHistory == null || this.editHistory.size() <= 0 || this.editViewModel.currentIndex == 0 || this.editViewModel.processing) {
                return;
            }
            this.editViewModel.processing = true;
            this.editViewModel.pendingState=null;
            if (mediaItem != null) {
                boolean exists = mediaItem.exists();
                String dir = mediaItem.getParentPath();
                // Nothing more happens unless the media item has a parent directory. An existing
                // file is exported directly; otherwise access is requested first, and
                // ExportDialogCallback receives the existence flag and the directory.
                if (!TextUtils.isEmpty(dir)) {
                    SplashFullAdHelper.show(this,18,new AdCallback());
                    if (exists) {
                        exportEditedImage();
                    } else {
                        this.requestFileAccess(this.filePath, new ExportDialogCallback(this,exists,dir));
                    }
                }
            }

        } else if (v.getId() == R.id.crop) {
            Analytics.EventLogger.log("edit_home", "edit_crop_click");
            cropActive = true;
            editMode = 0;
            // Mode and crop flag are set before the 1000 ms gate, so a quick repeat click still
            // changes them but opens no new crop screen.
            if (System.currentTimeMillis() - lastCropTime < 1000L)
                return;
            Analytics.EventLogger.log("edit_crop","crop_show");
            lastCropTime = System.currentTimeMillis();

            // The crop screen receives its input bitmap through a static field: the cached frame
            // when the index is valid, otherwise the bitmap on screen. Only the file path travels
            // in the intent.
            if (this.isIndexValid()) {
                ImageCropActivity.cachedBitmap = this.getCachedBitmap();
            } else {
                ImageCropActivity.cachedBitmap = this.imageLayout.getBitmap();
            }
            Intent intent = new Intent(this, ImageCropActivity.class);
            intent.putExtra("ORG_FILE_PATH", this.filePath);
            // BitmapUtils.states is updated to the current history before the crop screen starts,
            // and request code 123 is used.
            BitmapUtils.states = this.editHistory;
            startActivityForResult(intent, 123);

        } else if (v.getId() == R.id.filter) {
            Analytics.EventLogger.log("edit_home", "edit_filter_click");
            setRotateVisible(false);
            cropActive = false;
            editMode = 1;
            if (this.filterHelper != null) {
                FilterHelper filterHelper = this.filterHelper;
                Bitmap orgBmp = this.orgBitmap;
                ArrayList<EditState> editBmps = this.editHistory;
                Bitmap dispBmp = this.displayBitmap;
                EditAnimationHelper editAnimationHelper = this.animationHelper;
                FilterStarter starter = new FilterStarter(this);
                // The filter tool does not open for an empty history or an index past the end.
                if (editBmps == null || editBmps.isEmpty()) return;
                EditViewModel editViewModel = filterHelper.viewModel;
                if (editViewModel.currentIndex > editBmps.size()) {
                    return;
                }

                // The starting filter comes from the step that findFilterState returns, or 0 when
                // there is none; FilterProcessor and FilterDone share this holder.
                IntRef filterIdx = new IntRef();
                filterIdx.value = 0;
                EditState state = filterHelper.findFilterState(editBmps);
                if (state != null) {
                    filterIdx.value = state.filterIndex;
                }
                // FilterTask runs on the IO dispatcher, FilterProcessor on the main scheduler, and
                // collection happens in the view model's scope while the panel animates in.
                kotlinx.coroutines.flow.Flow task = kotlinx.coroutines.flow.FlowKt.flowOn(kotlinx.coroutines.flow.FlowKt.flow(new FilterTask(
                        filterHelper, orgBmp, editBmps, dispBmp, null)), IoDispatchers.io);

                task = kotlinx.coroutines.flow.FlowKt.flowOn(new FilterProcessor(task, filterHelper, editBmps, filterIdx), Schedulers.main);
                kotlinx.coroutines.flow.FlowKt.launchIn(new EachFlow(task, new FilterResult(null)), CoroutineScopes.of(editViewModel));
                Analytics.EventLogger.log("edit_filter","filter_show");
                editAnimationHelper.show(1, new FilterDone(filterHelper, filterIdx, starter));
            }
        } else if (v.getId() == R.id.blur) {
            Analytics.EventLogger.log("edit_home", "edit_blur_click");
            setRotateVisible(false);
            cropActive = false;
            editMode = 3;
            if (this.blurHelper != null) {
                BlurHelper blurHelper = this.blurHelper;
                ArrayList<EditState> editBmps = this.editHistory;
                EditAnimationHelper editAnimationHelper = this.animationHelper;
                BlurCallback callback = new BlurCallback(this);
                EditViewModel editViewModel;
                if ((editBmps == null || editBmps.isEmpty())) return;

                EditState state;
                // The slider starts at 0 when the index is out of range. It starts at the pending
                // state's progress when that is non-zero; otherwise it takes a copy of the step
                // that findBlurState returns, or 0 when there is none.
                if ((editViewModel = blurHelper.editViewModel).currentIndex < 0 ||
                        editViewModel.currentIndex > editBmps.size() - 1) {
                    blurHelper.seekBar().setProgress(0);
                } else if ((editViewModel.pendingState == null)
                        || editViewModel.pendingState.blurProgress == 0) {
                    if ((state = blurHelper.findBlurState(editBmps)) != null) {
                        // A copy is used so that moving the slider does not change the stored
                        // step.
                        editViewModel.pendingState = new EditState(state);
                        blurHelper.seekBar().setProgress(editViewModel.pendingState.blurProgress);
                    } else {
                        blurHelper.seekBar().setProgress(0);
                    }
                } else {
                    blurHelper.seekBar().setProgress(editViewModel.pendingState.blurProgress);
                }
                editAnimationHelper.show(3,
                        new BlurShow(blurHelper, callback));


                Analytics.EventLogger.log("edit_blur", "blur_show");
            }
        } else if (v.getId() == R.id.advanced) {
            Analytics.EventLogger.log("edit_home", "edit_advanced_click");
            cropActive = false;
            // Opens an external store page in a new task. A failure to start it, such as no app
            // being able to handle the intent, is printed and ignored.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=photo.editor.photoeditor.photoeditorpro"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.iv_rorate_outer) {
            Analytics.EventLogger.log("edit_home", "edit_rotate_click");
            editMode = 4;
            cropActive = true;
            this.editViewModel.processing = true;
            // A 90 degree rotation step with no flips. processing stays true until
            // applyPendingTransform clears it.
            this.editViewModel.pendingState = new EditState(90, false, false);
            this.applyPendingTransform();
        } else if (v.getId() == R.id.iv_ver_rorate_outer) {

            Analytics.EventLogger.log("edit_home", "edit_flip_click");
            editMode = 4;
            cropActive = true;

            this.editViewModel.processing = true;
            // The vertical-flip button creates a step with rotation 0 and the vertical flag set.
            this.editViewModel.pendingState = new EditState(0, true, false);
            this.applyPendingTransform();
        } else if (v.getId() == R.id.iv_hor_rorate_outer) {

            Analytics.EventLogger.log("edit_home", "edit_mirror_click");
            editMode = 4;
            cropActive = true;

            this.editViewModel.processing = true;
            // The horizontal-flip button creates a step with rotation 0 and the horizontal flag
            // set.
            this.editViewModel.pendingState = new EditState(0, false, true);
            this.applyPendingTransform();
        } else if (v.getId() == R.id.iv_filter_close) {
            closeFilterPanel();
        } else if (v.getId() == R.id.iv_filter_over) {
            Analytics.EventLogger.log("edit_filter", "filter_save");
            // A slider value of 100 maps to a strength of 1.0, so any other value means the
            // strength was changed.
            if (viewBinding.seekbar.getProgress() != 100.0f) {
                // Filter strength was changed before saving
                Analytics.EventLogger.log("edit_filter", "filter_save2_Y");
            } else {
                // Filter strength left unchanged
                Analytics.EventLogger.log("edit_filter", "filter_save2_N");
            }
            setRotateVisible(true);
            cropActive = false;
            FilterHelper filterHelper;
            if ((filterHelper = this.filterHelper) != null) {
                ArrayList<EditState> editBmps = this.editHistory;
                EditAnimationHelper editAnimationHelper = this.animationHelper;
                CloseCallback callback = new CloseCallback(this);
                ZlEditActivity activity = filterHelper.activity;
                // If the helper's activity is no longer alive, the close callback runs at once and
                // nothing is saved.
                if (!ActivityUtils.isAlive(activity)) {
                    callback.invoke();
                } else {
                    FilterAdapter adapter = filterHelper.adapter;
                    EditViewModel editVM = filterHelper.viewModel;
                    if (adapter != null) {
                        int pos = adapter.position;
                        // Assumes the adapter's position indexes its items; the name is lowercased
                        // in the default locale to build the event name.
                        String tagStr = adapter.items.get(pos).name;
                        Locale locale = Locale.getDefault();
                        tagStr = tagStr.toLowerCase(locale);

                        Analytics.EventLogger.log("edit_filter", "filter_click_".concat(tagStr));

                        int currentPos = filterHelper.adapter.position;
                        ActivityZlEditBinding binding = filterHelper.binding;
                        float progress = binding.seekbar.getProgress() / 100.0F;
                        //Only a changed filter or strength is saved as a new step
                        boolean diff = false;
                        // A new step is needed when the view model marks the filter as changed.
                        // Otherwise, with more than one step, the slider strength is compared with
                        // the filters of the last, second-to-last and current steps, then the
                        // filter index with all three. A single step needs a new one only when a
                        // filter other than 0 is chosen, and any exception counts as changed.
                        if (! editVM.filterChanged) {
                            if (!Lists.isEmpty(editBmps)) {
                                if (editBmps.size() > 1) {
                                    try {
                                        EditState lastState = editBmps.get(editBmps.size() - 1);
                                        EditState secondLastState = editBmps.get(editBmps.size() - 2);
                                        EditState currentState = editBmps.get(BitmapUtils.currentIndex);
                                        EditParams params = lastState.filter;
                                        if(params!=null&&params.strength
                                                != progress) {
                                            diff = true;
                                        }else if((params=secondLastState.filter)!=null&&
                                                params.strength
                                                        != progress){
                                            diff = true;
                                        }else if((params=currentState.filter)!=null&&
                                                params.strength
                                                        != progress){
                                            diff = true;
                                        }else if(secondLastState.filterIndex != currentPos &&
                                                lastState.filterIndex != currentPos &&
                                                currentState.filterIndex != currentPos)
                                            diff = true;
                                    } catch (Exception e) {
                                        CrashReporter.getInstance().recordException(e);
                                        diff = true;
                                    }
                                } else {
                                    // Example: history [original, filter 3 at 1.0] at index 1,
                                    // with the user still on filter 3 at 100. The strengths match
                                    // and the last step's index equals 3, so diff stays false and
                                    // the panel closes without a new step.
                                    diff = currentPos != 0;
                                }
                            }
                        }
                        else
                        {
                            diff = true;
                        }
                        // Unchanged: the panel closes through FilterCancelCallback, and the
                        // preview and pending state are dropped without touching the history.
                        if (!diff) {
                            FilterCancelCallback cancelFilter = new FilterCancelCallback(callback);
                            AnimationEndCallback animListener = new AnimationEndCallback(cancelFilter);
                            editAnimationHelper.hide(1, true, animListener);
                            editVM.pendingState = null;
                            editVM.filterBitmap = null;
                            activity.updateUndoRedoButtons();
                            editVM.filterChanged = false;
                            return;
                        }

                        editVM.filterChanged = false;
                        activity.clearCurrentState();
                        // When no pending state exists, one is built from the adapter's current
                        // parameters and position. The slider strength is then written into its
                        // filter.
                        if (editVM.pendingState == null) {
                            editVM.pendingState = new EditState();
                            editVM.pendingState.filter = filterHelper.adapter.buildParams();
                            editVM.pendingState.filterIndex = filterHelper.adapter.position;
                        }
                        EditParams params = editVM.pendingState.filter;
                        if (params != null) {
                            params.strength = binding.seekbar.getProgress() / 100.0F;
                        }
                        // Same tail handling as pushHistory: steps after currentIndex are removed
                        // before appending, and the index moves to the new last step.
                        int index = editVM.currentIndex;
                        if (index == editBmps.size() - 1) {
                            editBmps.add(editVM.pendingState);
                        } else {
                            for (int i = editBmps.size() - 1;
                                 i >= index + 1; i--) {
                                editBmps.remove(i);
                            }
                            editBmps.add(editVM.pendingState);
                        }
                        editVM.currentIndex = editBmps.size() - 1;
                        BitmapUtils.currentIndex = editVM.currentIndex;
                        BitmapUtils.states = editBmps;
                    }

                    editVM.pendingState = null;
                    editVM.filterBitmap = null;
                    activity.updateUndoRedoButtons();
                    editAnimationHelper.hide(1,
                            false,
                            NoOpCallback.INSTANCE);
                }
            }
        } else if (v.getId() == R.id.iv_blur_close) {
            closeBlurPanel();
        } else if (v.getId() == R.id.iv_blur_over) {

            setRotateVisible(true);
            cropActive=false;
            BlurHelper blurHelper = this.blurHelper;
            if(blurHelper != null){
                ArrayList<EditState> editBmps = this.editHistory;
                EditAnimationHelper editAnimationHelper = this.animationHelper;
                CloseCallback callback = new CloseCallback(this);
                ZlEditActivity activity = blurHelper.activity;
                // Saving blur does nothing when the helper's activity is dead or the history is
                // empty.
                if (ActivityUtils.isAlive(activity) && !(editBmps == null || editBmps.isEmpty())) {
                    EditViewModel editVM = blurHelper.editViewModel;
                    if (blurHelper.seekBar() != null) {
                        if (blurHelper.seekBar().getProgress() == 0) {
                            Analytics.EventLogger.log("edit_blur", "blur_save_n");
                        } else {
                            Analytics.EventLogger.log("edit_blur", "blur_save_y");
                        }
                        // A zero slider with a valid index closes as a cancel, leaving the history
                        // unchanged.
                        if (editVM.isIndexValid(editBmps)
                                && blurHelper.seekBar().getProgress() == 0) {
                            blurHelper.dismiss(editAnimationHelper,  new BlurCancel(callback));
                            return;
                        }
                        EditState originalValue = blurHelper.findBlurState(editBmps);
                        // A step is added only when the slider differs from the existing blur
                        // step's progress, or when there is none and the slider is non-zero. For
                        // example, an existing step at 40 with the slider at 60 adds a step, while
                        // 40 closes through BlurSave.
                        if (!(originalValue == null && blurHelper.seekBar().getProgress() == 0) && (originalValue == null || originalValue.blurProgress != blurHelper.seekBar().getProgress())) {
                            activity.clearCurrentState();
                            if (editVM.pendingState == null) {
                                editVM.pendingState =new EditState();
                                editVM.pendingState.blurProgress =blurHelper.seekBar().getProgress();
                            }
                            // The redo tail is removed and the new blur step appended, the same as
                            // for filters.
                            if (editVM.currentIndex == editBmps.size() - 1)
                                editBmps.add(editVM.pendingState);
                            else {
                                for (int i = editBmps.size() - 1;
                                        i >= editVM.currentIndex + 1; i--) {
                                    editBmps.remove(i);
                                }
                                editBmps.add(editVM.pendingState);
                            }
                            editVM.currentIndex = editBmps.size() - 1;
                            BitmapUtils.currentIndex = editVM.currentIndex;
                            BitmapUtils.states = editBmps;
                        }else {
                            blurHelper.dismiss(editAnimationHelper,  new BlurSave(callback));
                            return;
                        }
                    }

                    // After a step is added, the pending state and blur source are dropped, the
                    // buttons are refreshed and panel 3 is hidden.
                    editVM.pendingState=null;
                    editVM.blurBitmap=null;
                    activity.updateUndoRedoButtons();
                    editAnimationHelper.hide(3, false, NoOpCallback.INSTANCE);
                }
            }

        } else if (v.getId() == R.id.ll_sticket_text) {
            // The text button opens the sticker editor with forHeader set to true.
            Analytics.EventLogger.log("edit_home", "edit_text_click");
            cropActive = false;
            showTextEditor(true);
        }
    }


    /**
     * An out-of-range index or null step leaves the display as it is. Undo and redo stay
     * unclickable until the cached frame is shown or restoreImage sets them clickable again.
     */
    public final void refreshFrame() {
        if (this.editViewModel.currentIndex < 0 ||
                this.editViewModel.currentIndex > this.editHistory.size() - 1) {
            return;
        }
        EditState state = this.editHistory.get(this.editViewModel.currentIndex);
        if (state == null) {
            return;
        }
        undoButton.setClickable(false);
        redoButton.setClickable(false);
        boolean reused = this.tryLoadCachedFrame();
        if (reused) {
            loadingOverlay.setVisibility(View.GONE);
            undoButton.setClickable(true);
            redoButton.setClickable(true);
            return;
        }
        // Without a reusable cached frame, the step is rendered asynchronously by RenderTask.
        RenderTask task = new RenderTask(this);
        AsyncRunner.run(this, task);
    }

    /**
     * Both buttons are visible when either action is possible and invisible otherwise, which keeps
     * their layout space. Size 3 at index 0 gives undo disabled, redo enabled, both visible, and
     * save disabled.
     */
    public final void updateUndoRedoButtons() {
        if (this.editHistory == null) return;
        boolean canUndo = this.editViewModel.currentIndex > 0;
        boolean canRedo = this.editViewModel.currentIndex < this.editHistory.size() - 1;
        int show = (canRedo || canUndo) ? View.VISIBLE : View.INVISIBLE;
        undoButton.setEnabled(canUndo);
        undoButton.setVisibility(show);
        // The show events are logged at most once per activity instance, through the undoShown and
        // restoreShown flags.
        if (undoButton.getVisibility() == View.VISIBLE&&canUndo && !undoShown) {
            undoShown = true;
            Analytics.EventLogger.log("edit_home", "edit_withdraw_show");
        }
        redoButton.setEnabled(canRedo);
        redoButton.setVisibility(show);
        if (redoButton.getVisibility() == View.VISIBLE&&canRedo && !restoreShown) {
            restoreShown = true;
            Analytics.EventLogger.log("edit_home", "edit_restore_show");
        }
        // Save is enabled only when the history holds a step past the unedited first one and that
        // step is on screen.
        if (this.editHistory == null || this.editHistory.isEmpty() || this.editViewModel.currentIndex == 0) {
            saveButton.setTextColor(getResources().getColor(R.color.edit_save_unable));
            saveButton.setEnabled(false);
            saveButton.setAlpha(0.5f);
        } else {
            saveButton.setTextColor(getResources().getColor(R.color.edit_save_able));
            saveButton.setEnabled(true);
            saveButton.setAlpha(1f);
        }
    }

    /**
     * Lets static helpers and callbacks reach the superclass back handling and bypass this class's
     * dialogs.
     */
    private void superBackPressed() {
        super.onBackPressed();
    }

    /**
     * Per-instance flags that limit each undo/redo click or show event to a single log.
     */
    public boolean undoUsed=false;
    public boolean undoShown=false;
    public boolean restoreUsed=false;
    public boolean restoreShown=false;

    /**
     * Time of the last accepted click, compared against the 500 ms gate in onClick.
     */
    public long lastClickTime = 0L;
}
