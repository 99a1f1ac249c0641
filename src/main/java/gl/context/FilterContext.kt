package gl.context

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import norlator.TexturePool

/**
 * What the effect filters share on one GL thread: the pool of off-screen render targets.
 * [prepare] creates the pool; [texturePool] creates it on first use.
 *
 * With [ownContext] false the filters draw in whatever context is current on the GL thread (the
 * GPUImage renderer's); with it true [prepare] makes a context of its own, sharing objects with the
 * context current at that moment and drawing to a 1x1 pbuffer, and [release] destroys it again.
 */
class FilterContext(private val ownContext: Boolean = false, private val poolLimitMb: Int = 100) {
    private var pool: TexturePool? = null
    private var display: EGLDisplay = EGL14.EGL_NO_DISPLAY
    private var context: EGLContext = EGL14.EGL_NO_CONTEXT
    private var surface: EGLSurface = EGL14.EGL_NO_SURFACE

    /** True once the pool exists and, for an own context, that context is current here. */
    val ready: Boolean
        get() = pool != null && (!ownContext || EGL14.eglGetCurrentContext() == context)

    fun prepare() {
        if (pool == null) {
            pool = TexturePool(poolLimitMb)
        }
        if (ownContext && EGL14.eglGetCurrentContext() != context) {
            if (context != EGL14.EGL_NO_CONTEXT || createContext()) {
                EGL14.eglMakeCurrent(display, surface, surface, context)
            }
        }
    }

    fun texturePool(): TexturePool {
        var current = pool
        if (current == null) {
            current = TexturePool(poolLimitMb)
            pool = current
        }
        return current
    }

    /** Frees the pooled render targets and, for an own context, the context and its surface. */
    fun release() {
        pool?.buckets?.values?.forEach { it.clear() }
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
}
