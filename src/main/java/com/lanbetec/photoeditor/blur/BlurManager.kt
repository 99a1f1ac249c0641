/*
 * Renders the source bitmap up to the edit history's current step, with or without blur, and hands
 * the results to the editor view. useBlur stores the chosen radius in editIndex and previews
 * either the unblurred render or a blurred copy of it. applyEdit then either detaches with the
 * full render or runs UseBlurBlock. Unblurred rendering and blurring run on the IO dispatcher.
 */
package com.lanbetec.photoeditor.blur

import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.camerasideas.stackblur.BlurUtils
import com.lanbetec.photoeditor.DetachAction
import com.lanbetec.photoeditor.cache.BitmapCache
import com.lanbetec.photoeditor.step.EditHistory
import com.lanbetec.photoeditor.step.EditType
import com.lanbetec.photoeditor.step.stepTo
import com.lanbetec.photoeditor.view.BaseEditorView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

class BlurManager(
    internal val stepManager: EditHistory,
    internal val photoEditorView: BaseEditorView,
    internal val bitmapCache: BitmapCache,
    private val sourceBitmap: Bitmap?
) {

    /**
     * Blur radius from the latest useBlur call, starting at 0; applyEdit compares it with the blur
     * step's cutout radius.
     */
    private var editIndex = 0

    init {
        // Prepares the bitmaps once the hosting lifecycle owner is created.
        photoEditorView.context.let {
            // Nothing is prepared when the context is not a LifecycleOwner; both results are
            // discarded.
            if (it is LifecycleOwner) it.lifecycleScope.launchWhenCreated {
                getNoBlurBitmap()
                renderEditedBitmap()
            }
        }
    }

    suspend fun applyEdit(): Boolean {
        // True only for a BLUR step whose cutout radius equals editIndex; a missing step, another
        // type or a null cutout gives false. With radius 5, editIndex 5 detaches and editIndex 8
        // runs UseBlurBlock.
        val sameGreen = stepManager.findBlurStep()
            ?.takeIf { it.editType == EditType.BLUR }
            ?.cutout?.radius == editIndex
        if (sameGreen) photoEditorView.handleFilterEvent(DetachAction.DetachBlur(renderEditedBitmap()))
        else coroutineScope { UseBlurBlock(this@BlurManager, true, editIndex)(this) }
        // Both branches return false.
        return false
    }

    suspend fun cancelEdit() {
        photoEditorView.handleFilterEvent(DetachAction.DetachBlur(renderEditedBitmap()))
    }

    private suspend fun renderEditedBitmap(): Bitmap? {
        val currentStep = stepManager.currentStep()
        // Runs on the caller's dispatcher; null when there is no source bitmap.
        return sourceBitmap?.stepTo(
            currentStep,
            photoEditorView.context,
            stepManager,
            width = photoEditorView.width,
            height = photoEditorView.height,
            withoutBlur = false
        )
    }

    suspend fun getNoBlurBitmap(): Bitmap? = withContext(Dispatchers.IO) {
        val currentStep = stepManager.currentStep()
        sourceBitmap?.stepTo(
            currentStep,
            photoEditorView.context,
            stepManager,
            width = photoEditorView.width,
            height = photoEditorView.height,
            withoutBlur = true
        )
    }

    suspend fun showNoOperationBitmap() {
        getNoBlurBitmap()?.let { photoEditorView.setLookupBitmap(it) }
    }

    /**
     * The unfiltered render of the current step blurred with editIndex as the radius, made on the
     * IO dispatcher; null when there is no source bitmap.
     */
    suspend fun getBlurBitmap(): Bitmap? = withContext(Dispatchers.IO) {
        getNoBlurBitmap()?.let { BlurUtils.createBlurBitmap(it, editIndex, false) }
    }

    suspend fun showOperationBitmap() {
        val lookupBitmap = withContext(Dispatchers.IO) {
            getNoBlurBitmap()?.let { BlurUtils.createBlurBitmap(it, editIndex, false) }
        }
        // A null bitmap is passed on when there is no source.
        photoEditorView.setLookupBitmap(lookupBitmap)
    }

    suspend fun useBlur(index: Int, isCurrentImage: Boolean) {
        // The editIndex write and the view update happen on the main dispatcher.
        withContext(Dispatchers.Main) {
            editIndex = index
            if (isCurrentImage) showNoOperationBitmap() else showOperationBitmap()
        }
    }
}
