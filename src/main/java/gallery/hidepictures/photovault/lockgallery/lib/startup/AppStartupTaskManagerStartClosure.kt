/*
 * Wraps startSortedTasks as a suspend function value, so the captured context, sorted tasks and
 * dependency graph can be run later by a coroutine builder; the scope argument is unused.
 */
package gallery.hidepictures.photovault.lockgallery.lib.startup

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import tasks.StartupTask

internal class AppStartupTaskManagerStartClosure(
    private val context: Context,
    private val sortedTasks: List<StartupTask<*>>,
    private val dependencyGraph: Map<String, List<String>>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        startSortedTasks(sortedTasks, dependencyGraph, context)
    }
}
