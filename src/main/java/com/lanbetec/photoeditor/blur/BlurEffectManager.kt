/*
 * Renders a live blur preview of the source photo and commits the result as an undoable edit.
 * renderBlurEffect wraps one configured filter in a BitmapFilterBlock, runs it over sourceBitmap
 * and stores the output in mCurrentBitmap while showing it in the preview. applyEdit then saves
 * that render as a JPEG off the main thread, records a Blur2 step with the slider value and file
 * path, caches the bitmap and hands it to the view. Finally it detaches the tool with the render
 * or the original photo. A render must succeed before applyEdit for any step to be recorded.
 */
package com.lanbetec.photoeditor.blur

import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanbetec.photoeditor.DetachAction.DetachBlurEffect
import com.lanbetec.photoeditor.EditOperation
import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.cache.BitmapCache
import com.lanbetec.photoeditor.step.Blur2Operation
import com.lanbetec.photoeditor.step.EditHistory
import com.lanbetec.photoeditor.step.EditType
import com.lanbetec.photoeditor.util.FilterUtils
import com.lanbetec.photoeditor.util.Utils
import com.lanbetec.photoeditor.view.BaseEditorView
import dispatch.BitmapFilterBlock
import app.files.fileExists
import filters.BokehBlurFilter
import filters.ClassicBlurFilter
import filters.MosaicBlurFilter
import filters.MotionBlurFilter
import filters.RadicalBlurFilter
import java.io.File
import java.lang.ref.SoftReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.task.TaskRunnable
import kotlin.math.max
import kotlin.math.min
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class BlurEffectManager(
        private val stepManager: EditHistory,
        private val photoEditorView: BaseEditorView,
        private val stepCache: BitmapCache,
        val sourceBitmap: Bitmap?,
        private val editor: RealPhotoEditor
) {

    /**
     * Latest successful render; stays null until renderBlurEffect gets a non-null bitmap, and
     * while null applyEdit records nothing.
     */
    private var mCurrentBitmap: Bitmap? = null
    /**
     * Slider value of the last render request, stored into the Blur2 step; it is updated even when
     * that render produces no bitmap.
     */
    private var mProgress = 0f

    init {
        // Shows the untouched photo in the preview once the host reaches the created state.
        runInContinueScope {
            sourceBitmap?.let { photoEditorView.blurEffectPreview?.setImage(it, false) }
        }
    }

    /**
     * Writes this render as a JPEG into the cache's blur folder: the bitmap and the file's path,
     * or null when there is no render yet or the write failed.
     */
    private fun Bitmap?.snapshotCurrent(manager: BlurEffectManager): Pair<Bitmap, String>? {
        val bitmap = this ?: return null
        val dir = File(manager.photoEditorView.context.cacheDir, "blur")
        val path = "${dir.absolutePath}/IMG_${System.currentTimeMillis()}.jpg"
        return Utils.saveBitmapToFile(100, bitmap, path, false)?.let { Pair(bitmap, it.absolutePath) }
    }

    /** What the editor shows once the tool closes: this render, or the untouched photo before any. */
    private fun Bitmap?.getBlurBitmap(): Bitmap? = this ?: sourceBitmap

    /**
     * launchWhenCreated holds the block until the lifecycle is at least created; if the context is
     * not a LifecycleOwner the block is silently dropped.
     */
    private fun runInContinueScope(block: suspend () -> Unit) {
        (photoEditorView.context as? LifecycleOwner)?.lifecycleScope?.launchWhenCreated { block() }
    }

    suspend fun applyEdit(): Boolean {
        // The JPEG write runs on the IO dispatcher; the pair is null when nothing was rendered or
        // the save failed.
        val snapshot = withContext(Dispatchers.IO) {
            mCurrentBitmap.snapshotCurrent(this@BlurEffectManager)
        }
        snapshot?.second ?.let { path ->
            if (fileExists(path)) {
                // The step keeps the render only through a SoftReference, so the path is what
                // survives memory pressure.
                val editOperation = stepManager.recordEdit(EditOperation.Blur2(EditType.BLUR2, Blur2Operation(mProgress, SoftReference(mCurrentBitmap!!), path)))
                stepCache.put(editOperation, mCurrentBitmap!!)
                photoEditorView.onBitmapReady(mCurrentBitmap!!)
            }
        }

        // The tool is detached whether or not a step was recorded, falling back to sourceBitmap
        // when nothing was rendered.
        withContext(Dispatchers.IO) {
            mCurrentBitmap.getBlurBitmap()
        }.let { blurBitmap ->
            photoEditorView.handleFilterEvent(DetachBlurEffect(blurBitmap))
        }
        return true
    }

    internal suspend fun renderBlurEffect(
            blurEffectType: BlurEffectType, progress: Float, source: Bitmap?, gray: Bitmap?, cropRatio: Float,
            radialFilterValue: Float, motionFilterValue: Float, resolution: BlurResolution, isAuto: Boolean
    ): Boolean {
        mProgress = progress
        val batchFilter = BitmapFilterBlock()
        val filter = when (blurEffectType) {
            BlurEffectType.BLUR_CLASSIC ->
                ClassicBlurFilter()
            BlurEffectType.BLUR_MOTION ->
                MotionBlurFilter()
            BlurEffectType.BLUR_RADICAL ->
                RadicalBlurFilter()
            // Heart and aperture share the bokeh setup: an optional gray mask is queued through a
            // TaskRunnable, and cropRatio is clamped to 0..1, so 1.4 becomes 1 and -0.2 becomes 0.
            BlurEffectType.BLUR_HEART -> {
                BokehBlurFilter().apply {
                    gray?.run { addRunnable(TaskRunnable(1, this@apply, gray)) }
                    bokehFilter.blurRadius = max(0f, min(1f, cropRatio))
                }
            }
            BlurEffectType.BLUR_APERTURE -> {
                BokehBlurFilter().apply {
                    gray?.run { addRunnable(TaskRunnable(1, this@apply, gray)) }
                    bokehFilter.blurRadius = max(0f, min(1f, cropRatio))
                }
            }
            BlurEffectType.BLUR_MOSAIC ->
                MosaicBlurFilter()
            else ->
                ClassicBlurFilter()
        }
        // The block is built before the filter's parameters are set below.
        batchFilter.filters.add(filter)
        batchFilter.build()
        filter.apply {
            setSource(source)
            setSize(radialFilterValue)
            setAngle(motionFilterValue)
            setResolution(resolution.getValue())
            // setAuto receives the inverse of isAuto.
            setAuto(!isAuto)
        }
        // The continuation is passed to FilterUtils; a returned value is used directly, otherwise
        // the coroutine waits to be resumed. sourceBitmap must be non-null here, while source is
        // only set on the filter.
        val dependentBitmap = suspendCoroutineUninterceptedOrReturn<Bitmap?> { FilterUtils.createFilteredBitmapAlt(photoEditorView.context, sourceBitmap!!,
                batchFilter, it) }
        // A null result keeps the previous render and preview, yet the method still reports true.
        if (dependentBitmap != null) {
            mCurrentBitmap = dependentBitmap
            photoEditorView.blurEffectPreview?.setImage(dependentBitmap, false)
        }
        return true
    }
}
