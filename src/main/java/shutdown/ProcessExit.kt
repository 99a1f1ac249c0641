package shutdown

/**
 * Ends the process the way Kotlin's exitProcess does, for callers that throw what it returns:
 * System.exit should not return, and if it does, the returned error tells so.
 */
object ProcessExit {
    @JvmStatic
    fun terminate(status: Int, message: String): Throwable {
        System.exit(status)
        return RuntimeException(message)
    }
}
