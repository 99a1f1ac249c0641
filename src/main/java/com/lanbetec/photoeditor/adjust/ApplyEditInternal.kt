/*
 * Applies an adjustment either as a live preview or as a committed edit. Non-final calls set a
 * filter on the preview's GPU view and render it; the final call shows the lookup bitmap, records
 * a history step, caches the bitmap under it, detaches the GPU view and resets the property.
 */
package com.lanbetec.photoeditor.adjust

import android.graphics.Bitmap
import com.lanbetec.photoeditor.DetachAction
import com.lanbetec.photoeditor.EditOperation
import com.lanbetec.photoeditor.step.EditType
import com.lanbetec.photoeditor.util.BitmapScaler
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun AdjustFilterManager.applyEditInternal(
    scope: CoroutineScope,
    end: Boolean,
    property: FilterProperty
): Boolean {
    try {
        getNoAdjustBitmap()
        // Returns false if the scope was cancelled while the unadjusted bitmap was loading.
        if (!scope.isActive) {
            return false
        }
        if (end) {
            val lookupBitmap = getLookupBitmap()
            if (lookupBitmap != null) {
                return applyBitmapEdit(lookupBitmap, property)
            }
            return false
        } else {
            // Intermediate edits only update the live preview
            photoEditorView.adjustPreview?.let { preview ->
                val filter = BitmapScaler.createFilterEffect(property, photoEditorView.context)
                preview.gpuImageView?.apply {
                    setFilter(filter)
                    requestRender()
                }
            }
            return true
        }
    } catch (e: Exception) {
        e.printStackTrace()
        return false
    } finally {
        // Runs after every final call, whether it committed, returned false or threw.
        if (end) {
            filterCallback.onEditFinished()
        }
    }
}

private suspend fun AdjustFilterManager.applyBitmapEdit(
    bitmap: Bitmap,
    property: FilterProperty
): Boolean {
    photoEditorView.onBitmapReady(bitmap)
    val newStep = stepStack.recordEdit(EditOperation.Filter(EditType.ADJUST, property))
    // Keyed by the step that recordEdit just returned, so recording must come first.
    bitmapCache.put(newStep, bitmap)
    photoEditorView.handleFilterEvent(DetachAction.DetachGpu(bitmap))
    value = FilterProperty()
    return true
}
