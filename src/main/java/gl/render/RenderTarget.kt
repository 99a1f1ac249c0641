/*
 * Lets callers draw into a texture instead of the screen by wrapping their drawing in bind and
 * unbind. The first bind builds the texture and framebuffer. bind saves the viewport and unbind
 * restores it, so the two calls must pair up. release deletes both GL objects, so a later bind
 * builds them again.
 */
package gl.render

import android.opengl.GLES20

/**
 * An off-screen framebuffer with an RGBA texture of the given size as its colour attachment.
 * Both are created on the first [bind].
 */
class RenderTarget(val width: Int, val height: Int) {
    private var framebufferId = 0
    var texture: Texture? = null
        private set
    private val previousViewport = IntArray(4)

    fun bind() {
        if (framebufferId == 0) {
            create()
        }
        // Reads the caller's viewport before switching so that unbind can put it back; a second
        // bind before unbind overwrites the saved values with this target's own.
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, previousViewport, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId)
        GLES20.glViewport(0, 0, width, height)
    }

    fun unbind() {
        // Returns to framebuffer 0, not to whichever framebuffer was bound before bind.
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glViewport(previousViewport[0], previousViewport[1], previousViewport[2], previousViewport[3])
    }

    fun release() {
        texture?.release()
        texture = null
        if (framebufferId != 0) {
            GLES20.glDeleteFramebuffers(1, intArrayOf(framebufferId), 0)
            framebufferId = 0
        }
    }

    private fun create() {
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        val textureId = ids[0]
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        // Null pixels allocate width by height RGBA storage without filling it; 1080 by 1920 takes
        // 1080 × 1920 × 4 bytes, about 8 MB.
        GLES20.glTexImage2D(
            GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
            GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null
        )
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        GLES20.glGenFramebuffers(1, ids, 0)
        framebufferId = ids[0]
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId)
        GLES20.glFramebufferTexture2D(
            GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0
        )
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        // The owned flag makes release delete this texture id along with the framebuffer.
        texture = Texture(width, height, textureId, true)
    }
}
