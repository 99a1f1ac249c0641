/*
 * Decodes the current image with flag true into editor.editBitmap.
 */
package com.lanbetec.photoeditor

private suspend fun loadEditBitmap(editor: RealPhotoEditor) {
    editor.editBitmap = editor.decodeCurrentImage(true)
}
