package gl.render

import android.opengl.GLES20
import java.nio.FloatBuffer

/**
 * Client-side position (x, y, z) and texture coordinate (u, v) arrays of a quad, drawn as one
 * triangle strip through the attribute locations of the program in use.
 */
class VertexBuffer {
    var positionLocation: Int = -1
    var texCoordLocation: Int = -1
    var positions: FloatArray = FloatArray(12)
    var texCoords: FloatArray = FloatArray(8)
    var positionVboIds: IntArray = IntArray(1)
    var texCoordVboIds: IntArray = IntArray(1)
    var positionBuffer: FloatBuffer? = null
    var texCoordBuffer: FloatBuffer? = null

    /** The same slot as [positionLocation]. */
    var positionHandle: Int
        get() = positionLocation
        set(value) {
            positionLocation = value
        }

    /** The same slot as [texCoordLocation]. */
    var texCoordHandle: Int
        get() = texCoordLocation
        set(value) {
            texCoordLocation = value
        }

    fun draw() {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0)
        GLES20.glVertexAttribPointer(positionLocation, 3, GLES20.GL_FLOAT, false, 0, positionBuffer)
        GLES20.glEnableVertexAttribArray(positionLocation)
        // A negative location means the program has no texture coordinate attribute.
        if (texCoordLocation >= 0) {
            GLES20.glVertexAttribPointer(texCoordLocation, 2, GLES20.GL_FLOAT, false, 0, texCoordBuffer)
            GLES20.glEnableVertexAttribArray(texCoordLocation)
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(positionLocation)
        if (texCoordLocation >= 0) {
            GLES20.glDisableVertexAttribArray(texCoordLocation)
        }
    }
}
