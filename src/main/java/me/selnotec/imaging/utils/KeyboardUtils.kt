package me.selnotec.imaging.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.GLES20
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/** Showing and hiding the soft keyboard, and telling whether it is up. */
object KeyboardUtils {

    /** Focuses [view] and opens the keyboard for it (after the view is laid out). */
    @JvmStatic
    fun showSoftInput(view: View) {
        view.isFocusable = true
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.post {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        val view = activity.currentFocus ?: activity.window?.decorView ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
        imm?.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * True when the soft keyboard is up over the window of [fragment]; false when the fragment has
     * no host. The window's IME insets decide; without insets the covered height does.
     */
    @JvmStatic
    fun isKeyboardShowing(fragment: Fragment): Boolean {
        val host = fragment.activity ?: return false
        if (!fragment.isAdded) return false
        val decorView = host.window?.decorView ?: return false
        val insets = ViewCompat.getRootWindowInsets(decorView)
        return insets?.isVisible(WindowInsetsCompat.Type.ime()) ?: isKeyboardShown(host)
    }

    /** True when the keyboard takes more than a quarter of the window. */
    @JvmStatic
    fun isKeyboardShown(activity: Activity): Boolean {
        val root = activity.window?.decorView ?: return false
        return keyboardHeight(root) > root.rootView.height / 4
    }

    /** The height the keyboard covers at the bottom of the window of [view]. */
    @JvmStatic
    fun keyboardHeight(view: View): Int {
        val frame = Rect()
        view.getWindowVisibleDisplayFrame(frame)
        val height = view.rootView.height - frame.bottom
        return if (height > 0) height else 0
    }
}

fun showKeyboard(view: View) = KeyboardUtils.showSoftInput(view)

/**
 * Follows the keyboard while [owner] lives: each time its height changes, [target] gets that
 * height (plus [marginDp] while it is up) as bottom padding, and [onChange] hears the height and
 * the change from before.
 */
fun adjustForSoftInput(
    owner: LifecycleOwner,
    root: View,
    target: View,
    onChange: (height: Int, diff: Int) -> Unit,
    marginDp: Int,
) {
    val margin = (marginDp * root.resources.displayMetrics.density).toInt()
    val basePadding = target.paddingBottom
    var last = 0
    val listener = ViewTreeObserver.OnGlobalLayoutListener {
        val height = KeyboardUtils.keyboardHeight(root)
        if (height != last) {
            val diff = height - last
            last = height
            target.setPadding(
                target.paddingLeft, target.paddingTop, target.paddingRight,
                basePadding + if (height > 0) height + margin else 0,
            )
            onChange(height, diff)
        }
    }
    root.viewTreeObserver.addOnGlobalLayoutListener(listener)
    owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            root.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    })
}

/** Calls [onHide] each time the keyboard goes down while [owner] lives. */
object KeyboardObserver {
    @JvmStatic
    fun observe(owner: LifecycleOwner, root: View, target: View, onHide: () -> Unit, marginDp: Int) {
        adjustForSoftInput(owner, root, target, { height, diff ->
            if (height == 0 && diff < 0) onHide()
        }, marginDp)
    }
}

fun isBitmapValid(bitmap: Bitmap?): Boolean = bitmap != null && !bitmap.isRecycled && bitmap.width > 0 && bitmap.height > 0

/** The same check, called on the bitmap. */
@JvmName("isBitmapValidOf")
fun Bitmap?.isBitmapValid(): Boolean = isBitmapValid(this)

/** The GPU's largest texture side (GL_MAX_TEXTURE_SIZE), or 0 when no GL context can be made. */
fun getMaxTextureSize(): Int = MaxTextureSize.value

private object MaxTextureSize {
    val value: Int by lazy { query() }

    private fun query(): Int {
        return try {
            val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            if (display == EGL14.EGL_NO_DISPLAY) return 0
            val version = IntArray(2)
            if (!EGL14.eglInitialize(display, version, 0, version, 1)) return 0
            try {
                val attribs = intArrayOf(
                    EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
                    EGL14.EGL_NONE,
                )
                val configs = arrayOfNulls<EGLConfig>(1)
                val count = IntArray(1)
                if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) return 0
                val config = configs[0] ?: return 0
                val context = EGL14.eglCreateContext(
                    display, config, EGL14.EGL_NO_CONTEXT,
                    intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0,
                )
                val surface = EGL14.eglCreatePbufferSurface(
                    display, config, intArrayOf(EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE), 0,
                )
                try {
                    EGL14.eglMakeCurrent(display, surface, surface, context)
                    val size = IntArray(1)
                    GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, size, 0)
                    size[0]
                } finally {
                    EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
                    EGL14.eglDestroySurface(display, surface)
                    EGL14.eglDestroyContext(display, context)
                }
            } finally {
                EGL14.eglTerminate(display)
            }
        } catch (t: Throwable) {
            0
        }
    }
}
