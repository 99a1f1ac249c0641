/*
 * Holds the playback speed of an XVideoView and opens a speed chooser for it: a SpeedPopupView
 * slid in from the side in landscape, a VideoSpeedDialog otherwise. showSpeedMenu records the
 * speed at open time in lastSpeed. While a chooser is open, each pick goes through setSpeed, which
 * updates the view and onSpeedChanged at once. On close, the final speed is applied with a pause
 * and a delayed restart. The dismiss handler then reports a changed speed through onSpeedSelected,
 * runs onDismissCallback and drops its reference to the chooser.
 */
package app.videospeed

import android.app.Activity
import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.XVideoView
import androidx.fragment.app.FragmentActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.VideoSpeedDialog
import np.NPFog
import kotlin.math.abs

/**
 * Manages video speed control.
 *
 * Encapsulates the current speed state, the side popup shown in landscape,
 * and the speed dialog shown otherwise.
 */
class PlaybackController(
    val activity: Activity,
    val videoView: XVideoView
) {
    /**
     * Once set, isAlive turns false and no new menu opens; this class only reads it.
     */
    var released = false
    @JvmField
    var speed = 1.0f
    var savedSpeed: Float? = null
    var lastSpeed: Float? = null
    var speedDialog: VideoSpeedDialog? = null
    var popupView: SpeedPopupView? = null
    /**
     * Receives the new speed and whether it differs from 1x by more than MATH_EPSILON.
     */
    var onSpeedChanged: ((Float, Boolean) -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null

    /** Told the chosen speed when a speed menu closes on a speed other than the one it opened with. */
    var onSpeedSelected: ((Float) -> Unit)? = null

    /** The speed before a long-press 2x; non-null while that temporary speed is on. */
    var temporarySpeedBefore: Float? = null

    /**
     * Every show method checks this first, so nothing is built for a finishing or destroyed
     * activity or after release.
     */
    val isAlive: Boolean
        get() = !released && !activity.isFinishing && !activity.isDestroyed

    fun dismissAll() {
        // Each close is wrapped on its own, so a failure in the dialog does not stop the popup
        // from hiding.
        runCatching { speedDialog?.dismiss() }
        runCatching { popupView?.hideWithAnimation() }
    }

    fun isAnyShowing(): Boolean {
        val dialogShowing = try {
            speedDialog?.isShowing == true
        } catch (e: Exception) {
            false
        }
        val popupShowing = try {
            popupView?.visibility == View.VISIBLE
        } catch (e: Exception) {
            false
        }
        return dialogShowing || popupShowing
    }

    fun setSpeed(newSpeed: Float) {
        speed = newSpeed
        videoView.setSpeed(newSpeed)
        // For 1.5 the flag is true (|0.5| > 0.01); for 1.0 or 1.005 it is false.
        onSpeedChanged?.invoke(speed, abs(speed - 1f) > MATH_EPSILON)
    }

    fun showSpeedMenu() {
        if (!isAlive) return
        // Snapshot compared by notifySpeedSelected when the menu closes.
        lastSpeed = speed
        val isLandscape = activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            showSpeedPopup()
        } else {
            showSpeedDialog()
        }
    }

    // ─── Portrait speed dialog ───────────────────────────────────────

    fun showSpeedDialog() {
        if (!isAlive) return
        val dialog = VideoSpeedDialog(
            hostActivity = activity,
            speed = speed,
            onSpeedChanged = ::setSpeed,
            onDismissCallback = { applySpeedAndPlay() },
            onDismissed = ::handleSpeedDialogDismiss
        )
        speedDialog = dialog
        dialog.show()
    }

    /**
     * Reads the dialog's final speed while speedDialog is still set, then pauses, calls
     * setLastPlayedPositionNotEqualDuration and restarts playback 100 ms later on the view's
     * queue.
     */
    private fun applySpeedAndPlay() {
        val targetSpeed = speedDialog?.speed ?: speed
        speed = targetSpeed
        videoView.apply {
            setSpeed(targetSpeed)
            pause()
            setLastPlayedPositionNotEqualDuration()
            postDelayed({ start() }, 100L)
        }
    }

    private fun handleSpeedDialogDismiss() {
        notifySpeedSelected()
        onDismissCallback?.invoke()
        // Cleared after the callbacks, so they can still see the dialog.
        speedDialog = null
    }

    // ─── Landscape speed popup ───────────────────────────────────────

    private fun showSpeedPopup() {
        if (!isAlive) return
        popupView?.hideWithAnimation()
        val activityRef = activity as? FragmentActivity ?: return
        // If the activity is not a FragmentActivity or either view is missing, nothing is shown
        // and lastSpeed stays set until the next close.
        val container = activity.findViewById<ViewGroup>(NPFog.d(2124667735)) ?: return
        val btnSpeed = activity.findViewById<View>(NPFog.d(2124668001)) ?: return

        val popup = SpeedPopupView(activityRef)
        popup.selectedSpeed = speed
        popup.onClose = ::applySpeedAndPlayFromPopup
        popup.onSpeedSelect = ::setSpeed
        popup.onDismiss = ::handlePopupDismiss
        // While this popup is up, tapping the speed button hides it.
        btnSpeed.setOnClickListener { popup.hideWithAnimation() }
        popup.anchorView = btnSpeed
        popup.show(container)
        popupView = popup
    }

    /**
     * Same steps as applySpeedAndPlay, but takes the popup's selectedSpeed; the close button calls
     * it before the hide animation starts.
     */
    private fun applySpeedAndPlayFromPopup() {
        val targetSpeed = popupView?.selectedSpeed ?: speed
        speed = targetSpeed
        videoView.apply {
            setSpeed(targetSpeed)
            pause()
            setLastPlayedPositionNotEqualDuration()
            postDelayed({ start() }, 100L)
        }
    }

    /**
     * Runs at the end of the hide animation, just before the popup is removed from its parent.
     */
    private fun handlePopupDismiss() {
        notifySpeedSelected()
        onDismissCallback?.invoke()
        popupView = null
    }

    private fun notifySpeedSelected() {
        // lastSpeed is the speed when the menu opened; it is cleared on every close, so a second
        // close without a new menu notifies nobody.
        val opened = lastSpeed
        // Exact float compare: opened at 1.0 and closed at 1.5 notifies 1.5; closed back at 1.0
        // notifies nothing.
        if (opened != null && speed != opened) {
            onSpeedSelected?.invoke(speed)
        }
        lastSpeed = null
    }

    companion object {
        private const val MATH_EPSILON = 0.01f
    }
}
