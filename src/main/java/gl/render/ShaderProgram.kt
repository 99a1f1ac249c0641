/*
 * Builds a linked GL program from a ShaderSource once, then makes it current on each
 * compileAndUse. The uniform setters look up the location by name on every call and write to the
 * program in use, so they belong after compileAndUse. A failed compile or link throws
 * IllegalStateException carrying the GL log and leaves programId at 0, so the next compileAndUse
 * tries again. destroy deletes the program and resets the id in the same way.
 */
package gl.render

import android.opengl.GLES20
import render.shader.ShaderSource

/**
 * A GL program built from a vertex and fragment source pair. It is compiled and linked on the
 * first [compileAndUse], on the thread that owns the GL context.
 */
class ShaderProgram(val source: ShaderSource) {
    var programId: Int = 0
        private set

    fun compileAndUse() {
        if (programId == 0) {
            programId = link(source.vertexSource, source.fragmentSource)
        }
        GLES20.glUseProgram(programId)
    }

    fun setIntUniform(value: Int, name: String) {
        // An unknown or optimised-out name gives location -1, which GL ignores without an error.
        GLES20.glUniform1i(GLES20.glGetUniformLocation(programId, name), value)
    }

    fun setFloatUniform(value: Float, name: String) {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(programId, name), value)
    }

    fun setVec2Uniform(name: String, x: Float, y: Float) {
        GLES20.glUniform2f(GLES20.glGetUniformLocation(programId, name), x, y)
    }

    fun destroy() {
        if (programId != 0) {
            GLES20.glDeleteProgram(programId)
            programId = 0
        }
    }

    companion object {
        @JvmStatic
        fun unuse() {
            GLES20.glUseProgram(0)
        }

        private fun compile(type: Int, code: String): Int {
            val shader = GLES20.glCreateShader(type)
            GLES20.glShaderSource(shader, code)
            GLES20.glCompileShader(shader)
            val status = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0)
            // A status of 0 means the compile failed.
            if (status[0] == 0) {
                val log = GLES20.glGetShaderInfoLog(shader)
                GLES20.glDeleteShader(shader)
                throw IllegalStateException("shader compile failed: $log")
            }
            return shader
        }

        private fun link(vertexSource: String, fragmentSource: String): Int {
            val vertex = compile(GLES20.GL_VERTEX_SHADER, vertexSource)
            val fragment = try {
                compile(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
            } catch (e: RuntimeException) {
                // Deletes the already compiled vertex shader so that a fragment failure leaves no
                // shader behind.
                GLES20.glDeleteShader(vertex)
                throw e
            }
            val program = GLES20.glCreateProgram()
            GLES20.glAttachShader(program, vertex)
            GLES20.glAttachShader(program, fragment)
            GLES20.glLinkProgram(program)
            // The shaders are flagged for deletion; they go once the program is deleted.
            GLES20.glDeleteShader(vertex)
            GLES20.glDeleteShader(fragment)
            val status = IntArray(1)
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0)
            // A status of 0 means the link failed; the program is deleted before throwing.
            if (status[0] == 0) {
                val log = GLES20.glGetProgramInfoLog(program)
                GLES20.glDeleteProgram(program)
                throw IllegalStateException("program link failed: $log")
            }
            return program
        }
    }
}
