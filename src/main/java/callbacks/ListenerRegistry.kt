package callbacks

/**
 * The registry's listener type: AbstractHelper keeps the one listener that the ad tracker's
 * helpers report to (none until one is set).
 */
object ListenerRegistry {
    interface Listener
}
