/*
 * Suspend block that makes the editor view's crop and rotate controls visible; its scope argument
 * is unused.
 */
package com.lanbetec.photoeditor

import kotlinx.coroutines.CoroutineScope

class RealPhotoEditorShowCurrentSuspendImplInlinedWithMainClosure(
    private val editor: RealPhotoEditor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        editor.editorView.setCropVisible(true)
        editor.editorView.setRotateVisible(true)
    }
}
