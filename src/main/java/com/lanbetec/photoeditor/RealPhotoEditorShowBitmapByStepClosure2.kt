/*
 * Shows one edit step in the editor as a suspend block. It reuses the editor's cached last-step
 * bitmap when that bitmap belongs to this step, and otherwise resolves a preview bitmap for the
 * step. It then routes by edit type to the text, drawing or compose display, or hands the bitmap
 * to the editor view. It returns without showing anything when no bitmap can be found.
 */
package com.lanbetec.photoeditor

import android.graphics.Bitmap
import android.os.Parcelable
import android.util.SparseArray
import com.lanbetec.photoeditor.step.EditStep
import com.lanbetec.photoeditor.step.EditType
import kotlinx.coroutines.CoroutineScope

internal class RealPhotoEditorShowBitmapByStepClosure2(
    private val editor: RealPhotoEditor,
    private val step: EditStep,
    private val state: SparseArray<Parcelable>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Reuse the cached bitmap when the requested step is the cached one
        val bitmap: Bitmap = (if (editor.lastStepBitmap?.step == step) {
            editor.lastStepBitmap?.bitmap
        } else {
            editor.resolvePreviewBitmap(step, true)
        }) ?: return
        when (step.editType) {
            // The passed state takes priority over the step's saved text compose state; if both
            // are null, the whole invoke returns early.
            EditType.TEXT -> editor.showTextStep(
                step = step,
                bitmap = bitmap,
                restoreData = state ?: step.text?.composeState ?: return
            )

            EditType.DRAWING -> editor.showDrawingStep(
                step = step,
                bitmap = bitmap,
                restoreData = state ?: step.drawing?.composeState ?: return
            )

            // Compose steps use only the passed state, so a null state shows nothing.
            EditType.COMPOSE -> state?.let {
                editor.showComposeStep(
                    step = step,
                    bitmap = bitmap,
                    restoreData = it
                )
            }

            else -> {
                // The bitmap reaches the view first, then the image view refreshes and adjust mode
                // starts.
                editor.editorView.onBitmapReady(bitmap)
                editor.editorView.getIMGView().refresh()
                editor.editorView.onAdjustStart()
            }
        }
    }
}
