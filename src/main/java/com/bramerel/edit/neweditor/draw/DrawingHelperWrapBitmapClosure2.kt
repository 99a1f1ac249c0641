/*
 * Builds a flattened copy of a bitmap. A new ARGB_8888 bitmap of the same size is filled with a
 * fixed opaque color, and the source is drawn over it, so transparent source pixels show that
 * color. The source bitmap itself is left unchanged.
 */
package com.bramerel.edit.neweditor.draw

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import kotlinx.coroutines.CoroutineScope

class DrawingHelperWrapBitmapClosure2(
    private val currentBitmap: Bitmap,
) : suspend (CoroutineScope) -> Bitmap {

    // Copies the bitmap onto the dark editor background
    override suspend fun invoke(scope: CoroutineScope): Bitmap {
        val snapshot = Bitmap.createBitmap(currentBitmap.width, currentBitmap.height, Bitmap.Config.ARGB_8888)
        val source = currentBitmap
        val canvas = Canvas(snapshot)
        canvas.drawColor(Color.parseColor("#0D0E12"))
        // A null Paint draws with default settings, placing the source at the top-left corner.
        canvas.drawBitmap(source, 0f, 0f, null)
        return snapshot
    }
}
