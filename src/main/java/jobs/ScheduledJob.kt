package jobs

/** A job handed to a runner to be run later; RunnableDispatcher task 25 runs it ([execute]). */
fun interface ScheduledJob {
    fun execute()
}
