/*
 * Keeps the adjustment FilterProperty for an editor view and pushes each change to it, starting
 * its observable base with 2. On creation it launches a block, only if the view's context is a
 * LifecycleOwner, that prepares the unadjusted and lookup bitmaps. observe either notifies at once
 * or, when the view is ready, runs work on the Main dispatcher. applyEdit and cancelEdit end a
 * session by committing, resetting or detaching the GPU filter.
 */
package com.lanbetec.photoeditor.adjust

import android.graphics.Bitmap
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionStep
import adjust.AdjustSnapshot
import com.lanbetec.photoeditor.DetachAction
import com.lanbetec.photoeditor.cache.BitmapCache
import com.lanbetec.photoeditor.step.EditHistory
import com.lanbetec.photoeditor.step.stepTo
import com.lanbetec.photoeditor.view.BaseEditorView
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import photo.filter.ObservableProperty

class AdjustFilterManager(
    val stepStack: EditHistory,
    val filterCallback: AdjustSnapshot,
    val photoEditorView: BaseEditorView,
    val bitmapCache: BitmapCache,
    val sourceBitmap: Bitmap?,
    val applyImmediately: Boolean
) : ObservableProperty<FilterProperty>(2) {

    /**
     * Unadjusted base image. It is set by init when the view isn't ready, by loadFromView, or
     * lazily by getNoAdjustBitmap, which reuses it once it is non-null.
     */
    var noAdjustBitmap: Bitmap? = null

    init {
        // When the view isn't ready, the current photo is stored first, so the getNoAdjustBitmap
        // call below returns it rather than rebuilding one.
        val block: suspend () -> Unit = {
            if (!photoEditorView.isReady()) noAdjustBitmap = photoEditorView.getCurrentPhotoBitmap()
            getNoAdjustBitmap()
            getLookupBitmap()
        }
        (photoEditorView.context as? LifecycleOwner)?.lifecycleScope?.launchWhenCreated(
            AdjustFilterManagerRunInContinueScopeClosure(block)
        )
    }

    override fun update(progress: Int, mode: Int, fromUser: Boolean, setValue: Boolean) {
        photoEditorView.applyFilterProperty(value, progress, fromUser, mode)
        // setValue additionally triggers onUndo after the property is applied.
        if (setValue) photoEditorView.onUndo()
    }

    override suspend fun observe(fromUser: Boolean, setValue: Boolean): Boolean {
        // With applyImmediately the readiness check is skipped and the result is always true.
        if (applyImmediately) {
            notifyChanged(setValue, fromUser)
            return true
        }
        return if (photoEditorView.isReady()) {
            withContext(Dispatchers.Main, AdjustFilterManagerApplyEditInternalClosure2(this, fromUser, value))
        } else false
    }

    suspend fun applyEdit(editView: BaseEditorView?): Boolean {
        // Used adjustments give observe's result when the view is ready, or true after a reset.
        // Unused ones detach the GPU filter with the lookup bitmap, clear value and return false.
        return if (value.isUsedAdjust) {
            if (photoEditorView.isReady()) observe(true) // commits the adjusted image as a step
            else {
                photoEditorView.onResetView()
                true
            }
        } else {
            val lookup = getLookupBitmap()
            photoEditorView.handleFilterEvent(DetachAction.DetachGpu(lookup))
            value = FilterProperty()
            photoEditorView.onResetView()
            false
        }
    }

    suspend fun cancelEdit() {
        // When not ready it only calls onRedo. Otherwise it detaches using the unadjusted bitmap
        // and restores a default property.
        if (!photoEditorView.isReady()) {
            photoEditorView.onRedo()
        } else {
            photoEditorView.handleFilterEvent(DetachAction.DetachGpu(getNoAdjustBitmap()))
            value = FilterProperty()
        }
    }

    suspend fun getLookupBitmap(): Bitmap? {
        return withContext(Dispatchers.IO, AdjustFilterManagerGetLookupBitmapClosure2(this))
    }

    suspend fun getNoAdjustBitmap(): Bitmap? {
        return withContext(Dispatchers.IO) {
            // The first call builds the bitmap, and later calls return that same instance until
            // noAdjustBitmap is cleared.
            if (noAdjustBitmap == null) {
                val step = stepStack.currentStep()
                // Cached bitmap first, otherwise rebuild it from the source bitmap.
                noAdjustBitmap = bitmapCache.get(step) ?: sourceBitmap?.let {
                    stepTo(
                        it,
                        photoEditorView.context,
                        step,
                        stepStack,
                        photoEditorView.width,
                        photoEditorView.height
                    )
                }
            }
            noAdjustBitmap
        }
    }

    suspend fun setCurrentFilterProperty(
        editView: BaseEditorView,
        editStep: AdjustOptionStep,
        currentFilterProperty: FilterProperty
    ) {
        // A ready view always takes the clone. Otherwise it is applied only when the step key
        // matches the current one, else applyFilterAsync receives it with the key.
        if (photoEditorView.isReady()) {
            setValue(currentFilterProperty.clone())
            observe()
            return
        }
        if (editStep.hashCodeKey == photoEditorView.getCurrentStepHashCodeKey()) {
            setValue(currentFilterProperty.clone())
            observe()
        } else {
            photoEditorView.applyFilterAsync(currentFilterProperty, editStep.hashCodeKey)
        }
    }

    fun loadFromView(view: BaseEditorView) {
        photoEditorView.getCurrentPhotoBitmap()?.let { noAdjustBitmap = it }
        // Falls back to a default FilterProperty. noAdjustBitmap is left unchanged when the view
        // has no current bitmap.
        value = photoEditorView.getCurrentFilterProperty()?.clone() ?: FilterProperty()
    }

    suspend fun applyEditInternal() {
        // Uses the same closure as observe, with fromUser fixed to false.
        withContext(Dispatchers.Main, AdjustFilterManagerApplyEditInternalClosure2(this, false, value))
    }
}
