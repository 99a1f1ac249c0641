package pinlock

import android.ac.be.core.GestureContains.GestureMode
import android.text.TextUtils
import android.view.View
import java.util.Locale

/**
 * What a PIN or pattern input screen asks of its owner while the user checks the current
 * password: what the screen offers, and the outcome of each attempt.
 */
interface PinResultCallback {

    /** Whether the screen offers switching between PIN and pattern. */
    fun supportsSwitch(): Boolean

    /** Whether the screen offers a cancel button. */
    fun supportsCancel(): Boolean

    /** The title shown above the input. */
    fun getPasswordTitle(): String

    /** An attempt of input kind [gestureType] failed; [errorType] tells why. */
    fun onVerifyError(gestureType: Int, errorType: Int)

    /** The first entry of a new password of kind [gestureType] passed; confirmation comes next. */
    fun onSetupPassed(gestureType: Int)

    /** A digit was deleted; [pinCodeLength] digits are left. */
    fun onPinDeleted(pinCodeLength: Int)

    /** The input [password] of kind [gestureType] was entered in [mode]; the owner compares it. */
    fun onUnlockSuccess(gestureType: Int, password: String?, mode: GestureMode?)

    /**
     * Whether the PIN dots fill from the right: true when the current language is written
     * right to left.
     */
    fun isReversed(): Boolean =
        TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
}
