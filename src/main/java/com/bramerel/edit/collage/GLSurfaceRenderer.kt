package com.bramerel.edit.collage

import android.opengl.GLES10
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10
import jp.co.cyberagent.android.gpuimage.GLTextureView

/**
 * OpenGL surface renderer for tracking surface lifecycle
 */
class GLSurfaceRenderer(
    private val activity: CollageActivity
) : GLTextureView.Renderer {

    /**
     * GL_MAX_TEXTURE_SIZE can only be read on the GL thread with a current context. cachedMaxSize
     * is therefore set before loadImages runs.
     */
    override fun onSurfaceCreated(gl: GL10, config: EGLConfig) {
        val maxTextureSize = IntArray(1)
        GLES10.glGetIntegerv(GLES10.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0)

        activity.viewModel.apply {
            cachedMaxSize = maxTextureSize[0]
            loadImages()
        }

        // View.post hands the follow-up task to the UI thread.
        // The follow-up removes the GL view again (CollageViewRemover): it has done its job.
        activity.binding.root.post(CollageViewRemover(activity))
    }

    override fun onSurfaceChanged(gl: GL10, width: Int, height: Int) {}

    override fun onDrawFrame(gl: GL10) {}
}
