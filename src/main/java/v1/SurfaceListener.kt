package v1

/**
 * Told of one event by DispatchRunnable's default type (the type nothing passes); nothing implements it.
 */
fun interface SurfaceListener {
    fun onEvent()
}
