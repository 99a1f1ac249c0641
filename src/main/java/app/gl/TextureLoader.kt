/*
 * Turns a bitmap into an OpenGL ES 2D texture. It first rescales the bitmap to aligned dimensions
 * and can flip it, then uploads it with nearest sampling and clamped edges. The result carries the
 * dimensions of the uploaded bitmap and the generated texture name. The name is 0 if the bitmap
 * was already recycled. It must run on a thread with a current GL context.
 */
package app.gl

import android.graphics.Bitmap
import android.graphics.Matrix
import android.opengl.GLES20.GL_CLAMP_TO_EDGE
import android.opengl.GLES20.GL_NEAREST
import android.opengl.GLES20.GL_TEXTURE_2D
import android.opengl.GLES20.GL_TEXTURE_MAG_FILTER
import android.opengl.GLES20.GL_TEXTURE_MIN_FILTER
import android.opengl.GLES20.GL_TEXTURE_WRAP_S
import android.opengl.GLES20.GL_TEXTURE_WRAP_T
import android.opengl.GLES20.glBindTexture
import android.opengl.GLES20.glGenTextures
import android.opengl.GLES20.glTexParameteri
import android.opengl.GLUtils
import gl.render.Texture

object TextureLoader {
    @JvmStatic
    fun createPictureTexture(
        src: Bitmap,
        width: Int,
        height: Int,
        flipVertically: Boolean
    ): Texture {
        var bmp = src
        // A non-positive width or height keeps the bitmap's own size on that axis.
        val w: Int = if (width > 0) width else bmp.width
        val h: Int = if (height > 0) height else bmp.height
        // Round the width up to a multiple of 4 and the height down to a multiple of 2
        val scaledWidth = (w + 3) / 4 * 4
        // For example, a requested 101x75 becomes 104x74. The scale factors below divide by the
        // source bitmap's size, not by w and h.
        val scaledHeight = h / 2 * 2
        var recycleSource = false
        if (scaledWidth != bmp.width || scaledHeight != bmp.height || flipVertically) {
            val scaleX = scaledWidth.toFloat() / bmp.width
            // A negative Y scale mirrors the rows, so the copy comes out upside down.
            val scaleY =
                if (flipVertically) -scaledHeight.toFloat() / bmp.height else scaledHeight.toFloat() / bmp.height

            val matrix = Matrix()
            matrix.setScale(scaleX, scaleY)

            bmp = Bitmap.createBitmap(
                bmp, 0, 0,
                bmp.width, bmp.height, matrix, false
            )
            // Only the copy made here is recycled after upload; the caller's bitmap is left alone.
            recycleSource = true
        }
        val textureWidth = bmp.width
        val textureHeight = bmp.height
        var textureId = 0
        if (!bmp.isRecycled) {
            val tex = IntArray(1)
            glGenTextures(1, tex, 0)

            glBindTexture(GL_TEXTURE_2D, tex[0])
            // Set the texture wrap method to clamp at the edges
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)
            // Set the texture filtering to nearest point sampling
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_NEAREST)
            glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_NEAREST)

            // Upload data to the texture
            GLUtils.texImage2D(GL_TEXTURE_2D, 0, bmp, 0)

            if (recycleSource) bmp.recycle()

            textureId = tex[0]
        }

        return Texture(textureWidth, textureHeight, textureId, true)
    }
}
