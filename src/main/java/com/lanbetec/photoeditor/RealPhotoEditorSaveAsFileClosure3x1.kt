/*
 * Body of the IO step of RealPhotoEditor.saveAsFile, which runs it only after a Success result; it
 * copies one EXIF tag from the source image to the saved file.
 */
package com.lanbetec.photoeditor

import androidx.exifinterface.media.ExifInterface
import helpers.ExifUtils
import kotlinx.coroutines.CoroutineScope
import com.lanbetec.photoeditor.PhotoEditor.SaveResult

internal class RealPhotoEditorSaveAsFileClosure3x1(
    private val saved: SaveResult,
    private val editor: RealPhotoEditor
) : suspend (CoroutineScope) -> Unit {

    /**
     * Any exception, the cast included, is caught and printed, so the save result given back stays
     * unchanged.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Carry the source image's orientation over to the saved file
        runCatching {
            ExifUtils.copyAttributes(
                ExifInterface(editor.imagePath),
                ExifInterface((saved as SaveResult.Success).filePath),
                listOf(ExifInterface.TAG_ORIENTATION)
            )
        }.onFailure { it.printStackTrace() }
    }
}
