package gl.render

import android.opengl.GLES20

/**
 * A GL_TEXTURE_2D of the given size. Only a texture this object owns is deleted by [release];
 * a wrapped id of someone else's is just forgotten.
 */
class Texture(
    var width: Int,
    var height: Int,
    var textureId: Int,
    var ownsTexture: Boolean
) {
    fun isValid(): Boolean = textureId != 0 && width > 0 && height > 0

    fun release() {
        if (ownsTexture && textureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
        }
        textureId = 0
    }

    companion object {
        /** Binds the texture to texture unit [unit]. */
        @JvmStatic
        fun bind(texture: Texture, unit: Int) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture.textureId)
        }

        /** Clears the 2D texture binding of texture unit [unit]. */
        @JvmStatic
        fun unbind(texture: Texture, unit: Int) {
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        }
    }
}
