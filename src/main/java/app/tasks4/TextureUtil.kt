package app.tasks4

import android.graphics.Bitmap
import jp.co.cyberagent.android.gpuimage.util.OpenGlUtils

/** Uploads bitmaps as GL textures; call on the GL thread. */
object TextureUtil {

    /** A bitmap can be uploaded when it exists, is not recycled and has pixels. */
    @JvmStatic
    fun isValid(bitmap: Bitmap?): Boolean =
        bitmap != null && !bitmap.isRecycled && bitmap.width > 0 && bitmap.height > 0

    /**
     * Uploads [bitmap] into the texture [usedTexId] (a new texture when it is -1) and returns the
     * texture id. The bitmap is not recycled.
     */
    @JvmStatic
    fun loadTexture(usedTexId: Int, bitmap: Bitmap): Int =
        OpenGlUtils.loadTexture(bitmap, usedTexId, false)
}
