/*
 * Fetches the blur bitmap from a BlurManager, shows it as the lookup bitmap and, when the user
 * confirms, records a Blur step with the radius, caches the bitmap and pushes it to the view. It
 * returns whether a bitmap was shown. On confirm, the finally block sends DetachBlur with the
 * bitmap, or null, even after a failure.
 */
package com.lanbetec.photoeditor.blur

import android.graphics.Bitmap
import com.lanbetec.photoeditor.DetachAction.DetachBlur
import com.lanbetec.photoeditor.EditOperation
import com.lanbetec.photoeditor.step.BlurStep
import com.lanbetec.photoeditor.step.EditType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

internal suspend fun CoroutineScope.blurManagerUseBlur(mBlurManager: BlurManager, isConfirmApply: Boolean,
                                                       blurRadius: Int): Boolean {
    var blurBitmap: Bitmap? = null
    return try {
        // A cancelled scope skips the fetch, so the result is false.
        blurBitmap = if (isActive) {
            mBlurManager.getBlurBitmap()
        } else null

        if (blurBitmap == null) {
            false
        } else {
            mBlurManager.photoEditorView.setLookupBitmap(blurBitmap)
            if (isConfirmApply) {
                val step = mBlurManager.stepManager.recordEdit(EditOperation.Blur(EditType.BLUR, BlurStep(blurRadius)))
                mBlurManager.bitmapCache.put(step, blurBitmap)
                mBlurManager.photoEditorView.onBitmapReady(blurBitmap)
            }
            true
        }
    } catch (e: Exception) {
        e.printStackTrace()
        false
    } finally {
        if (isConfirmApply) {
            mBlurManager.photoEditorView.handleFilterEvent(DetachBlur(blurBitmap))
        }
    }
}
