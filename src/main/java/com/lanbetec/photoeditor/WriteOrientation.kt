/*
 * Copies the orientation EXIF tag from the source image onto the saved file's ExifInterface,
 * printing and ignoring any failure.
 */
package com.lanbetec.photoeditor

import androidx.exifinterface.media.ExifInterface
import helpers.ExifUtils

private suspend fun writeOrientation(editor: RealPhotoEditor, saveResult: PhotoEditor.SaveResult) {
    try {
        // A non-Success result throws here.
        val filePath = (saveResult as PhotoEditor.SaveResult.Success).filePath
        val target = ExifInterface(filePath)
        ExifUtils.copyAttributes(
            ExifInterface(editor.imagePath),
            target,
            listOf(ExifInterface.TAG_ORIENTATION)
        )
    } catch ( th: Throwable) {
        th.printStackTrace()
    }
}
