package storage

import android.graphics.Bitmap
import android.graphics.Matrix
import java.io.OutputStream

/**
 * Writes [bitmap], turned clockwise by [degrees] (0 keeps it as it is), to [out] in the format
 * that the extension of [path] names: PNG for ".png", WebP for ".webp", JPEG (quality 100) for
 * anything else. The stream is left open. Returns whether the bitmap was written.
 */
fun saveRotatedBitmap(path: String, bitmap: Bitmap, out: OutputStream, degrees: Int): Boolean {
    val lower = path.lowercase()
    @Suppress("DEPRECATION")
    val format = when {
        lower.endsWith(".png") -> Bitmap.CompressFormat.PNG
        lower.endsWith(".webp") -> Bitmap.CompressFormat.WEBP
        else -> Bitmap.CompressFormat.JPEG
    }
    val turn = ((degrees % 360) + 360) % 360
    if (turn == 0) return bitmap.compress(format, 100, out)
    val matrix = Matrix().apply { postRotate(turn.toFloat()) }
    val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    return try {
        rotated.compress(format, 100, out)
    } finally {
        if (rotated !== bitmap) rotated.recycle()
    }
}
