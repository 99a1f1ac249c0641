/*
 * Drains every pending OpenGL ES error flag in a loop, logging each code in hex after the caller's
 * tag.
 */
package app.gl

import android.opengl.GLES20
import android.util.Log

object GlErrors {
    @JvmStatic
    fun checkGlError(tag: String) {
        while (true) {
            val error = GLES20.glGetError()
            if (error == GLES20.GL_NO_ERROR) break
            val msg = "$tag: " + String.format("glError: 0x%X", error)
            Log.e("GlErrors", msg)
        }
    }
}
