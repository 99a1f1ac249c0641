package com.lanbetec.photoeditor

import common.tagsOf
import exif.ExifReader
import exifutil.exifCopyOrientation
import kotlinx.coroutines.CoroutineScope
import com.lanbetec.photoeditor.PhotoEditor.SaveResult

internal class RealPhotoEditorSaveAsFileClosure3x1(
    private val saved: SaveResult,
    private val editor: RealPhotoEditor
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Carry the source image's orientation over to the saved file
        runCatching {
            exifCopyOrientation(
                ExifReader(editor.imagePath),
                ExifReader((saved as SaveResult.Success).filePath),
                tagsOf("Orientation")
            )
        }.onFailure { it.printStackTrace() }
    }
}
