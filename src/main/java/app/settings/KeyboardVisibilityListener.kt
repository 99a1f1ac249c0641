/*
 * Tracks soft keyboard visibility from the root window insets on each layout pass and runs a task
 * when the keyboard appears or disappears. Two shared Ref flags carry state between passes:
 * whether the keyboard was ever visible, and whether it was visible on the previous pass.
 */
package app.settings

import android.view.ViewTreeObserver
import android.view.Window
import androidx.core.view.ViewCompat
import gallery.hidepictures.photovault.lockgallery.ui.activities.UiSetupTask
import kotlin.jvm.internal.Ref

/**
 * 键盘可见性监听器：监听窗口布局变化，判断键盘显示/隐藏状态并触发回调
 */
class KeyboardVisibilityListener(
    private val window: Window,
    private val imeEverShown: Ref.BooleanRef,
    private val imeWasShown: Ref.BooleanRef,
    private val onImeHidden: UiSetupTask,
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        window.decorView.bottom
        val insetsCompat =
            ViewCompat.getRootWindowInsets(window.decorView)
        // Root insets are null before the decor view is attached, and such a pass changes nothing.
        insetsCompat?.let { insets ->
            // 8: IME insets type
            val imeBottom = insets.getInsets(
                8
            ).bottom
            val imeVisible = insets.isVisible(
                8
            )
            // The task fires on every hidden-to-visible change, including the first. A hide fires
            // it only after a visible pass. Example: the passes visible, visible, hidden call it
            // twice.
            if (imeVisible) {
                imeEverShown.element = true
                if (!imeWasShown.element) {
                    onImeHidden.invoke()
                }
                imeWasShown.element = true
            } else {
                if (imeWasShown.element && imeEverShown.element) {
                    onImeHidden.invoke()
                }
                imeWasShown.element = false
            }
        }
    }
}
