/*
 * Suspend block that hides the crop and rotate controls on the editor view; its scope argument is
 * unused.
 */
package com.lanbetec.photoeditor

import kotlinx.coroutines.CoroutineScope

class RealPhotoEditorShowCurrentAdjustSuspendImplInlinedWithMainClosure(
    private val editor: RealPhotoEditor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        editor.editorView.setCropVisible(false)
        editor.editorView.setRotateVisible(false)
    }
}
