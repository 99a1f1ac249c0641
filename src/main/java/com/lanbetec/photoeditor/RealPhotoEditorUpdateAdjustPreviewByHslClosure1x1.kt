/*
 * Suspend callback that starts an asynchronous blend of a source and a blend bitmap on the editor
 * view, then marks the adjust preview for a jump reset.
 */
package com.lanbetec.photoeditor

import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty

internal class RealPhotoEditorUpdateAdjustPreviewByHslClosure1x1(
    private val editor: RealPhotoEditor
) : suspend (Bitmap, Bitmap, FilterProperty) -> Unit {

    override suspend fun invoke(
        sourceBitmap: Bitmap,
        blendBitmap: Bitmap,
        filterProperty: FilterProperty
    ) {
        val adjustFilterProperty = filterProperty.clone()

        editor.editorView.applyBlendAsync(sourceBitmap, blendBitmap, adjustFilterProperty)
        // Nothing is marked when no adjust preview exists.
        editor.editorView.adjustPreview?.setJumpReset(true)
    }
}
