package com.lanbetec.photoeditor

import adjust.AdjustSnapshot
import adjust.AdjustStepManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.lanbetec.photoeditor.adjust.AdjustFilterManager
import com.lanbetec.photoeditor.cache.BitmapCache
import com.lanbetec.photoeditor.drawing.DrawingManager
import com.lanbetec.photoeditor.lookup.LookupFilterManager
import com.lanbetec.photoeditor.imageloader.GlideHelper
import com.lanbetec.photoeditor.step.EditHistory
import com.lanbetec.photoeditor.step.StepBitmap
import com.lanbetec.photoeditor.view.BaseEditorView
import curve.CurveStepManager
import jp.co.cyberagent.android.gpuimage.entity.HSlModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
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
    lateinit var stepStack: EditHistory
    lateinit var adjustStore: AdjustSnapshot

    /** The tone-curve step history. */
    lateinit var filterStore: CurveStepManager

    /** The HSL step history. */
    lateinit var cropStore: AdjustStepManager
    lateinit var photoCache: BitmapCache
    lateinit var filePaths: List<String>

    init {
        if (editorView != null) this.editorView = editorView
        if (stepStack != null) this.stepStack = stepStack
        if (adjustStore != null) this.adjustStore = adjustStore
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

    /** The HSL colour models of the adjust panel, shared with its helpers. */
    val hslModels: ArrayList<HSlModel> = arrayListOf()

    /** The image being edited: the first of the given paths. */
    internal val imagePath: String get() = filePaths.first()

    /** The longest side a directly decoded bitmap may have: the screen's longest side. */
    internal val size: Int
        get() = appContext.resources.displayMetrics.let { maxOf(it.widthPixels, it.heightPixels) }

    internal val appContext: Context get() = editorView.context.applicationContext

    /** Drops every recorded step but the first (NONE) one, so nothing can be undone or redone. */
    fun clearHistory() {
        val steps = stepStack.steps
        if (steps.size > 1) steps.subList(1, steps.size).clear()
        stepStack.index = 0
        stepStack.updateState()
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
     * needOriginal is true.
     */
    internal suspend fun loadEditorBitmap(needOriginal: Boolean, w: Int, h: Int): Bitmap? {
        val bmp = if (!needOriginal) {
            GlideHelper.load(imagePath, appContext, w, h)
        } else {
            GlideHelper.loadOrigin(imagePath, appContext)
        }
        // A null load falls back to direct decoding, first at size and then at 70% of it, e.g.
        // 2000 becomes 1400.
        if (bmp == null) {
            // Hops to the main thread before decoding; the caller's IO context resumes afterwards.
            withContext(Dispatchers.Main, RealPhotoEditorLoadImageInternalBitmapClosure2x1x1(this))
            // Decode directly, retrying at a smaller size if that fails
            return decodeBitmap(appContext, imagePath, size)
                ?: decodeBitmap(appContext, imagePath, (size * 0.7f).toInt())
        }
        return bmp
    }

    /**
     * Decodes the file at [path] with the largest power-of-two sample size that keeps its longer
     * side at or above [maxSide], then scales it down to [maxSide]. Null when it can't be decoded.
     */
    private fun decodeBitmap(context: Context, path: String, maxSide: Int): Bitmap? = try {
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
