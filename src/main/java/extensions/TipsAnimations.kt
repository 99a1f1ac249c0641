package extensions

import android.view.View

/**
 * The long-press tip shown over a picker (the collage replace sheet's "long click" tip button):
 * [showTips] makes it appear with a short fade, [startTipsAnimation] plays its attention pulse
 * (a small scale bounce, three times) again; the sheet restarts it each time it is shown.
 */

/** Fades the tip in (from fully transparent) and starts its pulse. */
fun View.showTips() {
    visibility = View.VISIBLE
    alpha = 0f
    animate().alpha(1f).setDuration(300L).start()
    startTipsAnimation()
}

/**
 * Plays the tip's pulse once more (a new call replaces the pulse still running, as the view's
 * property animator keeps one animation per property); does nothing while the tip is not visible.
 */
fun View.startTipsAnimation() {
    if (visibility != View.VISIBLE) return
    scaleX = 1f
    scaleY = 1f
    pulseTips(3)
}

/** One bounce up and back; then the next, until [times] are played or the tip is hidden. */
private fun View.pulseTips(times: Int) {
    if (times <= 0 || visibility != View.VISIBLE) return
    animate().scaleX(1.08f).scaleY(1.08f).setDuration(300L).withEndAction {
        animate().scaleX(1f).scaleY(1f).setDuration(300L).withEndAction { pulseTips(times - 1) }.start()
    }.start()
}
