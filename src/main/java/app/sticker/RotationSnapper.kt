package app.sticker

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Rotates a sticker and snaps it to the nearest right angle (0, 90, 180, 270 degrees) when the
 * angle comes within [SNAP_DEGREES] of it; entering a snap gives a short vibration and tells the
 * listener.
 */
open class RotationSnapper(val context: Context, val listener: Listener?) {

    /** Told when a rotation snaps to a right angle. */
    fun interface Listener {
        fun onSnapped(view: View, angle: Float, clockwise: Boolean)
    }

    /** The right angle the last rotation snapped to, or null when it was free. */
    private var snappedAngle: Float? = null

    fun rotateWithSnap(view: View, angle: Float, clockwise: Boolean) {
        val target = (angle / 90f).roundToInt() * 90f
        if (abs(angle - target) <= SNAP_DEGREES) {
            view.rotation = target
            if (snappedAngle != target) {
                snappedAngle = target
                vibrate()
                listener?.onSnapped(view, target, clockwise)
            }
        } else {
            snappedAngle = null
            view.rotation = angle
        }
    }

    @Suppress("DEPRECATION")
    private fun vibrate() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (!vibrator.hasVibrator()) return
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                vibrator.vibrate(VibrationEffect.createOneShot(VIBRATE_MS, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                vibrator.vibrate(VIBRATE_MS)
            }
        } catch (e: SecurityException) {
            // No VIBRATE permission: snapping still works, silently.
        }
    }

    companion object {
        const val SNAP_DEGREES = 5f
        const val VIBRATE_MS = 20L
    }
}
