package app.dispatch3

/**
 * A source whose value is fetched by suspending and which can be released afterwards.
 */
interface SuspendSource {
    /**
     * Suspends until the value is available. Call release once done with it.
     */
    suspend fun acquire()
    fun release()
}
