package gallery.hidepictures.photovault.lockgallery.lib.startup

import android.content.Context
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import tasks.StartupTask
import java.util.concurrent.TimeoutException

/**
 * Launches every task of one start-up run in the caller's scope, in [sortedTasks] order: each
 * waits for the tasks it depends on ([dependencyGraph]), then runs its prepare and execute phases.
 * A task whose dependencies time out is logged and not run. Returns when all tasks are done.
 */
internal suspend fun startSortedTasks(
    sortedTasks: List<StartupTask<*>>,
    dependencyGraph: Map<String, List<String>>,
    context: Context
) = coroutineScope {
    for (task in sortedTasks) {
        launch {
            try {
                AppStartupTaskManager.waitForDependencies(task, dependencyGraph)
            } catch (e: TimeoutException) {
                AppStartupTaskManager.logException("[${task.name()}] not run: ${e.message}", e)
                return@launch
            }
            AppStartupTaskManager.executeTask(context, task)
        }
    }
}
