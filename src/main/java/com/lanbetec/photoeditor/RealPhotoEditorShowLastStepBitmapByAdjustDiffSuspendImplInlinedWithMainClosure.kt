/*
 * Suspend block that makes the crop and rotate controls visible again, with the same body as the
 * show-current block.
 */
package com.lanbetec.photoeditor

import kotlinx.coroutines.CoroutineScope

class RealPhotoEditorShowLastStepBitmapByAdjustDiffSuspendImplInlinedWithMainClosure(
    private val editor: RealPhotoEditor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        editor.editorView.setCropVisible(true)
        editor.editorView.setRotateVisible(true)
    }
}
