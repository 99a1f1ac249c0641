/*
 * Calls FilterUtils2.awaitViewPost on the root view, then adds a Copy drawing step to the preview.
 */
package com.bramerel.edit

import com.lanbetec.photoeditor.step.EditAction
import com.lanbetec.photoeditor.util.FilterUtils2

internal class EditorActivityStickerEditCallBackOnCopySuccessClosure1x1(
    private val activity: EditorActivity
) : suspend () -> Unit {

    override suspend fun invoke() {
        FilterUtils2.awaitViewPost(activity.binding.root)
        activity.addDrawingStepInPreview(EditAction.Copy.INSTANCE)
    }
}
