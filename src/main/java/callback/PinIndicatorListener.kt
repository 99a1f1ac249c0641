package callback

/**
 * A view of a lock screen that shows hints about the pattern being drawn (the title or status
 * text). [android.ac.be.core.GestureViewManager] keeps the views that implement it by slot, and
 * the pattern view tells them what happened.
 */
interface PinIndicatorListener {

    /** The drawing had fewer than four points; [showError] is false for a first draw. */
    fun onPatternTooShort(showError: Boolean)

    /** A wrong drawing: the hint goes back to its first state. */
    fun reset()

    /** The drawing was cleared from the grid. */
    fun onCleared()
}
