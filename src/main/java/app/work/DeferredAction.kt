package app.work

/**
 * Stand-in: the action SwitchRunnable's default kind (which nothing posts) runs; nothing implements it.
 */
fun interface DeferredAction {
    fun execute()
}
