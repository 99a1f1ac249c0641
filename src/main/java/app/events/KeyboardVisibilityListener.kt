/*
 * Watches global layouts of a window and calls onChange whenever the soft keyboard's visibility
 * flips, reading it from the root window insets; the two shared flags carry state between layout
 * passes and back to whoever created them.
 */
package app.events

import android.view.ViewTreeObserver
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import gallery.hidepictures.photovault.lockgallery.screens.activities.ViewPagerActionTask
import kotlin.jvm.internal.Ref

class KeyboardVisibilityListener(
    private val window: Window,
    private val imeSeen: Ref.BooleanRef,
    private val imeOpen: Ref.BooleanRef,
    private val onChange: ViewPagerActionTask
) : ViewTreeObserver.OnGlobalLayoutListener {


    override fun onGlobalLayout() {
        window.decorView.bottom


        val decorView = window.decorView
        val insets = ViewCompat.getRootWindowInsets(decorView)
        if (insets != null) {
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            val imeHeight = imeInsets.bottom
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())


            // onChange fires only on transitions: hidden to shown, and shown to hidden once the
            // keyboard has been seen, so repeated layouts with no change stay silent.
            if (imeVisible) {
                imeSeen.element = true
                if (!imeOpen.element) {
                    onChange()
                }
                imeOpen.element = true

            } else {
                if (imeOpen.element && imeSeen.element) {
                    onChange()
                }
                imeOpen.element = false
            }

        }
    }
}
