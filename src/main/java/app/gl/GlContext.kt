package app.gl

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import app.gpu.OffscreenPool

/**
 * The GL context that a chain of effect filters draws in, with the pool of offscreen framebuffers
 * they render their passes into.
 *
 * With [ownContext] false the filters draw in whatever context is current on the GL thread (the
 * GPUImage renderer's); with it true a context of its own is made on first [makeCurrent], sharing
 * objects with the context current at that moment and drawing to a 1x1 pbuffer, and [release]
 * destroys it again.
 */
class GlContext(private val ownContext: Boolean) {

    private var display: EGLDisplay = EGL14.EGL_NO_DISPLAY
    private var context: EGLContext = EGL14.EGL_NO_CONTEXT
    private var surface: EGLSurface = EGL14.EGL_NO_SURFACE
    private var pool: OffscreenPool? = null

    /** True when GL calls made now reach the context the filters belong to. */
    val isReady: Boolean
        get() {
            val current = EGL14.eglGetCurrentContext()
            if (current == EGL14.EGL_NO_CONTEXT) return false
            return !ownContext || current == context
        }

    /**
     * Makes the filters' context current on this thread. A borrowed context can only be used
     * where the renderer made it current, so then this only checks; an own context is created
     * the first time.
     */
    fun makeCurrent(): Boolean {
        if (!ownContext) return isReady
        if (context == EGL14.EGL_NO_CONTEXT && !createContext()) return false
        return EGL14.eglMakeCurrent(display, surface, surface, context)
    }

    /** The framebuffer pool of this context; at most 50 MB of buffers are kept. */
    fun offscreenPool(): OffscreenPool {
        var current = pool
        if (current == null) {
            current = OffscreenPool(MAX_POOL_MB)
            pool = current
        }
        return current
    }

    /** Frees the pooled framebuffers and, for an own context, the context and its surface. */
    fun release() {
        pool?.buckets?.values?.forEach { it?.releaseAll() }
        pool?.buckets?.clear()
        pool = null
        if (!ownContext || display == EGL14.EGL_NO_DISPLAY) return
        if (EGL14.eglGetCurrentContext() == context) {
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
        }
        if (surface != EGL14.EGL_NO_SURFACE) EGL14.eglDestroySurface(display, surface)
        if (context != EGL14.EGL_NO_CONTEXT) EGL14.eglDestroyContext(display, context)
        surface = EGL14.EGL_NO_SURFACE
        context = EGL14.EGL_NO_CONTEXT
        display = EGL14.EGL_NO_DISPLAY
    }

    private fun createContext(): Boolean {
        val shared = EGL14.eglGetCurrentContext()
        val dpy = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (dpy == EGL14.EGL_NO_DISPLAY) return false
        val version = IntArray(2)
        if (!EGL14.eglInitialize(dpy, version, 0, version, 1)) return false
        val attribs = intArrayOf(
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
            EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val count = IntArray(1)
        if (!EGL14.eglChooseConfig(dpy, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) return false
        val config = configs[0] ?: return false
        val ctx = EGL14.eglCreateContext(
            dpy, config, shared,
            intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
        )
        if (ctx == null || ctx == EGL14.EGL_NO_CONTEXT) return false
        val surf = EGL14.eglCreatePbufferSurface(
            dpy, config, intArrayOf(EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE), 0
        )
        if (surf == null || surf == EGL14.EGL_NO_SURFACE) {
            EGL14.eglDestroyContext(dpy, ctx)
            return false
        }
        display = dpy
        context = ctx
        surface = surf
        return true
    }

    companion object {
        const val MAX_POOL_MB = 50
    }
}
