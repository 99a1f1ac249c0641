/*
 * Shows a blurred bitmap from the BlurManager as the view's lookup bitmap. On the final pass
 * (end), it also records a blur edit, caches the bitmap under that step and passes it to the view,
 * then sends a detach event.
 */
package com.lanbetec.photoeditor.blur

import android.graphics.Bitmap
import com.lanbetec.photoeditor.DetachAction
import com.lanbetec.photoeditor.EditOperation
import com.lanbetec.photoeditor.step.BlurStep
import com.lanbetec.photoeditor.step.EditType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal class UseBlurBlock(
    private val manager: BlurManager,
    private val end: Boolean,
    private val blurSize: Int,
) {

    /**
     * Returns true only when a bitmap was obtained and shown. A cancelled scope, a null bitmap or
     * any exception gives false.
     */
    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        // Declared outside try so finally can pass it to the detach event. It stays null when
        // fetching was skipped or failed.
        var result: Bitmap? = null
        return try {
            result = if (scope.isActive) {
                manager.getBlurBitmap()
            } else null
            if (result == null) {
                false
            } else {
                manager.photoEditorView.setLookupBitmap(result)
                if (end) {
                    val step = manager.stepManager.recordEdit(
                        EditOperation.Blur(EditType.BLUR, BlurStep(blurSize))
                    )
                    // The cache key is the step returned by recordEdit, so recording must happen
                    // first.
                    manager.bitmapCache.put(step, result)
                    manager.photoEditorView.onBitmapReady(result)
                }
                true
            }
        } catch (e: Exception) {
            e.printStackTrace()
            false
        } finally {
            // The blur action is detached once finished, whatever the outcome.
            if (end) {
                manager.photoEditorView.handleFilterEvent(
                    DetachAction.DetachBlur(result)
                )
            }
        }
    }
}
