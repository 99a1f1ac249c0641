/*
 * Builds a new ARGB_8888 bitmap the same size as the source. It fills it with the given colour and
 * draws the source on top at the origin, leaving the source bitmap unchanged.
 */
package me.selnotec.imaging

import android.graphics.Bitmap
import android.graphics.Canvas
import kotlinx.coroutines.CoroutineScope

/**
 * 新建同尺寸的 ARGB_8888 位图，先铺满底色再绘制原图。
 */
internal class Gallery2TextEditHelperWrapBitmapClosure2(
    private val currentBitmap: Bitmap,
    private val color: Int,
) : suspend (CoroutineScope) -> Bitmap {

    override suspend fun invoke(scope: CoroutineScope): Bitmap {
        val bitmap = Bitmap.createBitmap(
            currentBitmap.getWidth(),
            currentBitmap.getHeight(),
            Bitmap.Config.ARGB_8888,
        )
        val canvas = Canvas(bitmap)
        // Filling first makes transparent or translucent source pixels show this colour instead of
        // staying clear.
        canvas.drawColor(color)
        canvas.drawBitmap(currentBitmap, 0f, 0f, null)
        return bitmap
    }

}
