package tasks

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.lib.startup.StartUpException

/**
 * One unit of start-up work for AppStartupTaskManager. A task runs after the tasks it names in
 * [dependencies]; when [needsPrepare] is true, [prepare] runs first on the main thread, then
 * [execute] on the manager's pool. A non-null result is handed to [onResult] on the main thread;
 * a failure in any phase reaches [onError] there.
 */
abstract class StartupTask<T> {

    /** The task's name, unique in one start-up run; other tasks name it in their dependencies. */
    open val name: String
        get() = javaClass.simpleName

    fun name(): String = name

    /** The names of the tasks that must complete first. */
    open fun dependencies(): List<String> = emptyList()

    /** Lower runs first among tasks that are ready together. */
    open fun priority(): Int = 0

    open fun needsPrepare(): Boolean = false

    /** Main-thread preparation; runs only when [needsPrepare] is true. */
    open fun prepare() {}

    /** The work itself, off the main thread. A null result counts as a failure. */
    abstract fun execute(context: Context): T?

    open fun onResult(result: T) {}

    open fun onError(exception: StartUpException) {}
}
