/*
 * Runs the collage editor screen. onCreate takes image paths from the saved state first and from
 * the launching intent otherwise, fills CollageViewModel with those paths and with layouts built
 * for that count, builds a PhotoEditor over the collage view, and sets up a bottom sheet with a
 * two-tab pager, a piece menu, and filter and adjust panels. Controls are view listeners and
 * LiveData observers that hold this activity and call back into it, and the heavy bindings and
 * helpers are created lazily on first use. A back press closes the innermost visible panel first
 * and offers a discard dialog only when none is open. EventBus handlers show the preview, finish
 * the screen, and swap the selected piece's image once the view model's load job has completed.
 */
package com.bramerel.edit.collage

import app.support.StoryTaskState
import app.util3.ActivityStack
import app.work.ops.AppContext
import launcher.CoroutineLauncher
import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.activity.SystemBarStyle
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.integrity.SignatureChecker
import app.editor.callbacks.ClickDispatcher
import collageevents.HiddenEvent
import collageevents.ImageReplacedEvent
import events.MediumPickedEvent as ReplaceImageEvent
import com.ga.editor.basecommon.language.LanguageUtils
import com.ga.editor.basecommon.liveeventbus.LiveEventBus
import com.lanbetec.photo.puzzle.MatrixUtils
import com.lanbetec.photo.puzzle.PuzzleLayout
import com.lanbetec.photo.puzzle.PuzzlePiece
import com.lanbetec.photo.puzzle.PuzzlePieceTile
import com.lanbetec.photoeditor.PhotoEditor
import com.lanbetec.photoeditor.RealPhotoEditor
import com.google.android.material.bottomsheet.ViewPagerBottomSheetBehavior
import com.google.android.material.tabs.TabLayoutMediator
import com.bramerel.edit.collage.collage.CollageGuideController
import com.bramerel.edit.collage.collage.CollageViewInitializer
import com.bramerel.edit.collage.collage.CollageViewModel
import com.bramerel.edit.neweditor.EditorEventHandler
import com.bramerel.edit.neweditor.EditorPanelAnimator2
import com.bramerel.edit.neweditor.FilterPanelHelper
import com.bramerel.edit.neweditor.LookupFilterItem
import com.bramerel.edit.neweditor.adjust.AdjustRVHelper
import app.cache.util.ColorResolver
import utils.DensityUtils
import app.cache.util.WindowUtils
import app.callbacks.CallbackDispatcher
import app.tasks.TaskRunnable
import app.dispatch4.CaseDispatchFunction
import app.dispatch.CollageAdjustCallback
import editoractions.PanelEndAction
import app.dispatch.SwitchRunnable
import gallery.hidepictures.photovault.lockgallery.biz.setDebouncedClick as clickWithInterval
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageData
import gallery.hidepictures.photovault.lockgallery.biz.gone
import gallery.hidepictures.photovault.lockgallery.biz.launchWhenState
import gallery.hidepictures.photovault.lockgallery.biz.select.CollageDetailHelper
import gallery.hidepictures.photovault.lockgallery.biz.select.ImgSelectViewModel
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.biz.beVisibleIf
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityCollageBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFilterPanelBinding
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.CancelEditConfirmDialog
import dispatch.DispatchRunnable
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.dispatch3.AppUtils
import np.NPFog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import previewevents.EditorRefreshEvent
import events.ShowPreviewEvent
import app.events.AppPreferences
import app.prefs.PreferenceStore as SharedPrefsHelper
import signature.SignatureVerifier
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.setLightSystemBars
import views.ImageViewUtils
import viewtasks.ViewPostRunnable
import app.layout.FitLinePuzzleLayout
import app.callbacks3.TaggedListener
import java.io.Serializable

/**
 * State is kept in public fields so that the listener and runnable objects built with this
 * activity (most take it plus an Int kind) can read it and call its methods.
 */
class CollageActivity : CollageBaseActivity() {

    /**
     * Assigned in onCreate only after the empty-path check. onBackPressed, updateRotateButton and
     * removeImageSelection cast it to RealPhotoEditor, and reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var photoEditor: PhotoEditor
    lateinit var viewModel: CollageViewModel
    /**
     * Created in onCreate. onBackPressed compares isShowing with true, so a null controller counts
     * as not showing.
     */
    var pieceController: CollageViewInitializer? = null

    /**
     * Set to true as soon as a ReplaceImageEvent with a non-empty path arrives, before the new
     * image loads and whether or not the load succeeds.
     */
    var replaced = false
    /**
     * Only hideLoading sets this, so a true value means the loading overlay has been dismissed.
     */
    var isLoading = false
    var isFirstShow = false
    var hasShownGuide = false
    var isEditing = false
    var puzzlePiece: PuzzlePiece? = null
    var lookupFilterItem: LookupFilterItem? = null
    var imagePaths: List<String> = emptyList()
    val floatValues: HashMap<Int, Float> = HashMap()
    val selectedFlags: HashMap<Int, Boolean> = HashMap()
    val visibleFlags: HashMap<Int, Boolean> = HashMap()
    val pieceImagePaths: HashMap<Int, String> = HashMap()
    val filterProperties: HashMap<Int, FilterProperty> = HashMap()
    /**
     * Two dp converted to pixels, with a null context passed to dpToPx.
     */
    val margin: Int = DensityUtils.dpToPx(null, 2.0f)
    val viewModelActivity: ImgSelectViewModel by viewModels()
    /**
     * Both titles are resolved while the activity object is being constructed, so ColorResolver
     * must already work at that point.
     */
    val tabTitles: List<String> = listOf(ColorResolver.getString(2131886297), ColorResolver.getString(2131887442))
    /**
     * Raw screen coordinates of the latest touch. dispatchTouchEvent stores them before any early
     * return, and the preview show and hide calls position themselves from them.
     */
    private var touchX: Float = 0f
    private var touchY: Float = 0f
    var pendingAnimator: ObjectAnimator? = null
    /**
     * The fade and translate animators are kept so that each new animation can cancel the one
     * still running on the same view.
     */
    var fadeAnimator: ObjectAnimator? = null
    var translateAnimator: ObjectAnimator? = null

    /**
     * Launches the block through launchWhenResumed, so the block starts only while the activity is
     * resumed and suspends while it is paused. Once lifecycleScope is no longer active (after
     * destroy), the method returns and the block never runs.
     */
    fun runInCoroutine(
        block: suspend () -> Unit
    ) {
        if (!lifecycleScope.isActive) {
            return
        }
        lifecycleScope.launchWhenResumed(CollageActivityRunInCoroutineClosure(block))
    }

    /**
     * Uses the default synchronized lazy. Its first real access is setContentView in onCreate, and
     * every later view lookup goes through this same binding.
     */
    val binding: ActivityCollageBinding by lazy(CollageBindingSupplier(this, 2)) as Lazy<ActivityCollageBinding>

    val editorHelper: EditorPanelAnimator2 by lazy(LazyThreadSafetyMode.NONE) { EditorPanelAnimator2() }

    /**
     * Inflated on first use and added to frameSix in onCreate. That view is hidden at once and
     * shown as the filter panel.
     */
    val filterPanelBinding: EditorFilterPanelBinding by lazy(LazyThreadSafetyMode.NONE, CollageFilterSupplier(this, 1)) as Lazy<EditorFilterPanelBinding>

    /**
     * removeImageSelection clears this helper's bitmapCache keys and its pendingJobs.
     */
    val editorStateStore: FilterPanelHelper by lazy(LazyThreadSafetyMode.NONE, CollageFilterPanelFactory(this)) as Lazy<FilterPanelHelper>

    /**
     * Added to frameOverlay in onCreate. linearToolbar is then hidden, and it is what
     * onBackPressed treats as the adjust panel.
     */
    val adjustPanelBinding: EditorAdjustPanelBinding by lazy(LazyThreadSafetyMode.NONE, CollageDeferredSupplier(this, 3)) as Lazy<EditorAdjustPanelBinding>

    /**
     * Taken from the bottom sheet's CoordinatorLayout params in onCreate and null until then. Its
     * peek height also sets the bottom margins of the collage and of the rotate button.
     */
    var bottomSheetBehavior: ViewPagerBottomSheetBehavior<View>? = null

    /**
     * Kept as a Lazy rather than a delegate, so callers read .value. guideShown makes back presses
     * do nothing and is saved under "key_guide_show".
     */
    val guideState: Lazy<CollageGuideController> = lazy(CollageLazyProvider(this, 4)) as Lazy<CollageGuideController>

    /** Set once the stitch page's show events are sent, so later switches to it send none. */
    var isSaving = false

    /** The HSL panel binding, inflated on first use; the HSL helper below is built over it. */
    val hslPanelBindingLazy = lazy(LazyThreadSafetyMode.NONE, CollageHslBindingProvider(this, 1))

    /** The HSL helper, built on first use (the adjust helper reads it). */
    @JvmField
    val hslHelperLazy = lazy(LazyThreadSafetyMode.NONE, CollageDeferredSupplier(this, 0))

    /**
     * Built on first use. Per its field comment, the HSL helper above is read through this helper.
     */
    val adjustHelper: AdjustRVHelper by lazy(LazyThreadSafetyMode.NONE, CollageDeferredAction(this, 0)) as Lazy<AdjustRVHelper>

    /**
     * Must be set before onCreate reaches the editor build. Otherwise reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var photoEditorBuilder: PhotoEditor.PhotoEditorBuilder

    override fun systemBarStyle(): SystemBarStyle {
        return SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)
    }

    /**
     * Records the touch position first. While the view with the NPFog id is present in the decor
     * view, every MOVE event is consumed. UP and CANCEL hide the preview even when loading is
     * visible, and while the loading view shows, every event is consumed before it reaches
     * children.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        touchX = ev?.rawX ?: 0f
        touchY = ev?.rawY ?: 0f
        val textViewToolbar = window.decorView.findViewById<View>(NPFog.d(2124667338))
        if (ev?.actionMasked == MotionEvent.ACTION_MOVE && textViewToolbar != null) {
            return true
        }
        if (ev?.actionMasked == MotionEvent.ACTION_CANCEL || ev?.actionMasked == MotionEvent.ACTION_UP) {
            CollageDetailHelper.hidePreView(this, touchX, touchY)
        }
        if (ImageViewUtils.isVisible(binding.loading)) {
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The checks run innermost first: loading, then the replace panel, the filter panel
     * (constraintContent), the adjust panel (linearToolbar), the piece menu and the guide. Only
     * when none of them applies is the quit event logged and the discard dialog built.
     */
    override fun onBackPressed() {
        CoroutineLauncher.logEvent(
            "collage",
            "collage_back"
        )
        if (ImageViewUtils.isVisible(binding.loading)) {
            return
        } else if (pieceController?.isShowing == true) {
            // Asks the replace panel to slide out (CollageViewInitializer collects replaceCloseFlow).
            lifecycleScope.launch { viewModelActivity.replaceCloseEvents.emit(true) }
            return
        } else if (ImageViewUtils.isVisible(binding.constraintContent)) {
            // Restoring the preview and hiding the filter panel both wait for the resumed state
            // through runInCoroutine, and the preview is restored before the panel starts hiding.
            runInCoroutine {
                (photoEditor as RealPhotoEditor).restorePreview()
                handleDiscard()
            }
            return
        } else if (ImageViewUtils.isVisible(binding.linearToolbar)) {
            runInCoroutine {
                (photoEditor as RealPhotoEditor).restorePreview()
                handleUndoState()
            }
            return
        } else if (ImageViewUtils.isVisible(binding.constraintMenu)) {
            // Hides the menu and passes true as restoreBottomSheet. CollageActionFunction kind 0
            // runs when the hide ends.
            hideMenu(true, onEnd = CollageActionFunction(this, 0))
            return
        } else if (guideState.value.guideShown) {
            return
        }
        CoroutineLauncher.logEvent(
            "collage",
            "collage_quit_show"
        )
        // The first callback receives the dialog's argument through CaseDispatchFunction kind 5,
        // and the second runs CollageActionFunction kind 1.
        CancelEditConfirmDialog(
            this,
            { CaseDispatchFunction(this, 5).invoke(it) },
            { CollageActionFunction(this, 1).invoke() }
        )
    }

    /**
     * Animates constraintMenu out over 300 ms. onEnd goes through CollageAdjustCallback kind 4,
     * and both restore flags go to CollageShowPanelAction, which decides what comes back after the
     * hide.
     */
    fun hideMenu(
        restoreBottomSheet: Boolean = false,
        restoreRotateButton: Boolean = false,
        onEnd: (() -> Any?)? = null
    ) {
        editorHelper.hideWithDuration(
            binding.constraintMenu,
            CollageAdjustCallback(onEnd, 4),
            CollageShowPanelAction(this, restoreBottomSheet, restoreRotateButton),
            300L
        )
    }

    /**
     * Hides the filter panel. After the hide, resetCropState returns the collage to its normal
     * state.
     */
    fun handleDiscard() {
        editorHelper.hidePanel(
            binding.constraintContent,
            CollageBindingSupplier(this, 0),
            // The filter panel opened the collage's edit panel 1 (onEditPanelStart); once the
            // panel is gone the collage is back on panel 0.
            { binding.collageLayout.resetCropState() }
        )
    }

    /**
     * Hides the adjust panel (linearToolbar). The two suppliers with kind 1 are the before and
     * after steps.
     */
    fun handleUndoState() {
        editorHelper.hidePanel(
            binding.linearToolbar,
            CollageDeferredSupplier(this, 1),
            CollageBindingSupplier(this, 1)
        )
    }

    /**
     * Posts true on "event_collage_save_back" when this is the only activity in ActivityStack and
     * false otherwise. It then calls the superclass back handling directly, which skips the panel
     * checks in the override above.
     */
    fun handleBackPressed() {
        if (ActivityStack.activities.size == 1) {
            LiveEventBus.get()
                .with("event_collage_save_back").post(true)
        } else {
            LiveEventBus.get()
                .with("event_collage_save_back").post(false)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs SignatureChecker first. The block below then compares part of the signing signature
        // with a fixed value and calls SignatureVerifier.fail on any mismatch.
        SignatureChecker.verifySignature(this)
        // Compares part of the signing certificate with the expected value
        try {
            // Characters 19 to 49 of the signature string, taken as UTF-8 bytes. A signature that
            // is too short throws here and ends in the catch below.
            val signature = SignatureVerifier.getSignature(this).substring(19, 50)
            val bArr = signature.toByteArray(Charsets.UTF_8)
            val bArr2 = "302010202045008ad3e300d06092a86".toByteArray(Charsets.UTF_8)
            // On an even millisecond, only a random prefix is compared. limit is drawn from 0 up
            // to half the byte count (exclusive), and bytes 0 through limit must match. Example:
            // with limit 3 and bytes 0 to 3 equal, result becomes 134217728 (0x8000000), the xor
            // gives 0, and fail is not called. If byte 2 differs, result is 16, the xor is
            // non-zero, and fail is called. On an odd millisecond, the whole arrays must be equal.
            if (System.currentTimeMillis() % 2 == 0L) {
                val limit = SignatureVerifier.random.nextInt(0, bArr.size / 2)
                var index = 0
                var result = 0
                while (true) {
                    if (index > limit) {
                        result = 134217728
                        break
                    }
                    if (bArr[index] != bArr2[index]) {
                        result = 16
                        break
                    }
                    index++
                }
                if (result xor 0x8000000 != 0) {
                    SignatureVerifier.fail()
                }
            } else if (!(bArr2 contentEquals bArr)) {
                SignatureVerifier.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            SignatureVerifier.fail()
        }
        // The first access to the binding lazy, which inflates the whole layout.
        setContentView(binding.root)

        // Applies the language index stored in AppPreferences before any text is sized further
        // down.
        LanguageUtils.changeLanguage(this, AppPreferences.getInstance(applicationContext).languageIndex)
        val navigationColor = NPFog.d(2125453497)
        // The same resolved color is applied twice, once directly on the window and once through
        // WindowUtils after the status bar is made translucent.
        window.navigationBarColor = resources.getColor(navigationColor)
        val decorView: View = window.decorView
        setLightSystemBars(decorView, false)
        WindowUtils.setTranslucentStatusBar(this)
        WindowUtils.setNavigationBarColor(this, resources.getColor(navigationColor))
        ViewCompat.setOnApplyWindowInsetsListener(binding.frameNine, TaggedListener(this, 17))
        try {
            // onResume sets the same visibility flags again, and any Throwable from either call is
            // swallowed.
            window.decorView.systemUiVisibility = 5122
        } catch (e: Throwable) {
        }

        viewModel = ViewModelProvider(this)[CollageViewModel::class.java]
        // KEY_IMAGE_PATHS is "image_paths", the same extra read again below as the fallback list.
        imagePaths = intent.getStringArrayListExtra(IntentLauncher.KEY_IMAGE_PATHS)
            ?: emptyList()

        viewModel.bitmapsLiveData.observe(this, FunctionDelegateObserver(CollageCallback(this, 1)))

        val collageViewModel = viewModel
        collageViewModel.imagesLoading = false
        val savedState = collageViewModel.restoreModel
        // Saved values override the view model's restore model. The defaults are position -1, hash
        // 0 and an empty list.
        if (savedInstanceState != null) {
            savedState.restorePosition = savedInstanceState.getInt("key_last_select_piece_image", -1)
            savedState.restoreHash = savedInstanceState.getInt("key_last_select_piece_key", 0)
            savedState.restoreList = savedInstanceState.getStringArrayList("image_paths") ?: emptyList<String>()
        }
        // Order of precedence: the saved list if it is non-empty, then the intent's "image_paths",
        // then an empty list.
        var paths: Collection<String> = savedState.restoreList
        if (paths.isEmpty()) {
            paths = intent.getStringArrayListExtra("image_paths") ?: emptyList()
        }
        val serializableExtra: Serializable? = intent.getSerializableExtra("key_page_data")
        // Any missing or non-CollageData extra leaves collageData null.
        collageViewModel.collageData = serializableExtra as? CollageData
        collageViewModel.isContinue = intent.getBooleanExtra("key_collage_is_continue", false)
        // The list is cleared and refilled in place because the view model can outlive a recreated
        // activity. Without the clear, paths would be duplicated.
        val modelPaths = collageViewModel.imagePaths
        modelPaths.clear()
        modelPaths.addAll(paths)
        collageViewModel.layouts.clear()
        // Layouts are generated for the image count, and only the PuzzleLayout items are kept.
        collageViewModel.layouts.addAll(StoryTaskState.createLayoutItems(modelPaths.size).filterIsInstance<PuzzleLayout>())
        collageViewModel.selectIndexLiveData.value = 0
        CoroutineLauncher.logEvent("collage", "collage_show")
        // The source tag is "_r1" when the collage is continued and otherwise the suffix the view
        // model derives from collageData.
        CoroutineLauncher.logEvent(
            "collage",
            "collage_show_source" + if (collageViewModel.isContinue) "_r1" else collageViewModel.getCollageDataSuffix()
        )

        // With no paths the screen finishes at once. photoEditor, the sheet and every listener
        // below are then never set up.
        if (viewModel.imagePaths.isEmpty()) {
            finish()
            return
        }

        // The builder is pointed at the collage view and the model's path list, with keepOriginal
        // set to true, before it is built.
        photoEditor = photoEditorBuilder.apply {
            editorView = binding.collageLayout
            mFilePaths = viewModel.imagePaths
            keepOriginal = true
        }.build()

        binding.collageLayout.binding.puzzleView.setPuzzleLayout(viewModel.getCurrentLayout())
        binding.collageLayout.setOnLUTBitmapCallback(AppUtils())

        // "first_into_collage" defaults to true, so the loading overlay stays hidden until that
        // preference has been stored as false.
        if (!SharedPrefsHelper.getBoolean("first_into_collage", true)) {
            binding.loading.show()
        } else {
            binding.loading.gone()
        }

        // TaskRunnable kind 7 runs on the collage view 5000 ms later.
        binding.collageLayout.postDelayed(TaskRunnable(this, 7), 5000L)

        binding.collageLayout.setOnPieceSelectedListener(PieceSelectListener(this))

        binding.collageLayout.setPuzzleListener(PuzzleVibrationListener(this))

        viewModel.selectIndexLiveData.observe(this, FunctionDelegateObserver(CollageMirrorListener(this, 2)))

        // The picked template is applied from layoutLiveData (CollageFlipListener kind 3 = PanelClickHandler kind 3).
        viewModel.layoutLiveData.observe(this, FunctionDelegateObserver(CollageFlipListener(this, 3)))

        viewModel.previewScaleLiveData.observe(this, FunctionDelegateObserver(CollageCallback(this, 2)))

        // Save results from the view model go to LoadResultHandler kind 1.
        viewModel._saveResultLiveData.observe(this, LoadResultHandler(this, 1)::invoke)

        // Both require calls throw IllegalArgumentException if the layout stops placing
        // bottomSheet under a CoordinatorLayout with this behavior.
        val bottomSheetParams = binding.bottomSheet.layoutParams
        require(bottomSheetParams is CoordinatorLayout.LayoutParams) { "The view is not a child of CoordinatorLayout" }
        val behavior = bottomSheetParams.behavior
        require(behavior is ViewPagerBottomSheetBehavior<*>) { "The view is not associated with ViewPagerBottomSheetBehavior" }
        @Suppress("UNCHECKED_CAST")
        bottomSheetBehavior = behavior as ViewPagerBottomSheetBehavior<View>
        bottomSheetBehavior?.setSkipCollapsed(false)
        bottomSheetBehavior?.setState(4)
        bottomSheetBehavior?.apply {
            val size = viewModel.imagePaths.size

            // Maps the image count to a number, and only whether that number is above 5 matters
            // below. Every count from 1 to 9 maps to 6 or more and gets the computed height. For
            // example, 4 images give 15. Any other count (above 9) falls to 2 and gets the fixed
            // dimension.
            val num = when (size) {
                1, 2 -> 6
                3 -> 8
                4 -> 15
                5 -> 18
                6 -> 16
                7 -> 13
                8 -> 21
                9 -> 17
                else -> 2
            }
            val tabHeight = resources.getDimension(2131165957)
            val textHeight = resources.getDimension(2131165808)
            val iconHeight = resources.getDimension(2131165995)
            val tabBottomHeight = resources.getDimension(2131165777)
            // The sum of four dimensions. The computed peek adds one more dimension and twice
            // another on top of it.
            val basePanelHeight = tabHeight + textHeight + iconHeight + tabBottomHeight

            val halfPanelHeight = if (num > 5) {
                resources.getDimension(2131165836) +
                        (resources.getDimension(2131165921) + resources.getDimension(2131165921)) +
                        basePanelHeight
            } else {
                resources.getDimension(2131165875)
            }
            // The float height is truncated to whole pixels.
            setPeekHeight(halfPanelHeight.toInt())
        }

        // The collage's bottom margin equals the sheet's peek height, which keeps the collage
        // above the collapsed sheet. bottomSheetBehavior was assigned just above, so the peek
        // height is the value used.
        val collageLayoutLayoutParams = (binding.collageLayout.layoutParams as ViewGroup.MarginLayoutParams)
        collageLayoutLayoutParams.setMargins(
            collageLayoutLayoutParams.leftMargin,
            collageLayoutLayoutParams.topMargin,
            collageLayoutLayoutParams.rightMargin,
            bottomSheetBehavior?.peekHeight
                ?: resources.getDimension(2131165875).toInt()
        )

        binding.collageLayout.layoutParams = collageLayoutLayoutParams

        // The rotate button sits above the peek height plus the same dimension that ends
        // basePanelHeight. The !! throws if the behavior is null.
        val imageRotateLayoutParams = binding.imageRotate.layoutParams as ViewGroup.MarginLayoutParams
        imageRotateLayoutParams.setMargins(
            imageRotateLayoutParams.leftMargin,
            imageRotateLayoutParams.topMargin,
            imageRotateLayoutParams.rightMargin,
            bottomSheetBehavior?.peekHeight!! + resources.getDimension(2131165777).toInt()
        )
        binding.imageRotate.layoutParams = imageRotateLayoutParams

        val binding2LayoutParams = binding.constraintMenu.layoutParams as ViewGroup.MarginLayoutParams
        binding2LayoutParams.height = resources.getDimension(2131165822).toInt()
        binding.constraintMenu.layoutParams = binding2LayoutParams

        // Only one page is kept offscreen, and swiping is disabled, so pages change only through
        // tab selection. The change callback is where page switches are handled.
        binding.viewPager.run {
            adapter = CollagePagerAdapter(this@CollageActivity)
            offscreenPageLimit = 1
            isUserInputEnabled = false
            registerOnPageChangeCallback(CollagePageChangeListener(this@CollageActivity))
        }
        binding.tabLayout.run {
            setSelectedTabIndicator(2131232404)
            setSelectedTabIndicatorHeight(DensityUtils.dpToPx(this@CollageActivity, 2.0f))
            addOnTabSelectedListener(TabSelectedListener(this@CollageActivity))
        }
        // attach() runs after the adapter has been set, and TabConfigurator supplies each tab's
        // content.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            TabConfigurator(this)
        ).attach()

        binding.tabLayout.setTabRippleColor(null)
        binding.tabLayout.setDisableClickPosition(-1)
        binding.tabLayout.setTabMode(0)
        val pager: View = binding.viewPager
        // The runnable is posted, so it runs after the pager has been attached and laid out.
        pager.post(ViewPostRunnable(pager, 6))

        // The piece menu starts hidden and appears only through showMenu.
        binding.constraintMenu.gone()
        binding.framePrimary.setOnClickListener(ClickDispatcher(this, 3))

        // Each menu button ignores repeat clicks within 500 ms. Listener kinds tell apart the
        // shared listener classes.
        binding.linearMenuOne.run {
            clickWithInterval(500, CollageEditPanelListener(this@CollageActivity))
        }
        binding.linearBottomBar.run {
            clickWithInterval(500, CollageBackListener(this@CollageActivity, 0))
        }

        // The replace-panel controller is built before the menu listeners. Its hide callback runs
        // CollageHidePanelAction kind 0.
        pieceController = CollageViewInitializer(this, binding)
        pieceController?.initView(viewModelActivity) { CollageHidePanelAction(this, 0).invoke() }
        binding.linearMenuFive.run {
            clickWithInterval(500, CollageSaveReplaceListener(this@CollageActivity, 1))
        }
        binding.linearMenuFour.run {
            clickWithInterval(500, CollageRotateListener(this@CollageActivity, 1))
        }
        binding.linearMenuThree.run {
            clickWithInterval(500, CollageMirrorListener(this@CollageActivity, 1))
        }
        binding.linearMenuTwo.run {
            clickWithInterval(500, CollageFlipListener(this@CollageActivity, 2))
        }

        // The filter panel is added, then its container is hidden. The premium label is removed,
        // and the two bottom buttons use CollageFlipListener kind 1 and CollageCallback kind 0.
        binding.frameSix.addView(filterPanelBinding.root)
        binding.constraintContent.gone()
        filterPanelBinding.bottomPanel.premiumTv.gone()
        filterPanelBinding.bottomPanel.homeImageview.run {
            clickWithInterval(500, CollageFlipListener(this@CollageActivity, 1))
        }
        filterPanelBinding.bottomPanel.downloadImageview.run {
            clickWithInterval(500, CollageCallback(this@CollageActivity, 0))
        }
        // The adjust panel is set up the same way, with CollageMirrorListener kind 0 and
        // CollageFlipListener kind 0 on its bottom buttons.
        binding.frameOverlay.addView(adjustPanelBinding.root)
        binding.linearToolbar.gone()
        adjustPanelBinding.bottomPanel.premiumTv.gone()
        adjustPanelBinding.bottomPanel.homeImageview.run {
            clickWithInterval(500, CollageMirrorListener(this@CollageActivity, 0))
        }
        adjustPanelBinding.bottomPanel.downloadImageview.run {
            clickWithInterval(500, CollageFlipListener(this@CollageActivity, 0))
        }
        // The rest of the setup runs in a coroutine once the activity is resumed.
        runInCoroutine(CollageActivityInitOtherClosure(this))

        val currentLocalLanguage = LanguageUtils.getCurrentLocalLanguage(this)
        // For "uk" and "ru", the six menu labels use a different dimension. Unit 0 is TypedValue's
        // pixel unit, which matches the pixel values from getDimension.
        if (currentLocalLanguage == "uk" || currentLocalLanguage == "ru") {
            binding.textMenuOne.setTextSize(0, resources.getDimension(2131166682))
            binding.textLabelOne.setTextSize(0, resources.getDimension(2131166682))
            binding.textMenuFour.setTextSize(0, resources.getDimension(2131166682))
            binding.textMenuFive.setTextSize(0, resources.getDimension(2131166682))
            binding.textMenuThree.setTextSize(0, resources.getDimension(2131166682))
            binding.textMenuTwo.setTextSize(0, resources.getDimension(2131166682))
        } else {

            binding.textMenuOne.setTextSize(0, resources.getDimension(2131165770))
            binding.textLabelOne.setTextSize(0, resources.getDimension(2131165770))
            binding.textMenuFour.setTextSize(0, resources.getDimension(2131165770))
            binding.textMenuFive.setTextSize(0, resources.getDimension(2131165770))
            binding.textMenuThree.setTextSize(0, resources.getDimension(2131165770))
            binding.textMenuTwo.setTextSize(0, resources.getDimension(2131165770))
        }

        binding.imageAction.run {
            clickWithInterval(500, CollageBackListener(this@CollageActivity, 1))
        }
        binding.imageSecondIcon.run {
            clickWithInterval(500, CollageClickFunction(this@CollageActivity, 0))
        }
        binding.typeFaceTitle.run {
            clickWithInterval(500, CollageSaveReplaceListener(this@CollageActivity, 0))
        }

        binding.imageRotate.run {
            clickWithInterval(500, CollageRotateListener(this@CollageActivity, 0))
        }

        // The guide state saved in onSaveInstanceState is restored here. On a fresh start it is
        // false.
        val savedGuide = savedInstanceState?.getBoolean("key_guide_show") ?: false

        guideState.value.showCollageGuide(savedGuide)

        binding.glTextureView.setRenderer(GLSurfaceRenderer(this))

        // Each time the lifecycle reaches STARTED, the picker view model reloads the page for the
        // current dirFlow value.
        launchWhenState(Lifecycle.State.STARTED) {
            viewModelActivity.refreshPage(viewModelActivity.dirFlow.value as String)
        }
        // The first-show source is logged only once, after which the flag is stored as false. put
        // takes the value before the key.
        if (SharedPrefsHelper.getBoolean(
                "collage_first_show_source",
                true
            )
        ) {
            val popShowSource = viewModel.getCollageDataSuffix()
            CoroutineLauncher.logEvent(
                "collage_first",
                "show_source" + popShowSource
            )
            SharedPrefsHelper.put(
                false,
                "collage_first_show_source",
            )
        }
    }

    override fun onDestroy() {
        // The sticky HiddenEvent is removed before destroy. EventBus keeps sticky events and
        // delivers them to new subscribers, so leaving it would finish the next collage screen at
        // once.
        EventBus.getDefault()
            .removeStickyEvent(HiddenEvent::class.java)
        super.onDestroy()
        // After super.onDestroy, every piece's tiles are recycled, and its tiles, bitmap and
        // transform list are dropped before the piece list is emptied.
        val pieceList = binding.collageLayout.binding.puzzleView.puzzlePieces
        for (p in pieceList) {
            p.pieceTile?.recycleTiles()
            p.initialTile?.recycleTiles()
            p.pieceTile = null
            p.initialTile = null
            p.bitmap = null
            (p.transformHelper.extra as ArrayList<*>).clear() // the piece's transform list
        }
        pieceList.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EditorRefreshEvent) {
        // Editor refresh requests are handled by EditorEventHandler with this activity.
        EditorEventHandler.handle(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ShowPreviewEvent) {
        // Shows the preview for the event at the last recorded touch position.
        CollageDetailHelper.showPreView(this, event, touchX, touchY)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: HiddenEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ReplaceImageEvent) {
        // The single-pick image screen (IMG_SELECT, pageTag 1) posts the picked medium.
        CallbackDispatcher.logConcat("ReplaceImageEvent:== ", event.medium!!.path)
        val path: String = event.medium!!.path
        if (event.medium!!.path.length == 0) {
            return
        }
        imagePaths.contains(path)
        replaced = true
        // Everything below waits for the resumed state. With no loadJob, nothing is replaced,
        // although replaced is already true.
        runInCoroutine {
            val loadJob = viewModel.loadJob ?: return@runInCoroutine
            // Waits for the initial load so that the current piece and its drawable exist.
            loadJob.join()
            val piece = binding.collageLayout.currentPiece ?: return@runInCoroutine
            // The new image is requested at the current drawable's intrinsic size. A 1080 x 720
            // piece, for example, asks for 1080 x 720.
            val imageSize = Size(
                piece.drawable.intrinsicWidth,
                piece.drawable.intrinsicHeight
            )
            val bitmap = viewModel.loadReplaceImage(path, imageSize)
            // The replacement event is posted before the bitmap is checked, with oldPath read from
            // the current piece again.
            val replacedEvent = ImageReplacedEvent()
            replacedEvent.oldPath = binding.collageLayout.currentPiece?.path
            replacedEvent.newPath = path
            EventBus.getDefault().post(replacedEvent)
            val piecePath: String = piece.path
            if (bitmap != null) {
                val collageLayout = binding.collageLayout
                val editBinding = collageLayout.binding
                val puzzleView = editBinding.puzzleView
                val drawable = BitmapDrawable(puzzleView.resources, bitmap)
                drawable.setAntiAlias(true)
                drawable.isFilterBitmap = true
                // The new drawable goes onto selectedPiece, which is read separately from the
                // currentPiece used above. Its tile, a matrix fitted to its area, and fresh
                // filters are rebuilt, and the cached bitmap and transform list are dropped.
                val selected = puzzleView.selectedPiece
                if (selected != null) {
                    selected.path = path
                    selected.setDrawable(drawable)
                    val pieceDrawable = selected.drawable
                    if (pieceDrawable is BitmapDrawable) {
                        selected.pieceTile = PuzzlePieceTile(pieceDrawable.bitmap, puzzleView, selected)
                    }
                    selected.resetMatrix(MatrixUtils.createMatrix(selected.area, selected.drawable))
                    selected.filters = AppContext(3)
                    selected.bitmap = null
                    (selected.transformHelper.extra as ArrayList<*>).clear()
                    // In ratio mode the layout depends on the drawable, so a relayout is needed;
                    // otherwise a redraw is enough.
                    // (ratio mode = the stitch layout, whose areas follow the drawables)
                    val linearLayout = puzzleView.puzzleLayout as? FitLinePuzzleLayout
                    // For the line layout, swapPieces is given the same index twice with the new
                    // drawable, and refresh and requestLayout recompute the areas.
                    if (linearLayout != null) {
                        val indexOf = puzzleView.puzzlePieces.indexOf(selected)
                        linearLayout.swapPieces(indexOf, indexOf, drawable)
                        puzzleView.refresh()
                        puzzleView.requestLayout()
                    } else {
                        puzzleView.invalidate()
                    }
                }
                // The GL view attached to the handling piece loses its image, and the controller's
                // current piece is cleared.
                val handlingPiece = editBinding.puzzleView.handlingPiece
                if (handlingPiece != null) {
                    // The piece's GPU view is the one the collage's GlAttachController attached.
                    val gpuImageCache = collageLayout.glController
                    val imageView = gpuImageCache.findHolder(handlingPiece)?.glView
                    if (imageView != null && imageView.getGPUImage() != null) {
                        val gpuImage: GPUImage = imageView.getGPUImage()
                        // The GPU image of the piece being handled is cleared so the old picture
                        // is not rendered again: deleteImage frees the renderer's texture on the GL
                        // thread, drops the bitmap and requests a render.
                        gpuImage.deleteImage()
                    }
                    gpuImageCache.currentPiece = null
                }
                // Clears the filter and editor caches held under the replaced image's old path.
                removeImageSelection(piecePath)
            }
            // The model path at the current position is replaced only when the position is in
            // range. This happens even when the bitmap failed to load.
            val currentPosition = binding.collageLayout.currentPosition
            if (path.length > 0 && currentPosition >= 0) {
                val modelPaths = viewModel.imagePaths
                if (currentPosition < modelPaths.size) {
                    modelPaths[currentPosition] = path
                }
            }
            // Custom layouts need a relayout, followed by a posted SwitchRunnable kind 9.
            if (binding.collageLayout.isCustomLayout()) {
                val collageView: View = binding.collageLayout
                collageView.requestLayout()
                collageView.post(SwitchRunnable(collageView, 9))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // The same visibility flags as in onCreate are set again on every resume.
            window.decorView.systemUiVisibility = 5122
        } catch (e: Throwable) {
        }
    }

    /**
     * Cancelling a running fade fires its cancel listener, which sets alpha to 1 before the new
     * start value is read, so the new fade then runs from 1 to 1. Both the end and the cancel
     * paths leave the sheet fully opaque and visible. The collage then slides back to translationY
     * 0.
     */
    fun animateBottomSheetIn() {
        fadeAnimator?.cancel()

        fadeAnimator = ObjectAnimator.ofFloat(
            binding.bottomSheet, "alpha",
            binding.bottomSheet.alpha, 1.0f
        ).apply {
            duration = 200
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.bottomSheet.alpha = 1.0F
                    binding.bottomSheet.show()
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {
                    binding.bottomSheet.alpha = 1.0F
                    binding.bottomSheet.show()
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }

            })
        }
        fadeAnimator?.start()

        val start = binding.collageLayout.translationY
        animateTranslationY(start, 0.0f)
    }

    /**
     * [showMenu] by the name the first commit calls it: a piece's tap (false: the collage slides up
     * and the sheet fades out) and a panel's close (true), where their twins call showMenu.
     */
    fun fadeInPreview(resetSelection: Boolean) {
        showMenu(resetSelection)
    }

    /**
     * Alpha is zeroed before showPanel, so the menu starts transparent. withAnimation goes to
     * CollageHideAnimationAction, and PanelEndAction kind 6 runs at the end.
     */
    fun showMenu(withAnimation: Boolean) {
        binding.constraintMenu.alpha = 0.0f
        editorHelper.showPanel(
            binding.constraintMenu,
            CollageHideAnimationAction(withAnimation, this),
            PanelEndAction(this, 6)
        )
    }

    fun hideLoading() {
        binding.loading.gone()
        isLoading = true
    }

    /**
     * Cancels the previous slide, so the new 200 ms animation is the only one moving the collage.
     * Callers pass the current translation as the start value to avoid a jump.
     */
    fun animateTranslationY(start: Float, end: Float) {
        translateAnimator?.cancel()
        translateAnimator = ObjectAnimator.ofFloat(
            binding.collageLayout,
            "translationY",
            start,
            end
        ).apply {
            duration = 200
        }
        translateAnimator?.start()
    }

    /**
     * Chooses one of two drawables depending on whether the collage uses a custom layout.
     */
    fun updateSwapIcon() {
        binding.imageRotate.setImageDrawable(
            if (binding.collageLayout.isCustomLayout())
                ColorResolver.getDrawable(2131231418)
            else
                ColorResolver.getDrawable(2131231419)
        )
    }

    /**
     * An open menu is closed first. The rotate button is visible only on pager page 1 while the
     * editor is not busy.
     */
    fun updateRotateButton() {
        if (ImageViewUtils.isVisible(binding.constraintMenu)) {
            hideMenu(true, onEnd = CollageActionFunction(this, 0))
        }
        binding.imageRotate.beVisibleIf(
            binding.viewPager.currentItem == 1 && !(photoEditor as RealPhotoEditor).isBusy()
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val index = binding.collageLayout.currentPosition

        // The selected piece's id, or 0 when no piece is selected, matching the default read back
        // in onCreate.
        val last_select_piece_key = binding.collageLayout.currentPiece?.id ?: 0

        // With the same owner, ViewModelProvider returns the same instance as viewModel, so the
        // saved paths are the edited ones.
        val bass = ViewModelProvider(this)[CollageViewModel::class.java]

        val key = guideState.value.guideShown
        val e = bass.imagePaths
        // These four keys are the ones onCreate reads back, together with "key_guide_show".
        outState.putInt("key_last_select_piece_image", index)
        outState.putInt("key_last_select_piece_key", last_select_piece_key)
        outState.putStringArrayList("image_paths", ArrayList(e))
        outState.putBoolean("key_guide_show", key)
    }

    /**
     * The key is the path's hashCode as text, or "0" for an empty path. Every bitmapCache key
     * containing that text is removed, so a key with a longer number that contains it goes too.
     * All pending jobs are dropped. The editor's photo cache loses every entry when the path is
     * empty and otherwise only that path.
     */
    fun removeImageSelection(path: String) {
        val helper = editorStateStore
        val key = if (path.isEmpty()) "0" else path.hashCode().toString()
        val iterator = helper.bitmapCache.keys.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next() as String
            if (next.contains(key, false)) iterator.remove()
        }
        helper.pendingJobs.clear()
        val editor = photoEditor as RealPhotoEditor
        val bitmapCache = editor.photoCache
        if (path.isEmpty()) {
            bitmapCache.clear()
        } else {
            bitmapCache.remove(path)
        }
    }

    object IntentLauncher {
        const val KEY_IMAGE_PATHS = "image_paths"
        /**
         * Puts the three extras that onCreate reads. A null path list leaves onCreate with no
         * paths unless saved state has some, in which case the screen finishes.
         */
        fun start(
            context: Context,
            imagePaths: ArrayList<String>?,
            pageData: CollageData,
            isContinued: Boolean,
        ) {
            context.startActivity(Intent(context, CollageActivity::class.java).apply {
                putStringArrayListExtra(KEY_IMAGE_PATHS, imagePaths)
                putExtra("key_page_data", pageData)
                putExtra("key_collage_is_continue", isContinued)
            })
        }
    }


    companion object {
        /** The request code under which the collage screen opens the photo picker. */
        const val REQUEST_CODE = 100
        const val DEFAULT_FLAG = 0
        const val DEFAULT_VALUE = 0
    }
}
