package callback

/**
 * Where an input view of a lock screen reports a wrong entry: [onResult] with the input kind
 * (1 pattern, 2 PIN) and why it failed (1 too short, 2 no match).
 * [android.ac.be.core.GestureViewManager] sets one that counts the error and tells the owner.
 */
fun interface PinResultCallback {
    fun onResult(gestureType: Int, errorType: Int)
}
