/*
 * Renders the current history step at full resolution into the editor's resultBitmap, which
 * becomes null when the image can't be loaded.
 */
package com.lanbetec.photoeditor

import kotlinx.coroutines.CoroutineScope

internal class RealPhotoEditorSetEditTypeClosure4(
    private val editor: RealPhotoEditor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        editor.resultBitmap = editor.renderBitmap(highResolution = true)
    }
}
