package pin

/**
 * A [PinStateHandler] of a PIN pad: it also decides whether the pad takes digits ([active]),
 * which the manager reads in [android.ac.be.core.GestureViewManager.isEnabled].
 */
abstract class EditFragment : PinStateHandler() {

    /** Whether the PIN pad takes input; set back to true when the confirmation step shows. */
    var active: Boolean = true
        set(value) {
            field = value
            delegate?.inputEnabled = value
        }

    override fun onReset() {
        super.onReset()
        active = true
    }
}
