/*
 * Returns a new ARGB_8888 bitmap of the same size, filled with color and with the source drawn at
 * the origin.
 */
package me.selnotec.imaging

import android.graphics.Bitmap
import android.graphics.Canvas

suspend fun Bitmap.wrapBitmap(color: Int): Bitmap {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(color)
    canvas.drawBitmap(this, 0F, 0F, null)
    return bitmap
}
