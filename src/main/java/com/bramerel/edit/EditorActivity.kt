/*
 * Runs the photo editor screen. onCreate reads the EditorPageData extra, takes its medium and, for
 * collage results, a preselected tool, then asks for storage access. doAction, run on an
 * EditorReadyEvent, checks the file, builds the PhotoEditor around the shared text manager and
 * wires the views in setViews. Panel bindings and helpers are lazy, several are built by factories
 * that read the exposed Lazy objects, and several read photoEditor, so they must not be touched
 * before initEditor. Drawing and text edits go into the injected EditHistory, built from the image
 * view's saved state and a snapshot bitmap. Sticker callbacks, tab clicks and back presses queue
 * their suspend work through runInCoroutine.
 */
package com.bramerel.edit

import app.list.ItemAdapter as EditorListAdapter
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import appcontext.AppContextHolder
import events.RefreshEvent
import app.dispatch3.AppUtils
import app.util3.ActivityStack
import com.ga.editor.basecommon.language.LanguageUtils
import com.lanbetec.matting.Matting
import com.lanbetec.photoeditor.EditOperation
import com.lanbetec.photoeditor.PhotoEditor
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.cache.BitmapCache
import com.lanbetec.photoeditor.step.DrawingOperation
import com.lanbetec.photoeditor.step.EditAction
import com.lanbetec.photoeditor.step.EditHistory
import com.lanbetec.photoeditor.step.EditType
import com.lanbetec.photoeditor.step.StepState
import com.lanbetec.photoeditor.step.TextOperation
import com.lanbetec.photoeditor.util.awaitMeasure
import com.google.android.material.bottomsheet.ViewPagerBottomSheetBehavior
import com.bramerel.edit.neweditor.EditToolItems
import com.bramerel.edit.neweditor.EditorHost
import com.bramerel.edit.neweditor.PhotoSaver
import com.bramerel.edit.neweditor.ModeAnimatorUpdateListener
import com.bramerel.edit.neweditor.EditorPanelAnimator2
import com.bramerel.edit.neweditor.EditorPanelSlideListener
import com.bramerel.edit.neweditor.EditorRefresher
import com.bramerel.edit.neweditor.FilterPanelHelper
import com.bramerel.edit.neweditor.RemovePanelAnimatorListener
import com.bramerel.edit.neweditor.adjust.AdjustRVHelper
import com.bramerel.edit.neweditor.adjust.CurveHelper
import com.bramerel.edit.neweditor.adjust.FixRangeRVHelper
import com.bramerel.edit.neweditor.adjust.HslHelper
import com.bramerel.edit.neweditor.blureffect.BlurEffectHelper
import com.bramerel.edit.neweditor.crop.CropRatio
import com.bramerel.edit.neweditor.draw.DrawingHelper
import com.bramerel.edit.neweditor.draw.EmptyBottomSheetCallback
import com.lanbetec.photo.component.edit.composite.view.ZoomChangeListener
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig as Config
import tracking.EventTracker as GaHelper
import screen.ScreenUtils
import events.EditFinishEvent
import editorevents.EditorReadyEvent
import helpers.ContextHelper as ContextUtils
import app.util5.showToastFull
import app.actions.StoragePermissionUtils
import viewutils.ViewHelper
import gallery.hidepictures.photovault.lockgallery.NativeLibs
import gallery.hidepictures.photovault.lockgallery.biz.beVisibleIf
import gallery.hidepictures.photovault.lockgallery.biz.gone
import gallery.hidepictures.photovault.lockgallery.biz.invisible
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.biz.onDebounceClick
import gallery.hidepictures.photovault.lockgallery.biz.onSingleClick
import gallery.hidepictures.photovault.lockgallery.biz.visible
import gallery.hidepictures.photovault.lockgallery.biz.showView
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorAdjustPanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorBlurEffectPanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorCurvePanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFilterPanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorFixRangePanelBinding
import gallery.hidepictures.photovault.lockgallery.databinding.EditorHslPanelBinding
import extensions.enterFullscreen
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.CancelEditConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.dialogs.edit.EditQuestionDialog
import gallery.hidepictures.photovault.lockgallery.common.utils.ToastHelper
import tracking.GaTracker as GaSender
import app.callbacks3.TaggedListener
import java.io.File
import java.lang.ref.SoftReference
import java.util.Arrays
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.selnotec.imaging.Gallery2TextManager
import me.selnotec.imaging.core.IMGImageData
import app.imageeditor.view.ImageLayerView
import app.sticker2.ImageSticker
import me.selnotec.imaging.core.IMGText
import me.selnotec.imaging.r_2
import me.selnotec.imaging.widget.ImageEditLayout
import np.NPFog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.support.CoroutineLauncher
import permission.PermissionRequester
import security.SignatureChecker
import app.ui.EdgeToEdgeHelper
import prefs.Prefs as SpUtils
import statusbar.StatusBarUtils
import app.callback.StickerCallback
// Guess: the text sticker, which the draw callbacks skip (drawings are EraserStickerViews, see DrawingManager).
import app.dispatch.TextStickerView as OverlaySticker
import app.dispatch.StickerData
import app.sticker.Sticker
import app.events.Analytics
import app.dispatch.BinaryCallback

/**
 * The activity is its own EditorHost and PermissionRequester. The overrides below return itself,
 * its layout inflater and its lifecycleScope, and the panel factories and helpers are handed this
 * instance.
 */
class EditorActivity : EditorBaseActivity(), EditorHost, ImageEditLayout.OnImageEditListener,
    PermissionRequester {
    /**
     * Set in onCreate from the "data" extra and never cleared. While it is null, pageTypeName
     * gives "" and finish posts no collage event.
     */
    var pageData: EditorPageData? = null
    /**
     * Assigned only in onCreate, once the extra matched a supported page kind. With no extra,
     * onCreate returns before this and filePath are set.
     */
    lateinit var mMedium: Medium
    /**
     * Copied from mMedium.path. onCreate finishes at once on an empty path, and doAction finishes
     * when no file exists there.
     */
    lateinit var filePath: String

    /**
     * initEditor fills in the edit view and a one-element path list, then builds photoEditor from
     * it.
     */
    @Inject
    lateinit var photoEditorBuilder: PhotoEditor.PhotoEditorBuilder

    /**
     * addStep and addTextStepBeforeEdit record into this history. Its currentStep decides whether
     * a recreated screen restores the text preview or the undo state.
     */
    @Inject
    lateinit var editStepManager: EditHistory

    /**
     * Handed only to DrawingHelper in this class.
     */
    @Inject
    lateinit var editBitmapCacheManager: BitmapCache

    /**
     * initEditor registers this into the built editor under EditType.TEXT and under its class.
     * addTextStepBeforeEdit snapshots the preview through it.
     */
    @Inject
    lateinit var textManager: Gallery2TextManager

    /**
     * Set only by initEditor. Most methods cast it to RealPhotoEditor. The lifecycle, touch and
     * back methods check isInitialized first because they can run before doAction has built it.
     */
    lateinit var photoEditor: PhotoEditor
    /**
     * Stays NONE unless a collage result opened with a filter, adjust or text tag. clickTextEdit
     * clears the text tab's badge only while it is still NONE.
     */
    var currentEditType: EditType = EditType.NONE
    /**
     * Rebuilt by setViews: cleared, then filled with one unselected CropRatio per entry of
     * CropRatio.ratioTypes, indexed from 0.
     */
    val tabItems = ArrayList<CropRatio>()
    /**
     * drawClick and clickTextEdit look up the first item of their edit type here and clear its
     * selected flag before refreshing the adapter.
     */
    val panelItems = ArrayList<EditToolItems>()

    /**
     * Built on first read with the activity's inflater. onCreate reads it for setContentView, so
     * every later read sees that same view tree.
     */
    val binding: ActivityEditorBinding by lazy {
        ActivityEditorBinding.inflate(layoutInflater)
    }

    // The crop tab's use case, built on the first crop click.
    val lazyCropBinding: Lazy<com.bramerel.edit.neweditor.CropUseCase> = lazy(LazyThreadSafetyMode.NONE) {
        com.bramerel.edit.neweditor.CropUseCase(this, photoEditor, binding, ActivityHolder(this))
    }

    /** Hands the activity to the crop use case, which sets its dirty flag and current panel. */
    class ActivityHolder(@JvmField val activity: EditorActivity)

    /**
     * One shared animator: every helper built in this class gets this instance, so its isVisible
     * state is common to all panels. hideDrawingPanel sets it to false before animating.
     */
    val panelTransition: EditorPanelAnimator2 by lazy(mode = LazyThreadSafetyMode.NONE) {
        EditorPanelAnimator2()
    }

    /**
     * Built by a factory and cast to the tab list adapter. setViews reads it early so it exists
     * before any tab click refreshes it.
     */
    val listAdapter: EditorListAdapter by lazy {
        EditorPanelFactory2(this, 1).invoke() as EditorListAdapter
    }

    /** The filter panel binding's Lazy itself: the panel factories open the panel through it. */
    val lazyFilterBinding: Lazy<EditorFilterPanelBinding> = lazy(mode = LazyThreadSafetyMode.NONE) {
        EditorFilterPanelBinding.inflate(layoutInflater)
    }
    /**
     * Delegates to lazyFilterBinding, so the panel is inflated once, whether this class or a
     * factory reads it first.
     */
    private val filterPanelBinding: EditorFilterPanelBinding by lazyFilterBinding

    /**
     * Index 0 of setViews' panel list. It is also passed to the range and HSL helpers, and
     * cancelEdit shows it again after any of those sub-panels closes.
     */
    val adjustPanelBinding: EditorAdjustPanelBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        EditorAdjustPanelBinding.inflate(layoutInflater)
    }

    /** The range panel binding's Lazy itself, handed to the range helper's factory. */
    val lazyFixRangeBinding: Lazy<EditorFixRangePanelBinding> = lazy(mode = LazyThreadSafetyMode.NONE) {
        EditorFixRangePanelBinding.inflate(layoutInflater)
    }
    /**
     * Reads the same Lazy, so the helper's factory and setViews share one inflated range panel.
     */
    val fixRangePanelBinding: EditorFixRangePanelBinding by lazyFixRangeBinding

    /** The curve panel binding's Lazy itself, read by the curve helper's factory. */
    @JvmField
    val lazyCurveBinding: Lazy<EditorCurvePanelBinding> = lazy(mode = LazyThreadSafetyMode.NONE) {
        EditorCurvePanelBinding.inflate(layoutInflater)
    }
    /**
     * Delegates to lazyCurveBinding; setViews wires its home and confirm buttons.
     */
    private val curvePanelBinding: EditorCurvePanelBinding by lazyCurveBinding

    /**
     * onDestroy reads this only when photoEditor is set, because a first read there would build
     * the helper. setViews reads its viewModel so the filter list is built.
     */
    val lookupHelper: FilterPanelHelper by lazy(mode = LazyThreadSafetyMode.NONE) {
        EditorFilterFactory(this, 0).invoke() as FilterPanelHelper
    }

    /** The range helper's Lazy itself: the set-views closures check and start it through it. */
    val lazyFixRangeHelper: Lazy<FixRangeRVHelper> = lazy(mode = LazyThreadSafetyMode.NONE) {
        FixRangeRVHelper(this, adjustPanelBinding, fixRangePanelBinding, binding, photoEditor, panelTransition)
    }
    /**
     * Built with photoEditor, so it must not be read before initEditor. cancelEdit cancels it when
     * the range panel is visible.
     */
    private val fixRangeRvHelper: FixRangeRVHelper by lazyFixRangeHelper

    val hslPanelBinding: EditorHslPanelBinding by lazy(mode = LazyThreadSafetyMode.NONE) {
        EditorHslPanelBinding.inflate(layoutInflater)
    }

    /**
     * Captures panelContainer.measuredHeight once, at first read. If built while the container is
     * still unmeasured it keeps 0, and later layout changes never reach it.
     */
    val hslHelper: HslHelper by lazy(mode = LazyThreadSafetyMode.NONE) {
        HslHelper(this, binding.rootView, binding.contentFrame, binding.compositeEditView, binding.customGradient, binding.editLayout,
            binding.panelContainer.measuredHeight, hslPanelBinding, adjustPanelBinding, photoEditor, panelTransition, false)
    }

    /**
     * Takes the curve panel binding and photoEditor. cancelEdit cancels it while the curve panel
     * is visible.
     */
    val curveHelper: CurveHelper by lazy(mode = LazyThreadSafetyMode.NONE) {
        CurveHelper(this, binding, curvePanelBinding, photoEditor, panelTransition)
    }

    /**
     * cancelEdit calls cancel on it only when the top-level adjust panel is current, and calls
     * notifyAdapterChanged after any adjust sub-panel closes.
     */
    val adjustRvHelper: AdjustRVHelper by lazy(mode = LazyThreadSafetyMode.NONE) {
        EditorBlurFactory(this, 0).invoke() as AdjustRVHelper
    }

    /**
     * Uses the default synchronized lazy, unlike the panel bindings above. It is index 2 of
     * setViews' panel list.
     */
    val blurEffectPanelBinding: EditorBlurEffectPanelBinding by lazy {
        EditorBlurEffectPanelBinding.inflate(layoutInflater)
    }

    /**
     * cancelEdit sets isShowing to false and then cancels this helper when BLUR2 is active.
     */
    val blurEffectHelper: BlurEffectHelper by lazy {
        BlurEffectHelper(this, blurEffectPanelBinding)
    }

    /** The saver of the edited image, built on the first save from the binding, medium and page data. */
    val lazyPhotoSaver: Lazy<PhotoSaver> = lazy(LazyThreadSafetyMode.NONE) {
        EditorPanelFactory(this, 0).invoke() as PhotoSaver
    }

    /**
     * The JVM name moves this property's getter aside, so it does not clash with the
     * getDrawingHelper() function below, which has the same JVM signature.
     */
    @get:JvmName("getDrawingHelperProperty")
    var drawingHelper: DrawingHelper? = null
        set(value) {
            // A dropped helper's state collectors stop with it; the next drawing makes a new one.
            if (field !== value) field?.cancelStateJobs()
            field = value
        }

    /**
     * Returns the held helper or creates and stores a new one, so callers never get null. A touch
     * or back press in drawing mode after hideDrawingPanel dropped the helper builds a fresh one
     * here.
     */
    fun getDrawingHelper(): DrawingHelper {
        var helper = drawingHelper
        if (helper == null) {
            helper = DrawingHelper(
                this, binding,
                binding.drawingPanel,
                editStepManager,
                editBitmapCacheManager,
                photoEditor,
                panelTransition,
                // Applying and cancelling the drawing both end by closing the drawing panel.
                { hideDrawingPanel() },
                { hideDrawingPanel() },
            )
            drawingHelper = helper
        }
        return helper
    }

    var pendingState: Any? = null
    /**
     * Set while an entranceClick block and its trailing 500 ms delay run; a second entrance click
     * in that time is dropped.
     */
    private var entranceRunning = false
    /**
     * When true, onBackPressed exits without the discard prompt, whatever the history holds.
     */
    var isDirty: Boolean = false
    /**
     * Non-null from showThisPanel until closePanel. onBackPressed cancels this panel before any
     * other back stage.
     */
    var currentPanelView: View? = null
    /**
     * Only stickers that are not OverlaySticker start drawing-step coroutines and log draw
     * analytics. The OverlaySticker ones fall through to branches that only read the context
     * holder.
     */
    val stickerEditCallBack = object : StickerCallback<StickerData> {
        override fun onLimitReached() {
            AppContextHolder.get()
            val activity = this@EditorActivity
            // The resource string takes one format argument, filled with the fixed count "20", and
            // the result is shown as a toast.
            val string = activity.resources.getString(NPFog.d(2126240023))
            activity.showToastFull(
                String.format(string, "20"),
                0,
                false,
                true,
                true,
                0,
                true
            )
        }

        override fun onInteractionStart() {
        }

        override fun onTextEdited(text: IMGText, sticker: Sticker) {
            AppContextHolder.get()
        }

        override fun onStickerSelected(sticker: StickerData?) {
        }

        override fun shouldConsumeSticker(sticker: StickerData?): Boolean {
            AppContextHolder.get()
            return true
        }

        override fun onBoundsChanged(scaleX: Float, scaleY: Float, changeScaleX: Float, changeScaleY: Float) {
            // A drag step is queued only when the focused sticker is not an OverlaySticker and the
            // bounds changed. A changeScaleX of 0 with a changeScaleY of 0 queues nothing, while
            // 0.1 and 0 queue onStickerDragEnd. The log line is written in every case.
            if (binding.compositeEditView.getIMGView()
                    .focusSticker !is OverlaySticker
            ) {
                if (changeScaleX != 0f || changeScaleY != 0f) {
                    runInCoroutine { onStickerDragEnd(this@EditorActivity) }

                }
            }
            AppUtils.logEvent("sam, 194涂鸦: 编辑页面，onDragEnd，scaleX: $scaleX, scaleY: $scaleY, changeScaleX: $changeScaleX, changeScaleY: $changeScaleY")
        }

        override fun onGestureStart() {
        }

        // After a gesture on a drawing sticker, the scale-end work is queued and the drag
        // analytics event is logged. An OverlaySticker focus skips both.
        override fun onGestureEnd() {
            if (binding.compositeEditView.getIMGView()
                    .focusSticker !is OverlaySticker
            ) {
                runInCoroutine { onStickerScaleEnd(this@EditorActivity) }
                AppContextHolder.get()
                AppContextHolder.get()
                Analytics.logEvent(AppContextHolder.get(), "draw_add", "action", "edit_draw_drag_2")
                AppUtils.logMessage("SendGA: draw_add -> edit_draw_drag_2")
            } else {
                AppContextHolder.get()
            }
        }

        // Queues onStickerShowing only in draw type 1, for a showing sticker that is not an
        // OverlaySticker; every other add is ignored.
        override fun onStickerAdded(sticker: StickerData?, isShowing: Boolean) {
            AppContextHolder.get()
            if (binding.compositeEditView.getIMGView().getDrawType() == 1 && isShowing && sticker !is OverlaySticker) {
                runInCoroutine { onStickerShowing(this@EditorActivity) }
            }
        }

        override fun onStickerChanged() {
        }

        // A hold on a drawing sticker queues the copy closure and logs the copy event. The copyId
        // argument is not read.
        override fun onStickerHold(copyId: Long, sticker: StickerData) {
            if (sticker !is OverlaySticker) {
                runInCoroutine(EditorActivityStickerEditCallBackOnCopySuccessClosure1x1(this@EditorActivity))
                AppContextHolder.get()
                Analytics.logEvent(AppContextHolder.get(), "draw_add", "action", "edit_draw_copy")
                AppUtils.logMessage("SendGA: draw_add -> edit_draw_copy")
                AppContextHolder.get()
            } else {
                AppContextHolder.get()
            }
        }

        override fun onStickerDeselected() {
        }

        override fun onEditCleared() {
        }

        override fun onPositionChanged(scale: Float, rotation: Float) {
        }

        override fun onEditCommitted() {
            AppContextHolder.get()
        }

        // Returns true for every sticker. Only stickers that are not OverlaySticker queue
        // onStickerRemove and log the close event.
        override fun onStickerRemoved(sticker: StickerData?): Boolean {
            if (sticker !is OverlaySticker) {
                runInCoroutine { onStickerRemove(this@EditorActivity) }
                AppContextHolder.get()
                Analytics.logEvent(AppContextHolder.get(), "draw_add", "action", "edit_draw_close")
                AppContextHolder.get()
                AppContextHolder.get()
            } else {
                AppContextHolder.get()
            }
            return true
        }
    }

    /**
     * Tall screens get the first dimension. For 1080 by 2340 px, 2340 > 864 picks it; for 2340 by
     * 1080, 1080 > 1872 fails and the second one is used. drawClick repeats this rule for its peek
     * height.
     */
    fun getPanelHeight(): Int {
        val panelHeight =
            if (ScreenUtils.screenHeight(this) > ScreenUtils.screenWidth(
                    this
                ) * 0.8
            ) {
                resources.getDimensionPixelSize(2131165376)
            } else {
                resources.getDimensionPixelSize(2131165422)
            }
        return panelHeight
    }

    /**
     * Feeds the "edit_show_source_" event in onStart. A collage result of PageType.R2 gives "r2";
     * other collage page types and a null pageData give "".
     */
    val pageTypeName: String
        get() {
            val data = pageData
            return when (data) {
                is EditorPageData.HOME -> "home"
                is EditorPageData.DETAIL -> "detail"
                is EditorPageData.FILE_SELECT -> "fileselect"
                is EditorPageData.PRIVATE -> "private"
                is EditorPageData.COLLAGE_RESULT -> when (data.pageType) {
                    PageType.R1 -> "r1"
                    PageType.R2 -> "r2"
                    PageType.R3 -> "r3"
                    else -> ""
                }

                else -> ""
            }
        }

    /**
     * These EditorHost overrides hand the helpers this activity, its inflater and its
     * lifecycleScope.
     */
    override fun getEditorActivity(): EditorActivity = this

    override fun getLayoutInflater2(): LayoutInflater = layoutInflater

    // BaseActivity.onCreate draws the screen edge to edge with this bar style (as PinCodeActivity)
    override fun getSystemBarStyle(): androidx.activity.SystemBarStyle =
        androidx.activity.SystemBarStyle.dark(android.graphics.Color.TRANSPARENT)

    override fun getLifecycleCoroutineScope(): LifecycleCoroutineScope = lifecycleScope

    /**
     * Reorders the arguments for the static PermissionRequester.request, passing this activity
     * along with them.
     */
    override fun requestPermission(
        requestCode: Int,
        permission: String,
        showTip: Boolean,
        callback: (Boolean) -> Unit
    ) {
        PermissionRequester.request(requestCode, callback, permission, this, showTip)
    }

    /**
     * The steps run in this order: base setup, edge-to-edge, the signature check, the content
     * view, the language, then the page data. Any early return after the content view leaves the
     * editor unbuilt.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (Build.VERSION.SDK_INT < 30) {
            // Guess: Matting's only setup member, made to be called before the library loads
            // (matte() applies it then); App frees the cache on low memory through release().
            Matting.enableCache()
        }
        // the step after super.onCreate in the sibling screens (CleanBeforeActivity, ZLSettingActivity)
        EdgeToEdgeHelper.enable(this)
        // compares a fragment of the signing certificate with the expected value
        try {
            // substring(165, 196) takes 31 characters, the same length as the expected literal. A
            // shorter signature throws, and the catch below treats that as a failure.
            val signature = SignatureChecker.getSignature(this).substring(165, 196)
            val bytes = signature.toByteArray(Charsets.UTF_8)
            val expected = "86f7531153013060355040a130c4472".toByteArray(Charsets.UTF_8)
            // On an even millisecond only a random prefix is compared. For 31 bytes, nextInt(0,
            // 15) gives at most 14, and the loop checks indices 0 through that value. A mismatch
            // sets flag to 16; a full run sets 134217728, which is 0x8000000, so only then is the
            // xor zero. On an odd millisecond every byte must match.
            if (System.currentTimeMillis() % 2 == 0L) {
                val nextInt = SignatureChecker.random.nextInt(0, bytes.size / 2)
                var i = 0
                var flag: Int
                while (true) {
                    if (i > nextInt) {
                        flag = 134217728
                        break
                    }
                    if (bytes[i] != expected[i]) {
                        flag = 16
                        break
                    }
                    i++
                }
                if ((flag xor 0x8000000) != 0) {
                    SignatureChecker.fail()
                }
            } else if (!Arrays.equals(expected, bytes)) {
                SignatureChecker.fail()
            }
        } catch (e1: Exception) {
            e1.printStackTrace()
            SignatureChecker.fail()
        }
        setContentView(binding.root)
        // Applies the language index stored in the app config, after the content view is set.
        LanguageUtils.changeLanguage(this, Config.newInstance(applicationContext).languageIndex)
        // On recreation only, a dispatch task is posted through ViewHelper against the root view.
        if (savedInstanceState != null) {
            ViewHelper.post(EditorDispatchTask(this, 0), binding.root)
        }
        window.navigationBarColor = resources.getColor(NPFog.d(2125453497))
        ViewHelper.setLightBars(window.decorView, false)
        // Without an EditorPageData extra the method returns here, leaving mMedium, filePath and
        // the editor unset for the guarded methods below.
        val data = intent.getSerializableExtra("data") as? EditorPageData ?: return
        pageData = data
        // Each supported page kind carries its own medium; any other kind throws instead of
        // opening with none.
        val medium = when (data) {
            is EditorPageData.HOME -> data.medium
            is EditorPageData.DETAIL -> data.medium
            is EditorPageData.FILE_SELECT -> data.medium
            is EditorPageData.PRIVATE -> data.medium
            is EditorPageData.COLLAGE_RESULT -> data.medium
            else -> {
                throw IllegalArgumentException("PageData type not supported")
            }
        }
        mMedium = medium
        val collageResultData = pageData
        // Only a collage result preselects a tool: the filter, adjust and text tags map to LOOKUP,
        // ADJUST and TEXT, and any other tag leaves NONE.
        if (collageResultData is EditorPageData.COLLAGE_RESULT) {
            when (collageResultData.pageTag) {
                PageTag.COLLAGE_RESULT_FILTER -> currentEditType = EditType.LOOKUP
                PageTag.COLLAGE_RESULT_ADJUST -> currentEditType = EditType.ADJUST
                PageTag.COLLAGE_RESULT_TEXT -> currentEditType = EditType.TEXT
                else -> {
                }
            }
        }
        filePath = mMedium.path
        BitmapFactory.Options()
        if (filePath.isEmpty()) {
            finish()
            return
        }
        // The shared flag lets only the first editor in the process try to load the native
        // library. A load error is printed, never retried, and onCreate carries on.
        if (NativeLibs.loaded.compareAndSet(false, true)) {
            try {
                System.loadLibrary("effrenkit")
            } catch (e1: Throwable) {
                e1.printStackTrace()
            }
        }

        // The callback passed to checkAccess (BaseActivity: at once when storage access is held,
        // else after the grant screen) continues loading once access is granted. The
        // rest of onCreate must not rely on the file having been read yet.
        checkAccess(this, EditorActionHandler(this, 0))

        // photoEditor is set only by initEditor, so this restore runs only when the editor is
        // already built here and the activity is being recreated. A TEXT current step restores the
        // text preview; any other step restores the undo state.
        if (::photoEditor.isInitialized && ::editStepManager.isInitialized && savedInstanceState != null) {
            if (editStepManager.currentStep().editType == EditType.TEXT) {
                runInCoroutine { restoreCurrentTextToPreview() }
            } else {
                runInCoroutine { restoreUndoIfNeeded() }
            }
        }
    }

    /**
     * The filter helper's pending jobs and bitmap cache are cleared only when the editor was
     * built. Errors are printed, not rethrown.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (::photoEditor.isInitialized) {
            try {
                val helper = lookupHelper
                helper.pendingJobs.clear()
                helper.bitmapCache.clear()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        }
        try {
            // The sticker touch hook goes back to its no-op, so it holds nothing of this screen.
            r_2.d = {}
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every touch reaches the text component first. In drawing mode, each ACTION_DOWN also sets
     * the touch container's rect to the bottom sheet's visible rect with its top lowered by a
     * dimension; a sheet top of 1500 with a 60 px dimension gives 1560.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (::photoEditor.isInitialized) {
            (photoEditor as RealPhotoEditor).getComponent(EditType.TEXT)?.handleTouchDown(event)
        }
        if (::photoEditor.isInitialized && (photoEditor as RealPhotoEditor).editType == EditType.DRAWING) {
            // getDrawingHelper creates a helper when none is held, so drawing mode always has one
            // here.
            val helper = getDrawingHelper()
            if (event != null && event.action == MotionEvent.ACTION_DOWN) {
                val panelView = helper.operatorPanel
                val touchRect = helper.tempRect
                panelView.viewBinding.bottomSheet.getGlobalVisibleRect(touchRect)
                val dimensionPixelSize = helper.activity.resources.getDimensionPixelSize(2131165484)
                touchRect.top += dimensionPixelSize
                panelView.viewBinding.touchContainer.setTouchRect(touchRect)
            }
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * The collage finish event is posted only when a collage-result editor is the top activity and
     * sits above the media list or main screen. The finish itself always goes ahead.
     */
    override fun finish() {
        val topActivity = ActivityStack.getTopActivity()
        val previousActivity = ActivityStack.getPreviousActivity()
        if (pageData is EditorPageData.COLLAGE_RESULT && topActivity is EditorActivity &&
            (previousActivity is MediaListActivity || previousActivity is MainActivity)
        ) {
            val event = EditFinishEvent()
            event.fromCollage = true
            EventBus.getDefault().post(event)
        }
        super.finish()
    }

    /**
     * Back is handled in stages, and each stage ends the press. The mask and blur hint are hidden
     * first. Then, in order: an open panel is cancelled, text mode defers to the text manager,
     * drawing mode cancels the drawing, the one-time question dialog shows, and only then comes
     * the discard prompt or a plain exit.
     */
    override fun onBackPressed() {
        hideBottomPanels(this)
        hideTopPanels(this)
        if (currentPanelView != null) {
            runInCoroutine {
                currentPanelView?.let {
                    cancelEdit(it, true)
                }
            }
            return
        }
        // Until initEditor has run, back is consumed here and the screen stays open.
        if (!this::photoEditor.isInitialized) {
            return
        }
        if ((photoEditor as RealPhotoEditor).editType == EditType.TEXT) {
            ((photoEditor as RealPhotoEditor).components[Gallery2TextManager::class.java] as Gallery2TextManager).onBack()
            return
        }
        if ((photoEditor as RealPhotoEditor).editType == EditType.DRAWING) {
            runInCoroutine {
                getDrawingHelper().cancelEdit(false)
            }
            return
        }

        // Any exception while reading the config counts as false. "enter_edit" defaults to true
        // and is set false just before the dialog, so the dialog shows at most once for the stored
        // preferences.
        val isShowDialog = kotlin.runCatching {
            ContextUtils.getConfig(this).isEditQuestionEnabled &&
                    Config.newInstance(this).prefs.getBoolean("enter_edit", true)
        }.getOrDefault(false)
        if (isShowDialog) {
            Config.newInstance(applicationContext).prefs.edit().putBoolean("enter_edit", false).apply()
            EditQuestionDialog(
                this@EditorActivity,
                EditOptionBinder(this, 2)
            ).show()
            return
        }
        // Recorded changes lead to the prompt only when isDirty is false and the save button is
        // enabled. A disabled save button exits at once, even with edits in the history.
        val hasChanges =
            if (isDirty || !binding.saveButton.isEnabled) false else
                (photoEditor as RealPhotoEditor).editHistory.hasChanges()
        if (hasChanges) {
            logHomeExit(true)
            AppContextHolder.get()
            Analytics.logEvent(AppContextHolder.get(), "edit_home", "action", "edit_quit_show")
            AppUtils.logMessage("SendGA: edit_home -> edit_quit_show")
            // The second callback exits through the base back handling; the first does nothing.
            CancelEditConfirmDialog(
                this,
                {},
                { super.onBackPressed() }
            )
        } else {
            logHomeExit(false)
            super.onBackPressed()
        }
    }

    /**
     * true logs "edit_back_y" on the prompt path; false logs "edit_back_n" on a direct exit.
     */
    private fun logHomeExit(isSave: Boolean) {
        val status =
            if (isSave) "edit_back_y" else "edit_back_n"
        AppContextHolder.get()
        Analytics.logEvent(AppContextHolder.get(), "edit_home", "action", status)
        AppUtils.logMessage("SendGA: edit_home -> $status")
    }

    /**
     * Logged on every start, so coming back from the background counts as another show.
     */
    override fun onStart() {
        super.onStart()
        val pageTypeName = pageTypeName
        GaHelper.logEvent("edit_home", "edit_show")
        GaHelper.logEvent("edit_home", "edit_show_source_$pageTypeName")
    }

    /**
     * Applies only while an activity named ApplyFileManagerActivity is on the stack: a launch
     * carrying "is_view_intent" without storage access finishes on resume.
     */
    override fun onResume() {
        super.onResume()
        if (ActivityStack.hasActivityNamed("ApplyFileManagerActivity")) {
            val extras = intent.extras
            if (extras != null && extras.containsKey("is_view_intent") && !StoragePermissionUtils.hasStorageAccess(
                    this
                )
            ) {
                finish()
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // status and navigation bars hidden while the editor has focus (they come back on a swipe)
            enterFullscreen(this)
        }
    }

    /**
     * Each RefreshEvent, delivered on the main thread, hands the screen to EditorRefresher.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RefreshEvent) {
        EditorRefresher.refresh(this)
    }

    /**
     * Each EditorReadyEvent runs doAction, which rechecks the file, builds a new photoEditor and
     * wires the views again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: EditorReadyEvent) {
        doAction()
    }

    /** The base back handling, skipping the panel and prompt stages above. */
    fun superOnBackPressed() {
        super.onBackPressed()
    }

    companion object {
        /**
         * The first index, which the factories and closures read as defaultPosition.
         */
        const val DEFAULT_INDEX = 0

        /**
         * A static bridge to the base back handling, for callers that cannot call super
         * themselves.
         */
        @JvmStatic
        fun callSuperOnBackPressed(activity: EditorActivity) = activity.superOnBackPressed()
        // The name the factories and closures read it by.
        const val defaultPosition = DEFAULT_INDEX

        /**
         * cancelEdit calls this when a CROP edit is cancelled.
         */
        @JvmStatic
        fun logCropClose() {
            GaSender.send("edit_crop", "action", "crop_close", "SendGA: edit_crop -> crop_close")
        }

        /**
         * Undoes showBlurHint, and only while the hint layout is visible. It clears the padding,
         * hides the hint's four views and sets the same status bar color that setViews sets.
         */
        @JvmStatic
        fun hideTopPanels(act: EditorActivity) {
            if (act.binding.blurHintLayout.visibility == View.VISIBLE) {
                act.binding.blurHintLayout.setPadding(0, 0, 0, 0)
                act.binding.blurHintLayout.gone()
                act.binding.blurHintAnim.gone()
                act.binding.blurHintText.gone()
                act.binding.blurHintButton.gone()
                StatusBarUtils.setColor(act, act.resources.getColor(NPFog.d(2125453823)))
            }
        }

        /**
         * Undoes setBottomPadding every time, whether or not the mask was shown.
         */
        @JvmStatic
        fun hideBottomPanels(act: EditorActivity) {
            act.binding.bottomMaskLayout.setPadding(0, 0, 0, 0)
            act.binding.bottomMaskLayout.gone()
            act.binding.bottomMaskView.gone()
        }

        /**
         * The snapshot is taken on the IO dispatcher. A null snapshot records no step; otherwise
         * addStep records one with the given action.
         */
        @JvmStatic
        suspend fun addDrawingStepInPreview(act: EditorActivity, action: EditAction) {
            val current = withContext(
                Dispatchers.IO,
                EditorActivitySnapshotCurrentClosure2(act, true)
            ) ?: return
            act.addStep(current, action)
        }

        /**
         * A text step is recorded only when the current step is already TEXT, a snapshot and its
         * text operation exist, and the texts differ. Only the strings are compared: ["a","b"]
         * against ["a","c"] differs at index 1 and is recorded, a change in count is recorded, but
         * a moved text with the same strings is not.
         */
        @JvmStatic
        suspend fun addTextStepBeforeEdit(act: EditorActivity) {
            val currentProcess = act.editStepManager.currentStep()
            if (currentProcess.editType != EditType.TEXT) {
                return
            }
            val current = act.textManager.snapshotCurrent() ?: return
            val texts = currentProcess.textOperation ?: return
            val textViewList = act.binding.compositeEditView.getIMGView().imgTexts
            var isTextSame = false
            if (texts.textList.size == textViewList.size) {
                isTextSame = true
                for ((index, text) in texts.textList.withIndex()) {
                    if (text.text != textViewList[index]?.text) {
                        isTextSame = false
                        break
                    }
                }
            }
            if (isTextSame) {
                return
            }

            // The operation stores the view's saved state, its non-null texts, a soft reference to
            // the snapshot bitmap and the snapshot's string.
            val hierarchyState = SparseArray<Parcelable>()
            act.binding.compositeEditView.getIMGView().saveHierarchyState(hierarchyState)
            act.editStepManager.recordEdit(
                EditOperation.Text(
                    EditType.TEXT,
                    TextOperation(
                        hierarchyState,
                        act.binding.compositeEditView.getIMGView().imgTexts.filterNotNull(),
                        SoftReference(current.first as Bitmap),
                        current.second as String
                    )
                )
            )
        }

        /**
         * The text layout stays invisible while it is measured. editModeBottomSafeArea becomes the
         * panel height minus the bottom bar, for example 600 − 150 = 450 px.
         */
        @JvmStatic
        suspend fun showTextPanel(act: EditorActivity) {
            act.binding.textEditLayout.invisible()
            act.binding.textEditLayout.awaitMeasure()
            val panelHeight = act.getPanelHeight()
            act.binding.compositeEditView.editModeBottomSafeArea = panelHeight - act.binding.bottomBar.measuredHeight
            act.panelTransition.restorePanel(
                act.binding, true,
                false,
                false,
                act.binding.textEditLayout, true, {}, EditorPanelAction(act, 3)
            )
        }
    }

    // The sticker callbacks and tab clicks call these on the activity itself.
    suspend fun addDrawingStepInPreview(action: EditAction) = addDrawingStepInPreview(this, action)
    suspend fun addTextStepBeforeEdit() = addTextStepBeforeEdit(this)
    suspend fun showTextPanel() = showTextPanel(this)

    /**
     * This must run after initEditor, because getDrawingHelper builds the helper with photoEditor.
     * The draw tab's selection and badge are cleared, the helper's pager stops nested scrolling,
     * the sheet behaviour is attached, expanded and given a peek height, and the drawing panel is
     * measured before entranceClick runs the entry closure.
     */
    suspend fun drawClick() {
        GaHelper.logEvent("edit_home", "edit_draw_click")
        GaHelper.logEvent("edit_draw", "draw_show")
        val drawItem = panelItems.firstOrNull { it.editType == EditType.DRAWING }
        if (drawItem != null) {
            drawItem.selected = false
        }
        SpUtils.put(false, "show_edit_draw_red")
        val helper = getDrawingHelper()
        val panelView = helper.operatorPanel
        val recyclerView = CoroutineLauncher.findRecyclerView(panelView.viewBinding.viewPager)
        if (recyclerView != null) {
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.overScrollMode = View.OVER_SCROLL_NEVER
        }
        val layoutParams = panelView.viewBinding.bottomSheet.layoutParams
        // require throws IllegalArgumentException unless the bottom sheet sits in a
        // CoordinatorLayout with a ViewPagerBottomSheetBehavior, so the layout must keep both.
        require(layoutParams is CoordinatorLayout.LayoutParams) { "The view is not a child of CoordinatorLayout" }
        val sheetBehavior = layoutParams.behavior
        require(sheetBehavior is ViewPagerBottomSheetBehavior<*>) { "The view is not associated with ViewPagerBottomSheetBehavior" }
        helper.bottomSheetBehavior = sheetBehavior as ViewPagerBottomSheetBehavior<View>
        sheetBehavior.setSkipCollapsed(false)
        helper.bottomSheetBehavior?.setState(3)
        val activity = helper.activity
        val panelHeight = if (ScreenUtils.screenHeight(activity) > ScreenUtils.screenWidth(activity) * 0.8) {
            activity.resources.getDimensionPixelSize(2131165376)
        } else {
            activity.resources.getDimensionPixelSize(2131165422)
        }
        // The peek height adds the offset dimension that dispatchTouchEvent also uses to the panel
        // height, for example 60 + 600 = 660 px.
        val peekHeight = activity.resources.getDimensionPixelSize(2131165484) + panelHeight
        helper.bottomSheetBehavior?.setPeekHeight(peekHeight)
        helper.bottomSheetBehavior?.addBottomSheetCallback(EmptyBottomSheetCallback())
        binding.drawingPanel.invisible()
        binding.drawingPanel.awaitMeasure()
        val index = panelItems.indexOfFirst { it.editType == EditType.DRAWING }
        listAdapter.notifyItemChanged(index)
        val height = getPanelHeight()
        // The same rule as in showTextPanel: panel height less the bottom bar's measured height.
        binding.compositeEditView.editModeBottomSafeArea = height - binding.bottomBar.measuredHeight
        entranceClick(EditorActivityDrawClickClosure4(this))
    }

    /**
     * A re-entry guard: a call made while another block or its 500 ms tail is running returns at
     * once. The block runs on the caller's coroutine.
     */
    suspend fun entranceClick(block: suspend () -> Unit) {
        if (entranceRunning) {
            return
        }
        entranceRunning = true
        block()
        delay(500L)
        entranceRunning = false
    }

    /**
     * The bars are first parked off-screen and the panel is reset to 0. The panel animator (1 to
     * 0) runs for 200 ms before the bar slide (0 to 1), and isVisible is cleared before the set
     * starts. The end listener receives the binding, panel, onEnd and transition. onEnd drops the
     * helper, and the setter then cancels the helper's state jobs.
     */
    fun hideDrawingPanel() {
        val transition = panelTransition
        val editorBinding = binding
        val panel = binding.drawingPanel
        // Once the panel is removed the helper is dropped, so the next drawing starts afresh.
        val onEnd = { drawingHelper = null }
        val topBar: View = editorBinding.topBar
        topBar.translationY = -topBar.measuredHeight.toFloat()
        val bottomBar: View = editorBinding.bottomBar
        bottomBar.translationY = bottomBar.measuredHeight.toFloat()
        val drawingView: View = editorBinding.drawingPanel
        drawingView.translationY = 0.0f
        val animator = ValueAnimator.ofFloat(1.0f, 0.0f)
        animator.duration = 200L
        animator.addUpdateListener(ModeAnimatorUpdateListener(panel, 1))
        val animator2 = ValueAnimator.ofFloat(0.0f, 1.0f)
        animator2.duration = 200L
        animator2.addUpdateListener(EditorPanelSlideListener(editorBinding))
        val set = AnimatorSet()
        set.play(animator).before(animator2)
        set.interpolator = AccelerateDecelerateInterpolator()
        transition.isVisible.value = false
        set.start()
        set.addListener(RemovePanelAnimatorListener(editorBinding, panel, onEnd, transition))
    }

    /**
     * currentPanelView is cleared at once, before the hide animation finishes.
     */
    fun closePanel(view: View) {
        // showThisPanel hid undo, redo and compare; once the panel is gone they follow the step
        // state again (EditorDispatchTask's kind 2 does the same).
        panelTransition.hidePanel(binding, false, view) {
            updateStepButtons((photoEditor as RealPhotoEditor).observeState().value)
        }
        currentPanelView = null
    }

    /**
     * If either undo or redo is available, both buttons show; if neither is, both hide. The
     * compare button follows undo alone, and every call with undo available logs "contrast_show"
     * again.
     */
    fun updateStepButtons(state: StepState) {
        if (!state.undo && !state.redo) {
            binding.undoButton.gone()
            binding.redoButton.gone()
        } else {
            binding.undoButton.beVisibleIf(true)
            binding.redoButton.beVisibleIf(true)
        }
        if (state.undo) {
            AppContextHolder.get()
            Analytics.logEvent(AppContextHolder.get(), "edit_home", "action", "contrast_show")
            AppUtils.logMessage("SendGA: edit_home -> contrast_show")
            binding.compareButton.beVisibleIf(true)
        } else {
            binding.compareButton.gone()
        }
    }

    /**
     * Marks the panel as current, hides the step buttons and parks the container off-screen by a
     * dimension. It then swaps in this one panel view and waits for measure so the root's height
     * is known. restorePanel is told whether this is the filter or the blur panel.
     */
    suspend fun showThisPanel(
        panelBinding: ViewBinding,
        animate: Boolean,
        onShow: () -> Any?,
        onHide: () -> Any?
    ) {
        currentPanelView = panelBinding.root
        binding.undoButton.gone()
        binding.redoButton.gone()
        binding.compareButton.gone()
        val container = binding.panelContainer
        container.invisible()
        container.translationY = container.resources.getDimensionPixelSize(2131165840).toFloat()
        container.removeAllViews()
        container.addView(panelBinding.root)
        container.awaitMeasure()
        // For example, a 700 px panel over a 150 px bottom bar gives 550.
        binding.compositeEditView.editModeBottomSafeArea = panelBinding.root.measuredHeight - binding.bottomBar.measuredHeight
        panelTransition.restorePanel(
            binding,
            false,
            panelBinding is EditorFilterPanelBinding,
            panelBinding is EditorBlurEffectPanelBinding,
            panelBinding.root,
            animate,
            { onShow() },
            { onHide() }
        )
    }

    /**
     * Shows the bottom mask with the given bottom padding; hideBottomPanels resets it to 0.
     */
    fun setBottomPadding(padding: Int) {
        binding.bottomMaskLayout.setPadding(0, 0, 0, padding)
        binding.bottomMaskLayout.visible()
        binding.bottomMaskView.visible()
    }

    /**
     * Does nothing outside BLUR2. Type 1 loops its animation and enables the button with a handler
     * holding cb and the type. Any other type plays once, and its listener removes itself at the
     * end and hides the hint through hideTopPanels.
     */
    fun showBlurHint(hintHeight: Int, type: Int, cb: (type: Int) -> Unit) {
        if ((photoEditor as RealPhotoEditor).editType != EditType.BLUR2) {
            return
        }
        StatusBarUtils.setColor(this, resources.getColor(NPFog.d(2125453339)))
        binding.blurHintLayout.setPadding(0, 0, 0, hintHeight)
        binding.blurHintLayout.visible()
        if (type == 1) {
            binding.blurHintAnim.setAnimation(2131820563)
            binding.blurHintAnim.repeatCount = -1
            binding.blurHintText.visible()
            binding.blurHintText.text = getString(NPFog.d(2126239836))
            binding.blurHintButton.isClickable = true
            binding.blurHintButton.setOnClickListener(EditorClickHandler(cb, type, this))
            binding.blurHintButton.visible()
        } else {
            binding.blurHintAnim.setAnimation(2131820562)
            binding.blurHintAnim.repeatCount = 0
            binding.blurHintAnim.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    binding.blurHintAnim.removeAnimatorListener(this)
                    hideTopPanels(this@EditorActivity)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {

                }
            }
            )
            binding.blurHintText.visible()
            binding.blurHintText.text = getString(NPFog.d(2126241126))
            binding.blurHintButton.invisible()
            binding.blurHintButton.isClickable = false
        }
        binding.blurHintAnim.visible()
        binding.blurHintAnim.playAnimation()
    }

    /**
     * A cancelled scope drops the block. launchWhenResumed holds it until the activity is resumed,
     * so sticker and back work queued while paused runs on return.
     */
    fun runInCoroutine(block: suspend () -> Unit) {
        if (!lifecycleScope.isActive) {
            return
        }
        lifecycleScope.launchWhenResumed { block() }
    }

    /**
     * The view's state is saved and its image data filtered first. The entries are then refreshed
     * on the IO dispatcher, and the DrawingOperation built from them is recorded as a DRAWING edit
     * and returned.
     */
    suspend fun addStep(
        current: Pair<Any?, String>,
        action: EditAction
    ): DrawingOperation {
        val hierarchyState = SparseArray<Parcelable>()
        binding.compositeEditView.getIMGView().saveHierarchyState(hierarchyState)
        val saveDrawInfo = binding.compositeEditView.getIMGView().imageDataList.filterIsInstance<IMGImageData>()
        withContext(
            Dispatchers.IO,
            {
                // Each entry takes the current image of its live sticker (the focused one, else
                // the one with the entry's viewId), so the erasing already baked in is not
                // replayed from the paths (as DrawingManager.addStep does).
                for (data in saveDrawInfo) {
                    val focused = binding.compositeEditView.getCurrentFocusSticker()
                    val sticker = if (focused?.imgData?.viewId == data.viewId) focused
                        else binding.compositeEditView.getIMGView().allStickers
                            .firstOrNull { it is ImageSticker && it.imgData.viewId == data.viewId }
                    if (sticker is ImageLayerView) {
                        data.currentBitmap = sticker.getImage()
                        data.imgAlpha = 255
                        (data.eraseDrawPathList as MutableList<*>).clear()
                    }
                }
            }
        )
        val op = DrawingOperation(
            hierarchyState,
            saveDrawInfo,
            SoftReference(current.first as Bitmap),
            current.second,
            action
        )
        editStepManager.recordEdit(
            EditOperation.Drawing(
                EditType.DRAWING,
                op
            )
        )
        return op
    }

    /**
     * A second tap inside the entranceClick window is dropped.
     */
    @SuppressLint("NotifyDataSetChanged")
    suspend fun adjustTabClick() {
        entranceClick { com.bramerel.edit.adjustTabClick(this) }
    }

    /**
     * Passes fromBack as false, so no blur_close event is sent.
     */
    fun cancelBlur() {
        runInCoroutine {
            cancelEdit(blurEffectPanelBinding.root, false)
        }
    }

    /**
     * In ADJUST, an open curve, fix-range or HSL sub-panel is closed first, and control returns to
     * the adjust list (shown again; opening a sub-panel hid it) without cancelling the editor. Only
     * the top-level adjust panel resets the preview and falls through to a full cancel.
     */
    suspend fun cancelEdit(view: View, fromBack: Boolean) {
        if ((photoEditor as RealPhotoEditor).editType == EditType.ADJUST) {
            AppContextHolder.get()
            Analytics.logEvent(AppContextHolder.get(), "edit_adjust", "action", "adjust_close")
            AppContextHolder.get()
            if (binding.curvePanel.visibility == View.VISIBLE) {
                curveHelper.cancel()
                adjustRvHelper.notifyAdapterChanged()
                adjustPanelBinding.root.showView()
                return
            }
            if (binding.fixRangePanel.visibility == View.VISIBLE) {
                fixRangeRvHelper.cancel()
                adjustRvHelper.notifyAdapterChanged()
                adjustPanelBinding.root.showView()
                return
            }
            if (binding.hslPanel.visibility == View.VISIBLE) {
                hslHelper.cancel()
                adjustRvHelper.notifyAdapterChanged()
                adjustPanelBinding.root.showView()
                return
            }
            if (currentPanelView == adjustPanelBinding.root) {
                // Re-applies the property saved on entry and clears the session's adjust items.
                adjustRvHelper.cancel()
            }
        }
        // Every case but an ADJUST sub-panel close reaches this point. The per-type cleanup runs
        // before the editor cancel and panel close shared by all types.
        when ((photoEditor as RealPhotoEditor).editType) {
            EditType.LOOKUP -> {
                lookupHelper.loadingFlow.value = false
            }

            EditType.BLUR2 -> {
                // Only a back press logs blur_close; cancelBlur passes false.
                if (fromBack) {
                    GaSender.send("edit_blur", "action", "blur_close", "SendGA: edit_blur -> blur_close")
                }
                val helper = blurEffectHelper
                helper.isShowing.value = false
                helper.cancel()
            }

            EditType.CROP -> logCropClose()
            else -> {
            }
        }
        (photoEditor as RealPhotoEditor).cancel()
        closePanel(view)
    }

    @SuppressLint("NotifyDataSetChanged")
    suspend fun clickTextEdit(fromUser: Boolean) {
        // entranceClick returns at once while busy, but the badge reset below still runs on such a
        // dropped tap.
        entranceClick(EditorActivityClickTextEditClosure2(this, fromUser))
        // Only when no collage tag preselected a tool: the text item's flag and the two prefs are
        // reset, and the whole list is redrawn.
        if (currentEditType == EditType.NONE) {
            val textItem = panelItems.firstOrNull { it.editType == EditType.TEXT }
            if (textItem != null) {
                textItem.selected = false
            }
            SpUtils.put(false, "text_new_tag_need_show")
            SpUtils.put(true, "hadlick_edit_guide")
            listAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Any failure to reach the file finishes the screen; an unset filePath throws inside the try
     * and ends the same way. Then, on the lifecycle scope, the top margin is set, the editor is
     * built, a parse check runs on the IO dispatcher, and setViews wires the views unless the
     * check failed.
     */
    fun doAction() {
        try {
            val file = File(filePath)
            if (!file.exists()
            ) {
                finish()
                return
            }
        } catch (_: Exception) {
            finish()
            return
        }
        lifecycleScope.launch {
            val editView = binding.compositeEditView
            // One dimension sets both the preview's top area and the content view's top margin.
            val parentTopMargin = resources.getDimensionPixelSize(2131165957)
            editView.previewModeTopSafeArea = parentTopMargin
            val contentView = editView.getContentView()
            if (contentView != null) {
                val params = contentView.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = parentTopMargin
                contentView.layoutParams = params
            }
            initEditor()
            // A true result shows a toast and finishes the screen before any view is wired.
            val hasParseError = withContext(Dispatchers.IO, EditorActivityDoActionIsBrokenClosure1x1(this@EditorActivity))
            if (hasParseError) {
                ToastHelper.show(2131886760, this@EditorActivity)
                finish()
                return@launch
            }
            setViews()
        }
    }

    /**
     * Each call builds a new editor from the injected builder and points the shared text manager
     * at it.
     */
    private fun initEditor() {
        val builder = photoEditorBuilder
        builder.editorView = binding.compositeEditView
        builder.mFilePaths = listOf(filePath)
        photoEditor = builder.build()
        val editor = photoEditor as RealPhotoEditor
        val manager = textManager
        // The text component is registered by type and by class, so both
        // getComponent(EditType.TEXT) and components[Gallery2TextManager] return the shared text
        // manager.
        editor.componentTypes[EditType.TEXT] = Gallery2TextManager::class.java
        editor.components[Gallery2TextManager::class.java] = manager
        manager.editor = editor
        manager.editView = editor.editorView
        // The edit view's zoom callback is a closure on this activity.
        binding.compositeEditView.setOnZoomViewCallBack(EditorActivityInitEditorClosure2(this))
    }

    /**
     * doAction runs this after initEditor, so the lazy helpers read here find photoEditor set. The
     * order is: tab adapter, text panel, bars and insets, queued closures, button wiring, then
     * crop tabs and the zoom listener.
     */
    private fun setViews() {
        // forces the tab adapter to be created before the views are wired
        listAdapter
        textManager.configureTextEditPanel(
            binding.textEditLayout,
            EditorBlurFactory2(this, 1),
            EditorFilterFactory(this, 2),
            EditorTextToggleCallback(this),
            BinaryCallback(1)
        )
        StatusBarUtils.setTransparent(this)
        StatusBarUtils.setColor(this, resources.getColor(NPFog.d(2125453823)))
        // The content container's insets go to a tagged listener on this activity.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentContainer, TaggedListener(this, 16))
        try {
            window.decorView.systemUiVisibility = 5122
        } catch (_: Throwable) {
        }

        // These closures are queued through runInCoroutine, so they start only once the activity
        // is resumed.
        runInCoroutine(EditorActivitySetViewsClosure2(this))
        runInCoroutine(EditorActivitySetViewsClosure3(this))
        runInCoroutine(EditorActivitySetViewsClosure4(this))
        runInCoroutine(EditorActivitySetViewsClosure5(this))
        binding.saveButton.onSingleClick(
            lifecycleScope,
            EditorActivitySetViewsClosure6(
                this
            )
        )
        binding.backButton.onSingleClick(
            lifecycleScope,
            EditorActivitySetViewsClosure7(
                this
            )
        )
        // The compare button is driven by raw touch events rather than clicks.
        binding.compareButton.setOnTouchListener(EditorTouchListener(this))
        binding.panelContainer.onDebounceClick(500) {}

        // Reading the filter adapter builds it, with the list, slider and preview touch set up.
        lookupHelper.viewModel

        // The three lists line up by index: 0 adjust, 1 filter, 2 blur. Tapping the filter panel's
        // home button passes index 1 together with panelList.
        val panelList = listOf<ViewBinding>(
            adjustPanelBinding, filterPanelBinding, blurEffectPanelBinding
        )
        val backViews = listOf(
            adjustPanelBinding.bottomPanel.homeImageview,
            filterPanelBinding.bottomPanel.homeImageview, blurEffectPanelBinding.bottomPanel.homeImageview
        )
        backViews.forEachIndexed { index, view ->
            view.onSingleClick(
                lifecycleScope, EditorActivitySetViewsClosure10x1(
                    this,
                    panelList,
                    index
                )
            )
        }
        val confirmViews =
            listOf(
                adjustPanelBinding.bottomPanel.downloadImageview,
                filterPanelBinding.bottomPanel.downloadImageview,
                blurEffectPanelBinding.bottomPanel.downloadImageview
            )
        confirmViews.forEachIndexed { index, view ->
            view.onSingleClick(
                lifecycleScope, EditorActivitySetViewsClosure11x1(
                    this,
                    panelList,
                    index
                )
            )
        }

        // The apply button and the HSL home button share one handler kind; the HSL confirm button
        // uses another.
        binding.applyButton.onDebounceClick(500, EditorViewClickHandler(this, 2))

        binding.closeButton.onDebounceClick(500, EditorActionHandler(this, 1))

        binding.moreButton.onSingleClick(
            lifecycleScope,
            EditorActivitySetViewsClosure14(this)
        )
        curvePanelBinding.bottomPanel.homeImageview.onSingleClick(
            lifecycleScope,
            EditorActivitySetViewsClosure15(this)
        )
        curvePanelBinding.bottomPanel.downloadImageview.onSingleClick(
            lifecycleScope,
            EditorActivitySetViewsClosure16(this)
        )

        fixRangePanelBinding.bottomPanel.homeImageview.onSingleClick(
            lifecycleScope,
            EditorActivitySetViewsClosure17(
                this
            )
        )
        fixRangePanelBinding.bottomPanel.downloadImageview.onSingleClick(
            lifecycleScope,
            EditorActivitySetViewsClosure18(this)
        )

        hslPanelBinding.bottomPanel.homeImageview.onDebounceClick(
            500,
            EditorViewClickHandler(this, 2)
        )
        hslPanelBinding.bottomPanel.downloadImageview.onDebounceClick(
            500,
            EditorViewClickHandler(this, 0)
        )
        runInCoroutine(EditorActivitySetViewsClosure21(this))

        runInCoroutine(EditorActivitySetViewsClosure22(this))

        // With five ratio types, for example, the list holds CropRatio(0, false) through
        // CropRatio(4, false). Clearing first keeps a repeated setViews from doubling it.
        val tabSize = CropRatio.ratioTypes.size
        tabItems.clear()
        for (i in 0 until tabSize) {
            tabItems.add(CropRatio(i, false))
        }
        val editView = binding.compositeEditView
        // zoom changes scale the stickers' drawing (StickerScaleListener kind 1, the scale case)
        val zoomCallback = StickerScaleListener(this, 1)
        // The zoom callback is wrapped with the edit view and added as a state listener on the
        // image group's controller.
        editView.getCompositeImageGroup().controller.addOnStateChangeListener(ZoomChangeListener(zoomCallback, editView))
    }
}

/**
 * Whether the edit question survey may be offered on leaving the editor: only to users who
 * installed this version fresh (App marks a fresh install with isUpdateUser = false), as
 * ZlEditActivity asks isNewUser() before the same "enter_edit" prompt.
 */
private val Config.isEditQuestionEnabled: Boolean
    get() = !prefs.getBoolean("isUpdateUser", true)
