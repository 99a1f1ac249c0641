package com.lanbetec.photoeditor

import editbase.BaseEditManager
import adjust.AdjustSnapshot
import adjust.AdjustStepManager
import app.dispatch.ActionTask
import app.dispatch.DispatchingLambda
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.lanbetec.photoeditor.adjust.AdjustFilterManager
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionStep
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import com.lanbetec.photoeditor.adjust.localAdjust.PartAdjustManager
import com.lanbetec.photoeditor.blur.BlurEffectManager
import com.lanbetec.photoeditor.blur.BlurManager
import com.lanbetec.photoeditor.cache.BitmapCache
import com.lanbetec.photoeditor.drawing.BrushConfig
import com.lanbetec.photoeditor.drawing.BrushModel
import com.lanbetec.photoeditor.drawing.BrushStyle
import com.lanbetec.photoeditor.drawing.DrawingAction
import com.lanbetec.photoeditor.drawing.DrawingManager
import com.lanbetec.photoeditor.drawing.DrawingRenderer
import com.lanbetec.photoeditor.lookup.LookupFilterManager
import com.lanbetec.photoeditor.imageloader.GlideHelper
import com.lanbetec.photoeditor.step.EditHistory
import com.lanbetec.photoeditor.step.EditStep
import com.lanbetec.photoeditor.step.EditType
import com.lanbetec.photoeditor.step.StepBitmap
import com.lanbetec.photoeditor.step.StepState
import com.lanbetec.photoeditor.step.stepTo
import com.lanbetec.photoeditor.util.Utils
import com.lanbetec.photoeditor.util.fillHslModels
import com.lanbetec.photoeditor.view.BaseEditorView
import curve.CurveStep
import curve.CurveStepManager
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import jp.co.cyberagent.android.gpuimage.entity.HSlModel
import com.lanbetec.photoeditor.adjust.AdjustManagerOptions
import com.lanbetec.photoeditor.croprotateperspective.CropHistory
import com.lanbetec.photoeditor.lookup.LookupFilter
import jp.co.cyberagent.android.gpuimage.entity.HslProperty
import jp.co.cyberagent.android.gpuimage.entity.ToneCurveValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import params.EditParams
import ratio.AspectRatio
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import tonecurve.ToneCurveStore

/**
 * The editor behind [PhotoEditor]: a facade over the editor view, the edit history and the
 * adjust/filter/HSL/tone-curve stores. Subclasses (CompositePhotoEditor) pass nulls and set the
 * pieces later, so the view, history, cache and paths are late-initialised from the constructor.
 */
open class RealPhotoEditor(
    editorView: BaseEditorView?,
    stepStack: EditHistory?,
    adjustStore: AdjustSnapshot?,
    filterStore: CurveStepManager?,
    cropStore: AdjustStepManager?,
    val toneStore: ToneCurveStore?,
    photoCache: BitmapCache?,
    filePaths: List<String>?,
    val keepOriginal: Boolean,
) : PhotoEditor {
    internal lateinit var editorView: BaseEditorView
    /** The undo history of the edits applied to the image. */
    lateinit var editHistory: EditHistory
    /** The adjust history of the image. */
    lateinit var adjustSnapshot: AdjustSnapshot

    /** The tone-curve step history. */
    lateinit var filterStore: CurveStepManager

    /** The HSL step history. */
    lateinit var cropStore: AdjustStepManager
    lateinit var photoCache: BitmapCache
    lateinit var filePaths: List<String>

    init {
        if (editorView != null) this.editorView = editorView
        if (stepStack != null) this.editHistory = stepStack
        if (adjustStore != null) this.adjustSnapshot = adjustStore
        if (filterStore != null) this.filterStore = filterStore
        if (cropStore != null) this.cropStore = cropStore
        if (photoCache != null) this.photoCache = photoCache
        if (filePaths != null) this.filePaths = filePaths
    }

    internal var resultBitmap: Bitmap? = null

    /** The managers of the edit mode in use; null while their mode is not active. */
    var adjustFilterManager: AdjustFilterManager? = null
    var lookupFilterManager: LookupFilterManager? = null
    internal var drawingManager: DrawingManager? = null
    var blurManager: BlurManager? = null
    /** The blur tool's manager (BLUR2), made by its panel (BlurEffectHelper.start). */
    var blurEffectManager: BlurEffectManager? = null

    /** The last step shown, with its bitmap, so showing it again needs no new render. */
    var lastStepBitmap: StepBitmap? = null

    /**
     * The images as they were before a lookup filter, weakly held and keyed by their step's cache
     * key; the lookup manager reads them, so a filter change starts again from the unfiltered image.
     */
    val noLookupCache: ConcurrentHashMap<String, WeakReference<Bitmap>> = ConcurrentHashMap()

    /** The keys put into [noLookupCache], in the order they were added. */
    val cacheKeysList: ArrayList<String> = arrayListOf()

    /** The HSL colour models of the adjust panel, shared with its helpers. */
    val hslModels: ArrayList<HSlModel> = arrayListOf()

    /** The image being edited: the first of the given paths. */
    internal val imagePath: String get() = filePaths.first()

    /** The longest side a directly decoded bitmap may have: the screen's longest side. */
    internal val maxSide: Int
        get() = appContext.resources.displayMetrics.let { maxOf(it.widthPixels, it.heightPixels) }

    internal val appContext: Context get() = editorView.context.applicationContext

    /**
     * True when the edited image can hold transparency: the source file is a PNG or WebP. Its
     * results are then written as PNG rather than JPEG.
     */
    fun hasTransparency(): Boolean {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(imagePath, bounds)
        val mimeType = bounds.outMimeType ?: return false
        return mimeType == "image/png" || mimeType == "image/webp"
    }

    /** Drops every recorded step but the first (NONE) one, so nothing can be undone or redone. */
    override fun clearHistory() {
        val steps = editHistory.steps
        if (steps.size > 1) steps.subList(1, steps.size).clear()
        editHistory.index = 0
        editHistory.updateState()
    }

    /** The renderer of the drawing view, while the editor view holds one (drawing mode). */
    private val drawingRenderer: DrawingRenderer? get() = editorView.drawingImageView?.drawContext

    /** Sets the brush, style and config, that the next strokes of the drawing view are drawn with. */
    fun setBrush(style: BrushStyle, config: BrushConfig) {
        drawingRenderer?.brushModel = BrushModel(style, config)
    }

    /**
     * Sets the radius, in pixels, of the drawing view's brush ring; when the user moved the size
     * slider ([fromUser]) the ring is shown in the view's centre until the view's hide task runs.
     */
    fun setBrushSize(sizePx: Int, fromUser: Boolean) {
        val view = editorView.drawingImageView ?: return
        view.currentCircleRadiusPx = sizePx
        if (fromUser) {
            view.showOverlayCircleAnimation = true
            view.removeCallbacks(view.viewUpdateCallback)
            view.postDelayed(view.viewUpdateCallback, 500L)
        }
        view.invalidate()
    }

    /** The strokes drawn so far (the undo list); null without a drawing view. */
    fun getUndoFlow(): StateFlow<List<DrawingAction>>? = drawingRenderer?.visibleActions

    /** The strokes taken back by undo (the redo list); null without a drawing view. */
    fun getRedoFlow(): StateFlow<List<DrawingAction>>? = drawingRenderer?.visibleRedoActions

    /** The editor's live drawing state, read per key through [getState]. */
    override fun currentState(): RealPhotoEditor = this

    /**
     * The live flow behind a state key, as the draw panel reads them: [MinSizeState.NoMinSize] gives
     * [TouchDrawState.DrawState] over the renderer's "a stroke is being rendered" flag,
     * [MinSizeState.DefaultMinSize] gives [TouchDrawState.TouchState] over the drawing view's touch
     * events. Null for other keys or while no drawing view is shown.
     */
    fun getState(key: MinSizeState): TouchDrawState? = when (key) {
        MinSizeState.NoMinSize -> drawingRenderer?.let { TouchDrawState.DrawState(it.renderingState) }
        MinSizeState.DefaultMinSize ->
            editorView.drawingImageView?.let { TouchDrawState.TouchState(it.touchState) }
        else -> null
    }

    /** True once the drawing view holds a stroke, i.e. confirming the drawing would change the image. */
    fun hasEdits(): Boolean = drawingRenderer?.visibleActions?.value?.isNotEmpty() == true

    /** Applies the strokes of the drawing mode to the image and leaves the mode; false while no drawing mode is active. */
    suspend fun applyDrawing(): Boolean = (drawingManager?.applyEdit() ?: false).also { closeEditMode() }

    /** The drawing view drawn into a bitmap; null while no drawing mode is active. */
    suspend fun captureBitmap(): Bitmap? = drawingManager?.captureDrawingBitmap()

    /** The edit mode whose panel is open; NONE while no panel is. */
    var editType: EditType = EditType.NONE

    /**
     * The edit components the editor screen registers (the text manager is one): the component
     * class that handles each edit type, and the component of each class.
     */
    val componentTypes: HashMap<EditType, Class<*>> = HashMap()
    val components: HashMap<Class<*>, BaseEditManager> = HashMap()

    /** The component registered for [type], or null when none handles it. */
    fun getComponent(type: EditType): BaseEditManager? = componentTypes[type]?.let { components[it] }

    /** True while the adjust panel (of the editor, or of the collage's compose editor) is open. */
    fun isAdjustSession(): Boolean = editType == EditType.ADJUST || editType == EditType.COMPOSE_ADJUST

    /** The adjust step the adjust history stands on now. */
    open fun currentStep(): AdjustOptionStep = adjustSnapshot.currentStep()

    /**
     * Adjust undo: moves the adjust history one step back and shows that step's filter; gives the
     * step back. CompositePhotoEditor overrides it for the collage's compose adjust.
     */
    open suspend fun getPreviousStep(): AdjustOptionStep =
        adjustSnapshot.previousStep().also { showAdjustStep(it) }

    /** Adjust redo: moves the adjust history one step forward and shows that step's filter. */
    open suspend fun getCurrentStep(): AdjustOptionStep =
        adjustSnapshot.nextStep().also { showAdjustStep(it) }

    /** Puts [step]'s filter (none for a base step without one) on the image through the adjust manager. */
    private suspend fun showAdjustStep(step: AdjustOptionStep) {
        val property = step.operation?.property ?: FilterProperty()
        editByLambda { adjustFilterManager?.setCurrentFilterProperty(editorView, step, property) }
    }

    /** Whether undo and redo are possible, for the undo and redo buttons; updated on each step. */
    fun observeState(): StateFlow<StepState> = editHistory.state

    /**
     * The adjust confirm's question: true while the open adjust session holds no adjustment (its
     * history at the base step, nothing pending), so that confirm closes the panel the cancel way;
     * false once one is made, so that it is confirmed and kept. The back press asks the edit
     * history ([EditHistory.hasChanges]).
     */
    override fun hasChanges(): Boolean = !hasAdjustChanges() && !hasPendingEdit()

    /** True once the adjust history stands past its base step, i.e. an adjustment is applied. */
    fun hasAdjustChanges(): Boolean = adjustSnapshot.currentIndex > 0

    /** True once the HSL step history stands past its base step, i.e. an HSL change is applied. */
    fun hasHslChanges(): Boolean = cropStore.currentIndex > 0

    /**
     * Waits on the IO dispatcher, polling every [intervalMs], until the file at [path] exists
     * (a new-bitmap step's cache file is written in the background).
     */
    suspend fun waitFileExists(path: String, intervalMs: Long = 100L): Boolean =
        withContext(Dispatchers.IO, RealPhotoEditorWaitFileExistsClosure2(path, intervalMs))

    /** Steps back one edit in the history and shows the image as it was before that edit. */
    override suspend fun undo() {
        if (editHistory.index <= 0) return
        editHistory.index--
        editHistory.updateState()
        showStep(editHistory.currentStep())
    }

    /** Applies again the edit that the last undo took back, and shows it. */
    override suspend fun redo() {
        if (editHistory.index >= editHistory.steps.lastIndex) return
        editHistory.index++
        editHistory.updateState()
        showStep(editHistory.currentStep())
    }

    /**
     * Shows again the image of the step the history stands on, e.g. once the screen is recreated
     * while edits can still be undone.
     */
    suspend fun restoreUndo() {
        showStep(editHistory.currentStep())
    }

    /**
     * While the compare button is held: shows the image as first loaded, before any edit, without
     * moving the history ([restoreUndo] shows the current step again on release).
     */
    suspend fun startCompare() {
        val original = photoCache.get(editHistory.steps.first()) ?: loadImageInternal(false) ?: return
        withContext(Dispatchers.Main) { editorView.onBitmapReady(original) }
    }

    /**
     * Shows [step]'s image (see [resolvePreviewBitmap]) and keeps it as the last step shown. A text step
     * shows its image without the texts, the text layer restored over it from the step's saved state
     * (DispatchingLambda kind 1); any other step empties the text layer (onAdjustStart).
     */
    private suspend fun showStep(step: EditStep) {
        val text = step.editType == EditType.TEXT
        val bitmap = (if (text) getBitmapByStep(step, ignoreTextWhenCurrentIsTextEdit = true) else resolvePreviewBitmap(step, true)) ?: return
        lastStepBitmap = StepBitmap(step, bitmap)
        withContext(Dispatchers.Main) {
            if (text) DispatchingLambda(1, editorView.context, step)(bitmap)
            else { editorView.onBitmapReady(bitmap); editorView.onAdjustStart() }
        }
    }

    /**
     * [step]'s view-sized image: the cached render of it, or the loaded image (cached under the
     * first step) replayed up to it through the history, cached under [step] when [cache] is true.
     * Null when the image can't be loaded.
     */
    suspend fun resolvePreviewBitmap(step: EditStep, cache: Boolean): Bitmap? {
        photoCache.get(step)?.let { return it }
        val base = photoCache.get(editHistory.steps.first()) ?: loadImageInternal(false) ?: return null
        return base.stepTo(step, appContext, editHistory).also { if (cache) photoCache.put(step, it) }
    }

    /**
     * The image as the current history step shows it, rendered from the original-size image when
     * [highResolution] is true (as a save renders it), else from the view-sized one.
     */
    suspend fun renderBitmap(highResolution: Boolean): Bitmap? {
        if (!highResolution) return resolvePreviewBitmap(editHistory.currentStep(), false)
        val original = loadImageInternal(true) ?: return null
        return withContext(Dispatchers.IO) {
            original.stepTo(editHistory.currentStep(), appContext, editHistory, notCompress = true)
        }
    }

    /** True while an edit block runs through [editByLambda]; the curve panel clears it when it ends. */
    var isWorking: Boolean = false

    /** Runs one edit [block] with [isWorking] set while it runs, and gives back its result. */
    suspend fun <T> editByLambda(block: suspend () -> T): T {
        isWorking = true
        try {
            return block()
        } finally {
            isWorking = false
        }
    }

    /** The filter the editor view shows now (a copy); an empty filter while it shows none. */
    open fun getCurrentFilter(): FilterProperty =
        editorView.getCurrentFilterProperty()?.clone() ?: FilterProperty()

    /**
     * Rebuilds [hslModels] from the current filter's HSL values: nine models (with the extra
     * material entry) when [keepCurrentHslModel], else eight. CompositePhotoEditor overrides it for
     * the compose adjust. What [refresh] adds in the base editor is not known: it is not read here.
     */
    open fun refresh(keepCurrentHslModel: Boolean, refresh: Boolean) {
        fillHslModels(hslModels, getCurrentFilter().hslProperty, keepCurrentHslModel)
    }

    /**
     * Records an adjust step of [optionType] with a copy of [filterProperty] in the adjust history,
     * keyed by the editor view's current step key, and gives it back.
     */
    open fun recordAdjustStep(
        optionType: AdjustOptionType,
        filterProperty: FilterProperty,
        stepHashCode: Int,
    ): AdjustOptionStep = adjustSnapshot.addStep(
        optionType,
        filterProperty.clone(),
        stepHashCode,
        editorView.getCurrentStepHashCodeKey(),
    )

    /** The fix-range (local adjust) manager, made on first use by ActionTask's kind 8. */
    private val partAdjustManagerLazy: Lazy<PartAdjustManager> =
        lazy { ActionTask(this, 8).invoke() as PartAdjustManager }

    fun partAdjustManager(): PartAdjustManager = partAdjustManagerLazy.value

    /**
     * Hides ([hide]) or shows the fix-range points of the adjust preview: hidden while the range
     * slider is dragged, and after it as the panel's show/hide icon says.
     */
    fun setHandleLayer(hide: Boolean) {
        editorView.adjustPreview?.scaleImageView?.let {
            it.setNeedHideAllPoint(hide)
            it.invalidate()
        }
    }

    /**
     * Shows the scope ring of the selected fix-range point while the scope slider is dragged, for scope
     * [progress]; 0 hides it. The radius is the range's width as PartAdjustManager.addFixRange sizes it
     * (half the larger visible side times progress / 100). FixRangeSliderListener's start and end of a
     * scope drag (the fork's y0/S0). GUESS, from the preview's arrangeCircle, which nothing else sets.
     */
    fun showScopeCircle(progress: Int) {
        val view = editorView.adjustPreview?.scaleImageView ?: return
        view.setArrangeCircle(if (progress > 0) 0.5f * partAdjustManager().getMaxPreviewSize() * progress / 100f else 0f)
    }

    /**
     * Saves the image as the current history step shows it to [path] through the editor's full save
     * ([com.lanbetec.photoeditor.saveAsFile] in SaveAsFile.kt: reuses a text, blur or drawing step's
     * cached file, else renders from the original-size image, retrying at lower quality on
     * OutOfMemoryError), without a tree URI or the MediaStore route; a plain file save then gets
     * the source's orientation, as the MediaStore route copies it.
     */
    suspend fun saveAsFile(path: String): PhotoEditor.SaveResult {
        val saved = com.lanbetec.photoeditor.saveAsFile(this, path, null, false)
        if (saved is PhotoEditor.SaveResult.Success) {
            withContext(Dispatchers.IO, RealPhotoEditorSaveAsFileClosure3x1(saved, this))
        }
        return saved
    }

    /**
     * Loads the editor bitmap, sized to the editor view unless the original is requested.
     */
    suspend fun loadImageInternal(needOriginal: Boolean): Bitmap? {
        // Runs on the main thread because the view must be measured there.
        return withContext(Dispatchers.Main, RealPhotoEditorLoadImageInternalClosure2(this, needOriginal))
    }

    /**
     * Runs on the IO dispatcher; w and h are the editor view's measured size and are ignored when
     * needOriginal is true (see [loadImageBitmap]).
     */
    internal suspend fun loadEditorBitmap(needOriginal: Boolean, w: Int, h: Int): Bitmap? =
        loadImageBitmap(this, needOriginal, w, h)

    /**
     * Runs on the main thread before a direct decode, once the image loader gave nothing: drops
     * Glide's memory cache (which must be cleared on the main thread) to make room for the decode.
     */
    internal fun prepareOriginal() {
        Glide.get(appContext).clearMemory()
    }

    /**
     * Decodes the file at [path] with the largest power-of-two sample size that keeps its longer
     * side at or above [maxSide], then scales it down to [maxSide]. Null when it can't be decoded.
     */
    internal fun decodeScaled(context: Context, path: String, maxSide: Int): Bitmap? = try {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        val longest = maxOf(bounds.outWidth, bounds.outHeight)
        if (longest <= 0 || maxSide <= 0) {
            null
        } else {
            var sample = 1
            while (longest / (sample * 2) >= maxSide) sample *= 2
            val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            if (bitmap == null || maxOf(bitmap.width, bitmap.height) <= maxSide) {
                bitmap
            } else {
                val ratio = maxSide.toFloat() / maxOf(bitmap.width, bitmap.height)
                Bitmap.createScaledBitmap(bitmap, (bitmap.width * ratio).toInt(), (bitmap.height * ratio).toInt(), true)
            }
        }
    } catch (e: OutOfMemoryError) {
        // Too large at this size: the caller retries smaller.
        null
    }

    // ---- PhotoEditor: what the editor and collage screens drive the editor through ----

    /** The scope of the edits started from the screens' click handlers; ended by [release]. */
    private val editorScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** Serialises the edits, so one edit's render does not interleave with the next. */
    private val editMutex = Mutex()

    /** The last edit started from a click handler, that [awaitEdits] waits for. */
    private var lastEditJob: Job? = null

    /** Runs [block] in [editorScope], after the edit started before it. */
    private fun launchEdit(block: suspend () -> Unit): Job =
        editorScope.launch { editMutex.withLock { block() } }.also { lastEditJob = it }

    override val editor: RealPhotoEditor get() = this
    override val realEditor: RealPhotoEditor get() = this

    override val currentEditType: EditType get() = editType

    override val cropFlow: SharedFlow<CropHistory> get() = editorView.cropHistory

    /** The adjust option steps, emitted again each time an adjust step is recorded or dropped. */
    private val editOptionsFlow: MutableStateFlow<MutableList<AdjustOptionStep>> by lazy {
        MutableStateFlow(adjustSnapshot.steps)
    }

    override fun observeEditOptions(): StateFlow<MutableList<AdjustOptionStep>> = editOptionsFlow

    override fun observeEditState(): StateFlow<*> = editHistory.state

    override fun canUndo(): Boolean = editHistory.index > 0

    override fun canRedo(): Boolean = editHistory.index < editHistory.steps.lastIndex

    override fun getEditHistory(): ArrayList<EditStep> = editHistory.steps

    override fun setAspectRatio(ratio: AspectRatio) {
        editorView.setCropAspectRatio(ratio)
    }

    override fun getAspectRatio(): AspectRatio? = editorView.getAspectRatio()

    /**
     * Puts [lookup] on the image through the lookup manager of the open filter panel; when [addStep]
     * is true the filter is applied (and recorded), else only shown. False without a filter panel.
     */
    override fun applyLookup(lookup: LookupFilter, addStep: Boolean): Boolean {
        val manager = lookupFilterManager ?: return false
        launchEdit { editByLambda { manager.applyFilter(!addStep, lookup, 0L, addStep) } }
        return true
    }

    /** The lookup filter of the current step, from its recorded property (an empty one when it has none). */
    override fun getLookupFilter(): LookupFilter {
        val property = editHistory.currentStep().getLookupOperation()?.property
        return LookupFilter("", property?.lookupImagePath ?: "", property?.lookupIntensity ?: 1f)
            .also { it.filterProperty = property }
    }

    /** The live property of the open adjust panel, that its sliders write into; else the view's filter. */
    override fun getFilterProperty(): FilterProperty = adjustFilterManager?.value ?: getCurrentFilter()

    /** Shows [property] as the adjust filter of the open adjust panel (the current adjust step's key). */
    override suspend fun applyFilter(property: FilterProperty) {
        val manager = adjustFilterManager ?: return
        editByLambda { manager.setCurrentFilterProperty(editorView, adjustSnapshot.currentStep(), property) }
    }

    /** The current filter with [curve] as its tone curve, shown through [applyFilter]. */
    override suspend fun applyToneCurve(curve: ToneCurveValue) {
        applyFilter(getCurrentFilter().also { it.toneCurveValue = curve })
    }

    /**
     * The current filter with [hsl] as its HSL values, shown at once; recorded as an HSL step unless
     * it is a preview. [forceStep] (when not -1) sets the HSL history back to that step first, and a
     * reset ([isReset]) drops the steps after it.
     */
    override fun applyHsl(hsl: List<HslProperty>, step: Int, forceStep: Int, isReset: Boolean, isPreview: Boolean) {
        if (forceStep >= 0) cropStore.currentIndex = forceStep.coerceIn(0, cropStore.steps.lastIndex)
        if (isReset) cropStore.clearRedoSteps()
        val property = getCurrentFilter().also { it.hslPropertyList = hsl.map { p -> p.clone() as HslProperty }.toMutableList() }
        launchEdit { applyFilter(property) }
        if (!isPreview) cropStore.updateState()
    }

    /**
     * The crop panel's transforms go to the editor view, which hands them to its crop view: the
     * rotate ruler ([setOpacity]), the perspective rulers ([setIntensity] horizontal, [setScale]
     * vertical) and the grid shown while a ruler scrolls ([setMirrored]).
     */
    private var rotation: Int = 0

    /** The rotation of the crop panel's image, in degrees; the view turns it only while the crop view is up. */
    override fun setRotation(angle: Int) {
        rotation = ((angle % 360) + 360) % 360
        editorView.setDegreeByScroll(rotation.toFloat())
    }

    /** Shows the crop grid while a crop ruler scrolls. */
    override fun setMirrored(horizontal: Boolean) {
        editorView.setShowGrid(horizontal)
    }

    /** The vertical perspective of the crop panel. */
    override fun setScale(scale: Float) {
        editorView.setTransformV(scale)
    }

    override fun getScale(): Float = editorView.perspectiveVertical

    /** The free rotation of the crop panel's rotate ruler, in degrees. */
    override fun setOpacity(opacity: Float) {
        editorView.setDegreeByScroll(opacity)
    }

    /** Turns the crop panel's image by [degrees] (90 = right, -90 = left), through the crop view. */
    fun rotateCrop(degrees: Float) {
        editorView.cropView?.setDegree(degrees)
    }

    /** Flips the crop panel's image upside down (vertical flip). */
    fun flipCrop() {
        editorView.cropView?.flip()
    }

    /** Mirrors the crop panel's image left to right (horizontal flip). */
    fun mirrorCrop() {
        editorView.cropView?.mirror()
    }

    /**
     * The crop panel's pager turned to a page: the crop frame (resizing, corner handles) is on
     * only on the first page, the crop page; rotate and perspective only move the image.
     */
    fun setOnFirstPage(onFirstPage: Boolean) {
        editorView.setIsCrop(onFirstPage)
    }

    /** The horizontal perspective of the crop panel (its left tab). */
    override fun setIntensity(intensity: Float) {
        editorView.setTransformH(intensity)
    }

    override fun getIntensity(): Float = editorView.perspectiveHorizontal

    /** The edit type compared while a press-to-compare touch lasts; null when none is. */
    var comparingType: EditType? = null

    /**
     * Marks the press-to-compare of [type] as started ([active]) or ended; while it lasts the
     * editor view takes no touches.
     */
    override fun setEditActive(type: EditType, active: Boolean) {
        comparingType = if (active) type else null
        setLocked(active)
    }

    /** While locked the editor view takes no touches. */
    override fun setLocked(locked: Boolean) {
        editorView.isEnabled = !locked
    }

    /** The image without the edit of [type] that is being made: the image as the current step shows it. */
    override suspend fun renderEdit(type: EditType): Bitmap? = when (type) {
        EditType.LOOKUP -> lookupFilterManager?.getNoLookupBitmap("") ?: resolvePreviewBitmap(editHistory.currentStep(), true)
        EditType.ADJUST -> adjustFilterManager?.getNoAdjustBitmap() ?: resolvePreviewBitmap(editHistory.currentStep(), true)
        else -> resolvePreviewBitmap(editHistory.currentStep(), true)
    }

    override suspend fun renderBitmap(): Bitmap =
        renderBitmap(false) ?: throw IllegalStateException("The image could not be loaded")

    /**
     * Opens the edit mode [editType]: makes its manager over the image as the current step shows it
     * (lookup, adjust, drawing); the other modes are worked by the editor view or a component.
     */
    override suspend fun startEdit(editType: EditType) {
        this.editType = editType
        val bitmap = resolvePreviewBitmap(editHistory.currentStep(), true)
        when (editType) {
            // The crop panel's crop view (its ratio, rotation and perspective), over the image as the current step shows it.
            EditType.CROP -> if (bitmap != null) editorView.handleAdjustEvent(AttachAction.AttachRotate(bitmap))
            EditType.LOOKUP, EditType.COMPOSE_LOOKUP ->
                lookupFilterManager = LookupFilterManager(editHistory, editorView, photoCache, bitmap, noLookupCache)
            EditType.ADJUST, EditType.COMPOSE_ADJUST -> {
                adjustFilterManager = AdjustFilterManager(editHistory, adjustSnapshot, editorView, photoCache, bitmap, false)
                pendingSteps.clear()
            }
            EditType.DRAWING -> if (bitmap != null) {
                drawingManager = DrawingManager(editHistory, editorView, photoCache, bitmap, this).also { it.initialize(bitmap) }
            }
            EditType.BLUR -> blurManager = BlurManager(editHistory, editorView, photoCache, bitmap)
            else -> Unit
        }
    }

    /**
     * Opens [type] and hands [options] to the component that handles it (the text manager).
     * CompositePhotoEditor overrides it for the collage's compose modes.
     */
    open suspend fun setEditType(type: EditType, options: EditParams?) {
        startEdit(type)
        getComponent(type)?.initialize(options ?: AdjustManagerOptions(getCurrentFilter()))
    }

    override suspend fun applyEditStep(type: EditType, params: EditParams?) = setEditType(type, params)

    /** [startEdit] with [params], from a click handler. */
    fun startEdit(type: EditType, params: EditParams?): Job = launchEdit { applyEditStep(type, params) }

    /** [applyEditStep] with the adjust [options], from a click handler (the collage's adjust tab). */
    fun enterEditStep(type: EditType, options: EditParams?): Job = launchEdit { applyEditStep(type, options) }

    /** A press-to-compare touch starts: shows the image without the edit of [editType] ([removeStep]). */
    override suspend fun commitEdit(editType: EditType) {
        removeStep(editType)
    }

    /**
     * Applies the edit of the open mode to the image (recording its step), closes the mode and
     * shows the current step. CompositePhotoEditor overrides it for the compose adjust.
     */
    open suspend fun finish() {
        editByLambda {
            when (editType) {
                EditType.LOOKUP, EditType.COMPOSE_LOOKUP -> lookupFilterManager?.applyEdit()
                EditType.CROP -> com.lanbetec.photoeditor.crop.CropManager(editHistory, editorView, photoCache).applyEdit()
                EditType.ADJUST, EditType.COMPOSE_ADJUST -> {
                    adjustFilterManager?.applyEdit(editorView)
                    adjustSnapshot.commit()
                }
                EditType.DRAWING -> applyDrawing()
                EditType.BLUR -> blurManager?.applyEdit()
                EditType.BLUR2 -> blurEffectManager?.applyEdit()
                else -> Unit
            }
        }
        pendingSteps.clear()
        closeEditMode()
        showStep(editHistory.currentStep())
    }

    /** [finish]: applies the edit of the open panel, from its confirm button. */
    fun commitEdit(): Job = launchEdit { finish() }

    /** Drops the edit of the open mode without a step, closes the mode and shows the current step. */
    fun discardEdit(): Job = launchEdit {
        if (isAdjustSession()) adjustFilterManager?.cancelEdit()
        if (editType == EditType.BLUR) blurManager?.cancelEdit()
        pendingSteps.clear()
        closeEditMode()
        showStep(editHistory.currentStep())
    }

    /**
     * Ends the curve sub-panel's session inside the adjust panel (opened by [setCurveEditing]):
     * no edit block is running any more and curve editing is off. The adjust mode stays open.
     */
    fun finishEdit() {
        isWorking = false
        curveEditing = false
    }

    /** Closes the open edit mode: its managers go and no panel is open. */
    fun closeEditMode() {
        editType = EditType.NONE
        lookupFilterManager = null
        adjustFilterManager = null
        drawingManager = null
        blurManager = null
        blurEffectManager = null
    }

    /** Leaves the open mode as [discardEdit] does (the back key of the editor). */
    fun cancel(): Job = discardEdit()

    /** Shows again the rendered edit of [editType] once a press-to-compare touch ends ([editStep]). */
    override suspend fun restoreEdit(editType: EditType) {
        editStep(editType)
    }

    /** [restoreEdit] of the open mode, from a touch handler. */
    fun restorePreview(): Job = launchEdit { restoreEdit(editType) }

    /** Drops the strokes drawn and leaves the drawing mode without a step, its drawing view detached as an apply does. */
    override suspend fun cancelDrawing() {
        drawingRenderer?.let { renderer ->
            repeat(renderer.visibleActions.value.size) { renderer.undo() }
        }
        drawingManager?.let { editorView.handleFilterEvent(DetachAction.DetachDrawing(it.processedBitmap, it.processedBitmap, null)) }
        closeEditMode()
        showStep(editHistory.currentStep())
    }

    /** The adjust steps recorded since the adjust panel was opened and not yet applied. */
    val pendingSteps: MutableList<AdjustOptionStep> = mutableListOf()

    /** True while the open adjust panel holds adjust steps that are not applied yet. */
    fun hasPendingEdit(): Boolean = pendingSteps.isNotEmpty()

    /** True when a step up to the current one of the history is an adjust step. */
    fun hasAppliedEdit(): Boolean = editHistory.steps.take(editHistory.index + 1).any { it.editType == EditType.ADJUST }

    /** Closes the blur panel, left at no blur, without a step. */
    fun resetBlur(): Job {
        launchEdit { blurManager?.useBlur(0, true) }
        return discardEdit()
    }

    /** Shows the image blurred with [value] as the radius, while the blur panel is open. */
    suspend fun adjustBlur(value: Int) {
        blurManager?.useBlur(value, false)
    }

    /** True while an edit renders, so the screens hold back another one. */
    fun isBusy(): Boolean = isWorking || lastEditJob?.isActive == true

    /** Records [prop] as an adjust step of [type] at [intensity] and shows it; gives back the adjust history. */
    fun applyAdjustOption(type: AdjustOptionType, prop: FilterProperty, intensity: Int): AdjustSnapshot {
        val step = recordAdjustStep(type, prop, intensity)
        pendingSteps.add(step)
        editOptionsFlow.value = adjustSnapshot.steps
        launchEdit { showAdjustStep(step) }
        return adjustSnapshot
    }

    override suspend fun addStep(step: EditStep, push: Boolean, preview: Boolean) {
        if (push) editHistory.pushStep(step)
        if (preview) showStep(step)
    }

    /** Applies [operations] in order, each recorded as a step, and shows the last. */
    override suspend fun applyOperations(operations: List<EditOperation>) {
        var last: EditStep? = null
        for (operation in operations) last = editHistory.recordEdit(operation)
        last?.let { showStep(editHistory.currentStep()) }
    }

    /** Applies [adjust] (a blur or a lookup filter) as the edit of the open panel; false when no panel takes it. */
    override suspend fun applyPreset(adjust: ImageEffect): Boolean = applyOperation(adjust)

    /** [applyPreset]; CompositePhotoEditor overrides it for the compose lookup. */
    open suspend fun applyOperation(adjust: ImageEffect): Boolean = when (adjust) {
        is ImageEffect.Filter -> lookupFilterManager?.applyFilter(false, adjust.lookupFilter, adjust.duration, !adjust.isStepToGetBitmap) ?: false
        is ImageEffect.Blur -> blurManager?.let { it.useBlur(adjust.progress, adjust.isStepToGetBitmap); true } ?: false
        // The blur-effect panel's own manager (BlurEffectManager) renders and records a Blur2.
        is ImageEffect.Blur2 -> false
    }

    override fun clearFilter() {
        launchEdit { applyFilter(FilterProperty()) }
    }

    /** The crop panel's cancel: waits for the edits in flight; an open crop mode is left without a step, its crop view gone. */
    override suspend fun awaitEdits() {
        lastEditJob?.join()
        if (editType == EditType.CROP) {
            editorView.handleFilterEvent(DetachAction.DetachCrop(null))
            closeEditMode()
        }
    }

    /** Loads the view-sized image and shows the current step. */
    override suspend fun loadState() {
        showStep(editHistory.currentStep())
    }

    override suspend fun loadPreview() {
        restoreEdit(editType)
    }

    /** The crop panel's apply: waits for the edits in flight, then applies the crop as [finish] does. */
    override suspend fun prepareSave() {
        lastEditJob?.join()
        finish()
    }

    /** Saves the current step, rendered at full size, beside the image as a new file. */
    override suspend fun saveImage(): PhotoEditor.SaveResult {
        val source = java.io.File(imagePath)
        val ext = if (hasTransparency()) ".png" else ".jpg"
        val target = java.io.File(source.parentFile, "${source.nameWithoutExtension}_${System.currentTimeMillis()}$ext")
        return saveAsFile(target.absolutePath)
    }

    /**
     * Takes back the preview of the open panel to what is recorded: the adjust panels show the
     * current adjust step's filter, the filter panel the image without its lookup, the others the
     * current step. CompositePhotoEditor overrides it for the compose adjust.
     */
    override fun reset() {
        launchEdit { resetEdits() }
    }

    /** [reset]'s work; CompositePhotoEditor overrides it for the compose adjust. */
    open suspend fun resetEdits() {
        editByLambda {
            when {
                isAdjustSession() -> showAdjustStep(adjustSnapshot.currentStep())
                lookupFilterManager != null -> lookupFilterManager?.showNoOperationBitmap()
                else -> showStep(editHistory.currentStep())
            }
        }
    }

    /** Shows the current filter again on the open adjust panel. */
    open suspend fun reload() {
        applyFilter(getCurrentFilter())
    }

    /** Shows the edit of [step] again (a press-to-compare touch ends). */
    open suspend fun editStep(step: EditType) {
        when {
            step == EditType.LOOKUP && lookupFilterManager != null -> lookupFilterManager?.showOperationBitmap()
            step == EditType.BLUR && blurManager != null -> blurManager?.showOperationBitmap()
            else -> showStep(editHistory.currentStep())
        }
    }

    /** Shows the image without the edit of [step] being made (a press-to-compare touch starts). */
    open suspend fun removeStep(step: EditType) {
        when {
            step == EditType.LOOKUP && lookupFilterManager != null -> lookupFilterManager?.showNoOperationBitmap()
            step == EditType.BLUR && blurManager != null -> blurManager?.showNoOperationBitmap()
            else -> {
                val bitmap = renderEdit(step) ?: return
                withContext(Dispatchers.Main) { editorView.onBitmapReady(bitmap) }
            }
        }
    }

    /**
     * Switches the adjust history to the image keyed [estimateBitmap] (a collage piece); true when
     * that image already has adjust steps. Outside an adjust panel every step is valid.
     */
    open fun isStepValid(estimateBitmap: Int): Boolean {
        if (!isAdjustSession()) return true
        adjustSnapshot.key = estimateBitmap
        return adjustSnapshot.isStepValid()
    }

    /**
     * Selects the collage piece [id] for the filter and adjust panels: the adjust history of the
     * piece selected before is stored, and that of [id] is loaded. False when [id] is selected already.
     */
    fun selectPiece(id: Int): Boolean {
        if (adjustSnapshot.key == id) return false
        adjustSnapshot.commit()
        adjustSnapshot.key = id
        adjustSnapshot.isStepValid()
        editOptionsFlow.value = adjustSnapshot.steps
        return true
    }

    /**
     * Loads the image and shows the current step; [onLoaded] is told true then, or false when the
     * image can't be loaded (the screen then closes).
     */
    suspend fun initialize(onLoaded: (Any?) -> Any?) {
        val step = editHistory.currentStep()
        val bitmap = resolvePreviewBitmap(step, true)
        if (bitmap == null) {
            onLoaded(false)
            return
        }
        lastStepBitmap = StepBitmap(step, bitmap)
        withContext(Dispatchers.Main) { editorView.onBitmapReady(bitmap) }
        onLoaded(true)
    }

    /** True while the curve panel of the adjust panel is open. */
    var curveEditing: Boolean = false
        private set

    fun setCurveEditing(editing: Boolean) {
        curveEditing = editing
    }

    /** Turns the tone curve of the shown filter off (a flat curve), or leaves it as it is when [active]. */
    fun setCurveActive(active: Boolean) {
        if (active) return
        launchEdit { applyFilter(getCurrentFilter().also { it.toneCurveValue = ToneCurveValue() }) }
    }

    /** Drops the curve step history back to its empty first step. */
    fun clearCurve() {
        filterStore.steps = mutableListOf(CurveStep())
        filterStore.currentIndex = 0
        filterStore.updateState()
    }

    /** Ends the edits in flight and frees the managers and cached renders. */
    override fun release() {
        closeEditMode()
        lastStepBitmap = null
        noLookupCache.clear()
        editorScope.cancel()
    }

    /** Rebuilds the HSL models and shows the current step again; null when no image is shown. */
    override fun refresh(): Unit? {
        refresh(true, true)
        return lastStepBitmap?.let { launchEdit { showStep(it.step) }; Unit }
    }

    /**
     * Adds the colour [argb], picked from the image, to the HSL strip as a custom entry at index 1
     * (after the picker entry) and selects it: its hue band is the picked hue +-15 degrees, with no
     * adjustment yet. The entries are numbered again.
     */
    fun setHslValue(argb: Int) {
        val hsv = FloatArray(3)
        android.graphics.Color.colorToHSV(argb, hsv)
        hslModels.forEach { it.m = false }
        val model = HSlModel(1, HSlModel.HslType.OTHER, argb, argb, argb, floatArrayOf(0f, 1f, 1f), true, argb)
        model.m = true
        model.n = System.currentTimeMillis()
        model.r = (((hsv[0] - 15f) + 360f) % 360f) / 360f
        model.s = ((hsv[0] + 15f) % 360f) / 360f
        hslModels.add(minOf(1, hslModels.size), model)
        hslModels.forEachIndexed { index, it -> it.a = index }
    }

    /**
     * [step]'s image, kept as the last step shown (see [BitmapByStepLambda]): at the original size
     * when [needOriginalSize], replayed past a current text edit when [ignoreTextWhenCurrentIsTextEdit],
     * with even sides when [isNeedCalibration].
     */
    suspend fun getBitmapByStep(
        step: EditStep,
        needOriginalSize: Boolean = false,
        ignoreTextWhenCurrentIsTextEdit: Boolean = false,
        isNeedCalibration: Boolean = false,
    ): Bitmap? = BitmapByStepLambda(this, step, needOriginalSize, ignoreTextWhenCurrentIsTextEdit, isNeedCalibration)()
}
