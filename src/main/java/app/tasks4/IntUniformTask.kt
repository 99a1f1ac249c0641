package app.tasks4

import android.opengl.GLES20

/**
 * Sets the int uniform at [location] of [filter]'s program to [value]; queued with runOnDraw, so
 * it runs on the GL thread before the next draw, once the program exists.
 */
class IntUniformTask(
    private val filter: GlFilter,
    private val location: Int,
    private val value: Int,
) : Runnable {
    override fun run() {
        filter.ifNeedInit()
        GLES20.glUniform1i(location, value)
    }
}
