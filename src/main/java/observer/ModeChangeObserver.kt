package observer

/**
 * Hears the lock screens switch their input mode (the PIN and pattern fragments' ui modes, e.g. 1
 * and 2) so that a host can follow the change.
 */
fun interface ModeChangeObserver {
    fun onModeChanged(mode: Int)
}
