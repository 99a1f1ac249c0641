package app.util5

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import tasks.ActionWrapper

object ViewUtils {

    val View.isVisible: Boolean
        get() = this.visibility == View.VISIBLE

    val View.isGone: Boolean
        get() = this.visibility == View.GONE

    fun View.show() {
        visibility = View.VISIBLE
    }

    /**
     * GONE, not INVISIBLE, so the view also gives up its layout space.
     */
    fun View.hide() {
        visibility = View.GONE
    }

    fun View.setVisible(visible: Boolean) {
        if (visible) {
            this.show()
        } else {
            this.hide()
        }
    }

    fun View.setLightStatusBar(enable: Boolean) {
        val flags = systemUiVisibility
        systemUiVisibility = if (enable) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clears only the light status bar bit and keeps the other flags.
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun View.setLightNavigationBar(enable: Boolean) {
        // The light navigation bar flag exists from API 26; older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val flags = systemUiVisibility
            systemUiVisibility = if (enable) {
                flags or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
            else {
                flags and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }
    }

    fun View.postCompat(action: Runnable) {
        // From API 28 the action is posted directly; older versions post it wrapped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.post(action)
        }
        else
            this.post(ActionWrapper(24, this, action))
    }

    fun View.runOnNextLayout(callback: () -> Unit) {
        this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed before the callback so it runs on the next layout pass only, not on
                // every later one.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                callback()
            }
        })
    }
}
