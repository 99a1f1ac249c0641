package values

import app.callbacks2.MoveFilter
import app.tasks.ScanTask

/**
 * Passes value to the task's handler with a null first argument, then throws NullPointerException,
 * so it never returns.
 */
fun MoveFilter.send(task: ScanTask, value: Any): CrashLogger {
    task.getHandler().handle(null, value)
    throw NullPointerException()
}
