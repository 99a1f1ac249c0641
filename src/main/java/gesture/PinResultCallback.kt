package gesture

import android.ac.be.core.GestureContains.GestureMode

/**
 * What a PIN input screen asks of its owner: the stored password to compare with, and the outcome
 * of each entry. [android.ac.be.core.GestureViewManager] takes it in the `stateCallback` slot.
 */
interface PinResultCallback {

    /** Whether the typed digits stay hidden. */
    fun isInputHidden(): Boolean

    /** The stored password that an unlock entry is compared with. */
    fun getSavedPassword(): String?

    /** Whether a wrong entry gives no vibration. */
    fun isStealthEnabled(): Boolean

    /** An entry [pin] of kind [gestureType] was completed in [mode]. */
    fun onGestureComplete(gestureType: Int, pin: String?, mode: GestureMode?)

    /** A digit was deleted; [length] digits are left. */
    fun onPinCodeDelete(length: Int)

    /** The first entry of a new password of kind [gestureType] passed; confirmation comes next. */
    fun onEnterConfirmStep(gestureType: Int)

    /** An entry of kind [gestureType] failed; [errorType] tells why. */
    fun onPasswordError(gestureType: Int, errorType: Int)
}
