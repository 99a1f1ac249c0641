package state

/**
 * Cancellation flag shared between a clean scan and its pool tasks: the owner sets cancelled, and
 * the tasks read it to stop early. Volatile, so a write on one thread is seen by the others.
 */
class CancelState {
    @Volatile
    var cancelled: Boolean = false
}
