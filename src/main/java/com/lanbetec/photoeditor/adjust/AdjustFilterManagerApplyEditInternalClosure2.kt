/*
 * Applies the current adjust property either as a live GPU preview or, when end is set, as a
 * committed edit. A commit renders the lookup bitmap, shows it, records an adjust step, caches the
 * bitmap under that step and detaches the GPU view. Any exception yields false.
 */
package com.lanbetec.photoeditor.adjust

import com.lanbetec.photoeditor.DetachAction
import com.lanbetec.photoeditor.EditOperation
import com.lanbetec.photoeditor.step.EditType
import com.lanbetec.photoeditor.util.FilterUtils2
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class AdjustFilterManagerApplyEditInternalClosure2(
    private val manager: AdjustFilterManager,
    private val end: Boolean,
    private val currentProperty2: FilterProperty
) : suspend (CoroutineScope) -> Boolean {

    override suspend fun invoke(scope: CoroutineScope): Boolean {
        try {
            // Runs before any other work, and the isActive check below stops a cancelled job from
            // applying anything after it returns.
            manager.getNoAdjustBitmap()

            if (!scope.isActive) {
                return false
            }

            if (end) {
                val newBitmap = manager.getLookupBitmap()
                return if (newBitmap != null) {
                    manager.photoEditorView.onBitmapReady(newBitmap)
                    var step = manager.stepStack.recordEdit(
                        EditOperation.Filter(EditType.ADJUST, currentProperty2)
                    )
                    // Keyed by the step that recordEdit returns, which pairs the rendered bitmap
                    // with its history entry.
                    manager.bitmapCache.put(step, newBitmap)
                    manager.photoEditorView.handleFilterEvent(DetachAction.DetachGpu(newBitmap))
                    // Resets the manager's property to a fresh FilterProperty once the edit is
                    // committed.
                    manager.value = FilterProperty()
                    true
                } else {
                    // A null render commits nothing and reports failure.
                    false
                }
            } else {
                // Live preview only: apply the filter to the GPU view without committing a step
                manager.photoEditorView.adjustPreview?.let {
                    val filter = FilterUtils2.buildFilterGroup(currentProperty2, manager.photoEditorView.context)
                    it.gpuImageView?.setFilter(filter)
                    it.gpuImageView?.requestRender()
                }
                return true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        } finally {
            // Also runs after early returns and exceptions, but only for the final call, so
            // preview updates never signal completion.
            if (end) {
                manager.filterCallback.onEditFinished()
            }
        }
    }
}
