/*
 * Starts every sorted startup task in its own child coroutine and suspends until all of them
 * finish. Each child waits for the task's dependencies in the graph, then executes the task. Any
 * Exception is logged, the task is still marked completed, and a failure is reported with phase
 * "dependency".
 */
package gallery.hidepictures.photovault.lockgallery.lib.startup

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import tasks.StartupTask

private suspend fun runDependencyTask(
    task: StartupTask<*>,
    dependencyGraph: Map<String, List<String>>,
    context: Context
) {
    try {
        AppStartupTaskManager.waitForDependencies(task, dependencyGraph)
        AppStartupTaskManager.executeTask(context, task)
    } catch (e: Exception) {
        AppStartupTaskManager.logException("${task.name} execution failed", e)
        AppStartupTaskManager.markCompleted(task.name)
        AppStartupTaskManager.notifyFailure(task, "dependency", e)
    }
}

private fun CoroutineScope.launchDependencyTasks(
    tasks: List<StartupTask<*>>,
    dependencyGraph: Map<String, List<String>>,
    context: Context
) {
    tasks.forEach { task ->
        launch {
            runDependencyTask(task, dependencyGraph, context)
        }
    }
}

internal suspend fun startSortedTasks(
    sortedTasks: List<StartupTask<*>>,
    dependencyGraph: Map<String, List<String>>,
    context: Context
) {
    // coroutineScope returns only after every launched child ends. Each child catches its own
    // Exception, so one failing task does not cancel the others.
    coroutineScope {
        launchDependencyTasks(sortedTasks, dependencyGraph, context)
    }
}
