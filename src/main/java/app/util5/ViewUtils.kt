/*
 * Offers view helpers both as extension members and as static wrappers that call them. The
 * visibility wrappers take a nullable view and skip a null one. The helpers cover visibility, the
 * light status and navigation bar flags, posting a Runnable, and running a callback once on the
 * next global layout.
 */
package app.util5

import android.os.Build
import android.view.View
import android.view.ViewTreeObserver
import tasks.ActionWrapper

object ViewUtils {

    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both give false.
     */
    val View.isVisible: Boolean
        @JvmName("isVisibleExt") get() = this.visibility == View.VISIBLE

    val View.isGone: Boolean
        @JvmName("isGoneExt") get() = this.visibility == View.GONE

    /**
     * JvmName renames the extension on the JVM; without it, it would have the same JVM signature
     * as the static show wrapper below.
     */
    @JvmName("showExt")
    fun View.show() {
        visibility = View.VISIBLE
    }

    @JvmName("hideExt")
    fun View.hide() {
        visibility = View.GONE
    }

    @JvmName("setVisibleExt")
    fun View.setVisible(visible: Boolean) {
        if (visible) {
            this.show()
        } else {
            this.hide()
        }
    }

    @JvmName("setLightStatusBarExt")
    fun View.setLightStatusBar(enable: Boolean) {
        // Only the light status bar bit changes, and every other systemUiVisibility flag is kept.
        val flags = systemUiVisibility
        systemUiVisibility = if (enable) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    @JvmName("setLightNavigationBarExt")
    fun View.setLightNavigationBar(enable: Boolean) {
        // Below Android O this does nothing.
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

    @JvmName("postCompatExt")
    fun View.postCompat(action: Runnable) {
        // From Android P the action is posted directly. Earlier versions post it wrapped in
        // ActionWrapper kind 24 together with the view.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            this.post(action)
        }
        else
            this.post(ActionWrapper(24, this, action))
    }

    @JvmName("runOnNextLayoutExt")
    fun View.runOnNextLayout(callback: () -> Unit) {
        this.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself first, so callback runs on one layout pass only,
                // even if layouts repeat.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                callback()
            }
        })
    }

    // ---- the same helpers in the static form the callers use: ViewUtils.show(view) ----

    /** A null view (one a layout variant lacks) is left alone. */
    @JvmStatic
    fun show(view: View?) {
        view?.show()
    }

    /** GONE, not INVISIBLE, so the view also gives up its layout space. A null view is left alone. */
    @JvmStatic
    fun hide(view: View?) {
        view?.hide()
    }

    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.setVisible(visible)
    }

    /** False for a null view. */
    @JvmStatic
    fun isVisible(view: View?): Boolean = view != null && view.isVisible

    /**
     * False for a null view, like isVisible.
     */
    @JvmStatic
    fun isGone(view: View?): Boolean = view != null && view.isGone

    @JvmStatic
    fun setLightStatusBar(view: View, enable: Boolean) = view.setLightStatusBar(enable)

    @JvmStatic
    fun setLightNavigationBar(view: View, enable: Boolean) = view.setLightNavigationBar(enable)

    @JvmStatic
    fun postCompat(view: View, action: Runnable) = view.postCompat(action)

    @JvmStatic
    fun runOnNextLayout(view: View, callback: () -> Unit) = view.runOnNextLayout(callback)
}
