package android.ac.be.core

/** Constants of the pattern / PIN lock views. */
class GestureContains private constructor() {

    /**
     * What a lock view is doing: NORMAL only shows input, LOCK records a new code (drawn twice to
     * confirm), UNLOCK checks the input against the stored code.
     */
    enum class GestureMode {
        NORMAL,
        LOCK,
        UNLOCK,
    }
}
