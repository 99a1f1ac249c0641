package app.pin

import android.ac.be.core.GestureContains.GestureMode

/**
 * What a pattern input screen asks of its owner: the stored pattern to compare with, and the
 * outcome of each drawing. [android.ac.be.core.GestureViewManager] takes it in the `callback` slot.
 */
interface PinResultCallback {

    /** A point was taken back; [pinCodeLength] points are left. */
    fun onPinCodeDelete(pinCodeLength: Int)

    /** Whether the screen may be left by a swipe. */
    fun isSwipeEnabled(): Boolean

    /** Whether a wrong drawing gives no vibration. */
    fun isErrorHapticsDisabled(): Boolean

    /** The stored pattern that an unlock drawing is compared with. */
    fun getStoredPassword(): String

    /** A drawing of kind [gestureType] failed; [errorType] tells why. */
    fun onPatternError(gestureType: Int, errorType: Int)

    /** The first drawing of a new pattern of kind [gestureType] passed; confirmation comes next. */
    fun onSetupStep(gestureType: Int)

    /** The drawing [password] of kind [gestureType] was completed in [mode]. */
    fun onPatternSuccess(gestureType: Int, password: String?, mode: GestureMode?)
}
