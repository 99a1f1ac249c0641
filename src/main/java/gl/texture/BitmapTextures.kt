package gl.texture

import android.graphics.Bitmap
import android.graphics.Matrix
import android.opengl.GLES20
import android.opengl.GLUtils
import gl.render.Texture

/** Uploads bitmaps into GL textures. */
object BitmapTextures {
    /**
     * Uploads [image] as an owned texture. A width or height of -1 (or 0) keeps the bitmap's own;
     * otherwise the bitmap is scaled to that size first. With [recycleInput] the given bitmap is
     * recycled once uploaded.
     */
    @JvmStatic
    fun upload(image: Bitmap, width: Int, height: Int, recycleInput: Boolean): Texture {
        val targetWidth = if (width > 0) width else image.width
        val targetHeight = if (height > 0) height else image.height
        var source = image
        if (targetWidth != image.width || targetHeight != image.height) {
            val matrix = Matrix().apply {
                setScale(targetWidth.toFloat() / image.width, targetHeight.toFloat() / image.height)
            }
            source = Bitmap.createBitmap(image, 0, 0, image.width, image.height, matrix, true)
        }
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, ids[0])
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, source, 0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        val texture = Texture(source.width, source.height, ids[0], true)
        if (source !== image) {
            source.recycle()
        }
        if (recycleInput) {
            image.recycle()
        }
        return texture
    }
}
