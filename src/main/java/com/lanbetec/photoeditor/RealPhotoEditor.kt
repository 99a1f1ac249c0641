package com.lanbetec.photoeditor

import editbase.BaseEditManager
import adjust.AdjustSnapshot
import adjust.AdjustStepManager
import app.dispatch.ActionTask
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.Glide
import com.lanbetec.photoeditor.adjust.AdjustFilterManager
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionStep
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType
import com.lanbetec.photoeditor.adjust.localAdjust.PartAdjustManager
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
import curve.CurveStepManager
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import jp.co.cyberagent.android.gpuimage.entity.HSlModel
import kotlinx.coroutines.Dispatchers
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
) {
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

    /** Drops every recorded step but the first (NONE) one, so nothing can be undone or redone. */
    fun clearHistory() {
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

    /** The strokes drawn so far (the undo list); null without a drawing view. */
    fun getUndoFlow(): StateFlow<List<DrawingAction>>? = drawingRenderer?.visibleActions

    /** The strokes taken back by undo (the redo list); null without a drawing view. */
    fun getRedoFlow(): StateFlow<List<DrawingAction>>? = drawingRenderer?.visibleRedoActions

    /** True once the drawing view holds a stroke, i.e. confirming the drawing would change the image. */
    fun hasEdits(): Boolean = drawingRenderer?.visibleActions?.value?.isNotEmpty() == true

    /** Applies the strokes of the drawing mode to the image; false while no drawing mode is active. */
    suspend fun applyDrawing(): Boolean = drawingManager?.applyEdit() ?: false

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

    /** True once an edit step is applied: slot 0 of the history means "no edits applied". */
    fun hasChanges(): Boolean = editHistory.index > 0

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
    suspend fun undo() {
        if (editHistory.index <= 0) return
        editHistory.index--
        editHistory.updateState()
        showStep(editHistory.currentStep())
    }

    /** Applies again the edit that the last undo took back, and shows it. */
    suspend fun redo() {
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
     * Shows [step]'s image (see [resolvePreviewBitmap]) and keeps it as the last step shown.
     */
    private suspend fun showStep(step: EditStep) {
        val bitmap = resolvePreviewBitmap(step, true) ?: return
        lastStepBitmap = StepBitmap(step, bitmap)
        withContext(Dispatchers.Main) { editorView.onBitmapReady(bitmap) }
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
     * Saves the image as the current history step shows it, rendered from the original-size image,
     * to [path] (PNG when the path ends in .png, else JPEG), and carries the source's orientation
     * over. Each OutOfMemoryError takes 5 off the quality, for at most six tries. A save
     * while an edit mode is open, or before any edit step, fails.
     */
    suspend fun saveAsFile(path: String): PhotoEditor.SaveResult {
        val isPng = path.endsWith(".png", ignoreCase = true)
        // Saving needs a finished edit: no edit mode open and at least one step in the history.
        if (editType != EditType.NONE || !editHistory.canUndo()) {
            return PhotoEditor.SaveResult.Failed(path, null, isPng)
        }
        var quality = 100
        var bitmap: Bitmap? = null
        for (attempt in 0..5) {
            try {
                val original = loadImageInternal(true) ?: break
                val rendered = withContext(Dispatchers.IO) {
                    original.stepTo(editHistory.currentStep(), appContext, editHistory, notCompress = true)
                }
                bitmap = rendered
                val file = withContext(Dispatchers.IO) { Utils.saveBitmapToFile(quality, rendered, path, isPng) }
                    ?: return PhotoEditor.SaveResult.Failed(path, rendered, isPng)
                val saved = PhotoEditor.SaveResult.Success(file, file.absolutePath, isPng)
                withContext(Dispatchers.IO, RealPhotoEditorSaveAsFileClosure3x1(saved, this))
                return saved
            } catch (e: OutOfMemoryError) {
                System.gc()
                e.printStackTrace()
                quality -= 5
            }
        }
        return PhotoEditor.SaveResult.Failed(path, bitmap, isPng)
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
}
