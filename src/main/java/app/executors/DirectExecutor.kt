package app.executors

import java.util.concurrent.Executor

/** Runs each task right away on the thread that hands it over. */
class DirectExecutor : Executor {
    override fun execute(command: Runnable) {
        command.run()
    }
}
