package com.lanbetec.photoeditor.lookup

import com.lanbetec.photoeditor.DetachAction
import com.lanbetec.photoeditor.EditOperation
import com.lanbetec.photoeditor.step.EditType
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

/**
 * Apply the Lookup filter and manage the state
 *
 * @param manager The owning LookupFilterManager
 * @param isStepToGetBitmap Whether to obtain Bitmap through Step
 * @param duration Duration handed to the frame callback when it is positive
 * @param end Whether applying this filter is the end of applying the filter operation
 * @param property Properties to set
 */
internal class LookupFilterManagerApplyEditInternalClosure2(
    private val manager: LookupFilterManager,
    private val isStepToGetBitmap: Boolean,
    private val duration: Long,
    private val end: Boolean,
    private val property: FilterProperty
) : suspend (CoroutineScope) -> Boolean {

    /**
     * @param scope the CoroutineScope
     * @return true if applying success
     */
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        return try {
            // Fills originalBitmap first so the lookup pass below has an unfiltered source; the
            // returned bitmap itself is not used here.
            manager.getNoLookupBitmap("")
            val frameBitmap = manager.getLookupBitmap(isStepToGetBitmap)
            if(frameBitmap == null) return false
            // A cancelled scope must not overwrite filteredBitmap or push a frame to the view.
            if(!scope.isActive) return false
            manager.filteredBitmap = frameBitmap
            // A positive duration goes to the frame callback; zero or negative sets the lookup
            // bitmap directly.
            if (duration > 0) manager.photoEditorView.onFrameReady(duration, frameBitmap) else manager.photoEditorView.setLookupBitmap(frameBitmap)
            if (end) {
                manager.photoEditorView.onBitmapReady(frameBitmap)
                // Only the final apply records a step, and the result is cached under the step the
                // record returns.
                manager.steps.recordEdit(EditOperation.Filter(EditType.LOOKUP, property)).let {
                    manager.cache.put(it, frameBitmap)
                }
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            // Runs on success, early return and exception alike, so the lookup detach always
            // follows a final apply.
            if (end) {
                manager.photoEditorView.handleFilterEvent(DetachAction.DetachLookup)
            }
        }
    }
}
