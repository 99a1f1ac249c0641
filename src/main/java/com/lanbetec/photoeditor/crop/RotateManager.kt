/*
 * Commits the crop view's current rotation, perspective, mirror and flip state as an undoable
 * edit. applyEdit runs on the IO dispatcher and reads crop data from the editor view, returning
 * false if there is none. It rebuilds editState's layer list, then decides whether the transform
 * departs from the untransformed state. If it does, it records a step and caches the source bitmap
 * under that step. When a bitmap exists, it then sends a DetachCrop event to the view on the main
 * dispatcher.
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
import transform.MatrixUtils

class RotateManager(
    val editSteps: EditHistory,
    val photoEditorView: BaseEditorView,
    val bitmapCache: BitmapCache,
) {
    /**
     * Set to the view's own cropParams object, since apply returns its receiver, so later changes
     * to those params also show here.
     */
    var editState: CropParams? = null

    suspend fun applyEdit(): Boolean {
        return withContext(Dispatchers.IO) {
            val imageView = photoEditorView.getCropData() ?: return@withContext false

            val cropParams = imageView.cropParams
            cropParams.toString()
            val previousParams = editSteps.currentStep()?.getCropOperation()?.clone() ?: CropParams()

            // The layer list is cleared first so that repeated applies leave exactly one layer,
            // built from the original left/top, matrix and scale.
            this@RotateManager.editState = cropParams.apply {
                val layerItem = LayerItem().apply {
                    left = cropParams.originalLeft
                    top = cropParams.originalTop
                    // A null matrix stays null.
                    matrix = cropParams.matrix?.let(MatrixUtils::copy)
                    scaleX = cropParams.scaleX
                    scaleY = cropParams.scaleY
                }
                layers.clear()
                layers.add(layerItem)
            }

            val editStateSnapshot = editState
            val sourceBitmap = imageView.bitmap

            // For example, rotateDegree 90 counts, while 360 or -720 give a remainder of 0 and do
            // not; any nonzero perspective, mirror or flip also counts.
            val shouldApplyEdit = editStateSnapshot != null &&
                    ((editStateSnapshot.rotateDegree != 0f &&
                            editStateSnapshot.rotateDegree % 360f != 0f) ||
                            (editStateSnapshot.perspectiveHorizontal != 0f || editStateSnapshot.perspectiveVertical != 0f) ||
                            editStateSnapshot.mirror ||
                            editStateSnapshot.flip)

            // The result is true when a source bitmap exists, whether or not a step was recorded;
            // with no bitmap it is false and no step is recorded.
            val isHistorySaved = if (shouldApplyEdit && sourceBitmap != null) {
                editStateSnapshot.toString()

                val stepRecord = UndoableStep(editState)
                // The step returned by recordEdit is the key under which the source bitmap is
                // cached.
                val step = editSteps.recordEdit(
                    EditOperation.Crop(EditType.ROTATE, stepRecord)
                )

                if (sourceBitmap != null) {
                    bitmapCache.put(step, sourceBitmap)
                    true
                } else {
                    false
                }
            } else {
                sourceBitmap != null
            }

            if (isHistorySaved && sourceBitmap != null) {
                // handleFilterEvent touches the view, so it is called on the main dispatcher.
                withContext(Dispatchers.Main) {
                    photoEditorView.handleFilterEvent(DetachAction.DetachCrop(sourceBitmap))
                }
            }

            return@withContext isHistorySaved
        }
    }
}
