/*
 * Turns the editor's current crop into a single-layer CropParams and then detaches the crop view.
 * It does this on the IO dispatcher and switches to Main only for the view event. A changed crop
 * is recorded in EditHistory, and its bitmap is cached under the operation that recordEdit
 * returns. An unchanged crop only detaches the view. The result is false when there is no cropped
 * bitmap and true once the detach event has been posted.
 */
package com.lanbetec.photoeditor.crop

import android.graphics.Rect
import com.lanbetec.photoeditor.DetachAction
import com.lanbetec.photoeditor.EditOperation
import com.lanbetec.photoeditor.cache.BitmapCache
import com.lanbetec.photoeditor.step.EditHistory
import com.lanbetec.photoeditor.step.EditType
import com.lanbetec.photoeditor.step.UndoableStep
import com.lanbetec.photoeditor.view.BaseEditorView
import crop.gesture.CropParams
import cropmodel.LayerItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import transform.MatrixUtils
import java.util.Objects

class CropManager(
    private val stepManager: EditHistory,
    private val photoEditorView: BaseEditorView,
    private val imageCache: BitmapCache
) {

    private var cropState: CropParams? = null

    /**
     * Apply crop to the current editing state
     */
    suspend fun applyEdit() = withContext(Dispatchers.IO) {
        // A null result is allowed through to the fallback below. A result that has no bitmap ends
        // the call with false before any state changes.
        val activeFilterView = photoEditorView.getCroppedData()
        if (activeFilterView != null) {
            if (activeFilterView.bitmap == null) return@withContext false
        }
        val cropRegion = activeFilterView?.cropParams
        if (cropRegion != null) {
            cropRegion.toString()
            val layer = LayerItem(0)
            layer.cropApplied = true
            val backRect =
                Rect(
                    cropRegion.cropX.toInt(), cropRegion.cropY.toInt(),
                    cropRegion.cropX.toInt() + cropRegion.cropWidth.toInt(),
                    cropRegion.cropY.toInt() + cropRegion.cropHeight.toInt()
                )

            layer.left = cropRegion.cropX
            layer.top = cropRegion.cropY
            layer.width = cropRegion.cropWidth
            layer.height = cropRegion.cropHeight
            layer.rotateDegrees = cropRegion.rotateDegree
            layer.flipState = cropRegion.flip
            layer.straightenAngle = cropRegion.scrollDegree
            layer.matrix = cropRegion.matrix?.let(MatrixUtils::copy)
            layer.imageWidth = cropRegion.bitmapWidth
            layer.imageHeight = cropRegion.bitmapHeight
            layer.perspectiveX = cropRegion.perspectiveHorizontal
            layer.perspectiveY = cropRegion.perspectiveVertical

            // After this clear, the params hold exactly one layer, which describes this crop, so
            // no earlier layers remain.
            cropRegion.layers.clear()
            cropRegion.layers.add(layer)
        }
        // With no crop region, a fresh CropParams stands in as the state.
        cropState = cropRegion ?: CropParams()
        Objects.toString(cropState)
        val curCrop = cropState
        // Only a changed crop is recorded as an undo step
        if (curCrop != null && curCrop.isChanged) {
            val stepCrop = UndoableStep(curCrop)
            // The returned operation also serves as the BitmapCache key, through its toString, for
            // the cropped bitmap.
            val operation = stepManager.recordEdit(EditOperation.Crop(EditType.CROP, stepCrop))
            val curCropDr = activeFilterView?.bitmap ?: return@withContext false
            imageCache.put(operation, curCropDr)
            withContext(Dispatchers.Main) {
                photoEditorView.handleFilterEvent(DetachAction.DetachCrop(curCropDr))
            }
            return@withContext true
        } else {
            // An unchanged crop records no step and caches nothing, but it still detaches the crop
            // view.
            val curCropDr = activeFilterView?.bitmap ?: return@withContext false
            withContext(Dispatchers.Main) {
                photoEditorView.handleFilterEvent(DetachAction.DetachCrop(curCropDr))
            }
            return@withContext true
        }
    }
}
