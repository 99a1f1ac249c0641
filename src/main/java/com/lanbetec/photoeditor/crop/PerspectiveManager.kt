/*
 * Applies a perspective correction from the editor on the IO dispatcher. The horizontal and
 * vertical values, rotation and bitmap size are packed into a single layer of CropParams. A step
 * is recorded in EditHistory, and the bitmap is cached under the returned operation, only when at
 * least one perspective value is non-zero. In every case with a bitmap, a DetachCrop event is
 * posted on Main and the result is true.
 */
package com.lanbetec.photoeditor.crop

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

class PerspectiveManager(
    private val stepManager: EditHistory,
    private val photoEditorView: BaseEditorView,
    private val imageCache: BitmapCache
) {

    private var perspectiveState: CropParams? = null

    suspend fun applyEdit() = withContext(Dispatchers.IO) {
        val activeFilterView = photoEditorView.getCropDataAfterPerspective()
        val perRegion = activeFilterView?.cropParams
        if (perRegion != null) {
            perRegion.toString()
            val previousStep = stepManager.currentStep()
            val cropItem =
                previousStep?.getCropOperation()?.clone() ?: CropParams()
            // Only the perspective fields, rotation and bitmap size are stored in this layer, and
            // it replaces every existing layer.
            val layer = LayerItem(0)
            layer.perspectiveX = perRegion.perspectiveHorizontal
            layer.perspectiveY = perRegion.perspectiveVertical
            layer.rotateDegrees = perRegion.rotateDegree
            layer.imageWidth = perRegion.bitmapWidth
            layer.imageHeight = perRegion.bitmapHeight
            perRegion.layers.clear()
            perRegion.layers.add(layer)
        }
        perspectiveState = perRegion ?: CropParams()
        // Without any perspective change no undo step is recorded
        if (perspectiveState!!.perspectiveHorizontal == 0f && perspectiveState!!.perspectiveVertical == 0f) {
            val blurDr = activeFilterView?.bitmap ?: return@withContext false
            withContext(Dispatchers.Main) {
                photoEditorView.handleFilterEvent(DetachAction.DetachCrop(blurDr))
            }
            return@withContext true
        } else {
            val stepPerspective = UndoableStep(perspectiveState)
            // The operation returned here becomes the cache key for the corrected bitmap, which
            // lets that bitmap be found again for this step.
            val operation = stepManager.recordEdit(EditOperation.Crop(EditType.PERSPECTIVE, stepPerspective))
            val blurDr = activeFilterView?.bitmap ?: return@withContext false
            imageCache.put(operation, blurDr)
            withContext(Dispatchers.Main) {
                photoEditorView.handleFilterEvent(DetachAction.DetachCrop(blurDr))
            }
            return@withContext true
        }
    }

}
