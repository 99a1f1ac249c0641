/*
 * Runs a one-time batch of startup tasks as coroutines on a bounded background thread pool. start
 * records the tasks, sorts them, sizes the pool, builds a map of each task's known dependencies
 * and rejects cycles, then launches the work in a supervised scope and returns at once.
 * executeTask runs an optional prepare phase on the main thread and then the execute phase. It
 * marks the task completed whether it succeeds or fails, so waitForDependencies, which polls
 * completedTasks, can release dependents. Results and errors are posted back through the
 * main-thread handler.
 */
package gallery.hidepictures.photovault.lockgallery.lib.startup

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.dispatch.TaggedComparator
import tasks.StartupTask
import threading.CountingThreadFactory
import java.util.LinkedHashSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicInteger

object AppStartupTaskManager {

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Names of tasks that have finished, successfully or not. waitForDependencies polls this map,
     * so an exit path of executeTask that left no entry would make its dependents time out.
     */
    private val completedTasks = ConcurrentHashMap<String, Boolean>()
    /**
     * Holds the non-null execute results, keyed by task name. A task that failed or returned null
     * gets no entry.
     */
    private val taskResults = ConcurrentHashMap<String, Any>()
    private val tasks = mutableListOf<StartupTask<*>>()
    /**
     * Set by the first start call. Later calls register nothing and launch nothing.
     */
    @Volatile
    private var initialized = false
    private var scope: CoroutineScope? = null
    private var taskExecutor: ExecutorCoroutineDispatcher? = null

    /**
     * Only the first call runs tasks; tasks passed to later calls are logged and dropped. It
     * throws IllegalStateException before launching anything if the known dependencies form a
     * cycle.
     */
    fun start(context: Context, taskList: List<StartupTask<*>>) {
        for (task in taskList) {
            if (initialized) {
                logMessage("already initialized, cannot register new task: ${task.name()}")
            } else {
                tasks.add(task)
                logMessage("register task: ${task.name()}, priority: 0")
            }
        }

        if (initialized) {
            logMessage("already initialized")
            return
        }
        initialized = true
        // Works on a snapshot copy of the registered list.
        val backgroundTasks = tasks.toList()
        if (backgroundTasks.isEmpty()) {
            logMessage("warning: no tasks registered, startup manager initialized but nothing to execute")
            return
        }
        logMessage("start executing ${backgroundTasks.size} tasks")
        val sortedTasks = backgroundTasks.sortedWith(TaggedComparator(1))
        val taskCount = sortedTasks.count()
        // up to 4 tasks get one thread each, beyond that the pool is capped by twice the CPU count (at least 4)
        val poolSize = if (taskCount <= 4) {
            taskCount
        } else {
            // For example, 10 tasks on 2 cores give min(max(4, 4), 10) = 4 threads, while on 8
            // cores they give min(16, 10) = 10.
            minOf(maxOf(Runtime.getRuntime().availableProcessors() * 2, 4), taskCount)
        }
        val threadPoolExecutor = if (poolSize > 0) {
            logMessage("background tasks count = $taskCount, thread pool size = $poolSize, keepAlive=30s")
            // allowCoreThreadTimeOut lets even core threads exit after 30 s idle, so the pool
            // winds down once the startup work ends.
            ThreadPoolExecutor(
                poolSize, poolSize, 30L, TimeUnit.SECONDS, LinkedBlockingQueue(),
                CountingThreadFactory(AtomicInteger(0))
            ).apply { allowCoreThreadTimeOut(true) }.asCoroutineDispatcher()
        } else {
            logMessage("all tasks run on main thread, no thread pool needed")
            null
        }
        taskExecutor = threadPoolExecutor
        val dispatcher = threadPoolExecutor ?: Dispatchers.Main
        // With SupervisorJob, a failing child coroutine does not cancel the coroutines of the
        // other tasks.
        scope = CoroutineScope(dispatcher + SupervisorJob())
        val dispatcherName = if (taskExecutor != null) "TaskExecutor" else "Main"
        logMessage("manager scope created with dispatcher: $dispatcherName")
        val taskNames = sortedTasks.map { it.name() }.toSet()
        val dependencyMap = mutableMapOf<String, List<String>>()
        for (task in sortedTasks) {
            if (task.dependencies().isNotEmpty()) {
                // Names that are not registered tasks are dropped with a warning. A task whose
                // dependencies are all unknown gets no map entry and waits on nothing.
                val validDeps = task.dependencies().filter { dep ->
                    val exists = dep in taskNames
                    if (!exists) {
                        logMessage("warning: task [${task.name()}] depends on non-existent task [$dep], dependency ignored in release build")
                    }
                    exists
                }
                if (validDeps.isNotEmpty()) {
                    dependencyMap[task.name()] = validDeps
                }
            }
        }
        val visiting = LinkedHashSet<String>()
        val visited = LinkedHashSet<String>()
        // Only tasks with dependencies start a search. visited persists across roots, so each node
        // is explored at most once.
        for (task in dependencyMap.keys) {
            if (task !in visited && hasCircularDependency(visiting, visited, dependencyMap, task)) {
                throw IllegalStateException("Circular dependency detected, tasks cannot be executed")
            }
        }
        scope?.launch(block = AppStartupTaskManagerStartClosure(context, sortedTasks, dependencyMap))
        logMessage("all tasks launched, start return immediately")
    }

    @Throws(TimeoutException::class)
    internal suspend fun waitForDependencies(task: StartupTask<*>, dependencyMap: Map<String, List<String>>) {
        // A task absent from the map has nothing to wait for.
        val dependencies = dependencyMap[task.name()] ?: return
        if (dependencies.isEmpty()) return
        logMessage("${task.name()} waiting for dependencies: $dependencies")
        val startTime = SystemClock.elapsedRealtimeNanos()
        // Polls every 50 ms. A dependency counts as soon as it is marked completed, even if it
        // failed.
        while (!dependencies.all { completedTasks[it] == true }) {
            val elapsed = elapsedMillis(startTime)
            // Gives up after more than 10 s, which is roughly 200 polls.
            if (elapsed > 10000L) {
                val pending = dependencies.filter { completedTasks[it] != true }
                val message = "${task.name()} wait for dependencies timeout, unfinished: $pending"
                logMessage(message)
                throw TimeoutException(message)
            }
            delay(50L)
        }
        logMessage("${task.name()} dependencies completed")
    }

    internal suspend fun executeTask(context: Context, task: StartupTask<*>) {
        val taskName = task.name()
        val startTime = SystemClock.elapsedRealtimeNanos()
        logMessage("[$taskName] start executing task")
        try {
            if (task.needsPrepare()) {
                // the prepare phase runs on the main thread and yields its cost in ms
                val prepareResult = runCatching {
                    // Switches to the main thread and suspends until the prepare step returns.
                    withContext(
                        Dispatchers.Main,
                        AppStartupTaskManagerExecuteTaskPrepareResultClosure1x1(this@AppStartupTaskManager, taskName, task)
                    )
                }
                prepareResult.onSuccess { elapsed ->
                    logMessage("[$taskName] prepare phase completed, cost: $elapsed ms")
                }
                prepareResult.onFailure { e ->
                    logException("[$taskName] prepare phase failed: ${e.message}", e)
                }
                // The return inside this inline lambda leaves executeTask, so the execute phase is
                // skipped. The task is still marked completed so its dependents are not held.
                prepareResult.onFailure { e ->
                    markCompleted(taskName)
                    notifyFailure(task, "prepare", e)
                    return@executeTask
                }
            } else {
                logMessage("[$taskName] prepare phase skipped")
            }
            val executeStart = SystemClock.elapsedRealtimeNanos()
            logMessage("[$taskName] enter execute phase")
            val executeResult = runCatching {
                // Runs on the dispatcher of the calling coroutine, with no context switch.
                val result = task.execute(context)
                val elapsed = elapsedMillis(executeStart)
                Pair(result, elapsed)
            }
            executeResult.onSuccess { (_, elapsed) -> logMessage("[$taskName] execute phase completed, cost: $elapsed ms") }
            executeResult.onFailure { e -> logException("[$taskName] execute phase failed: ${e.message}", e) }
            // Marked completed before the outcome is checked, so dependents are released even when
            // execute failed or returned null.
            markCompleted(taskName)
            if (executeResult.isFailure) {
                notifyFailure(task, "execute", executeResult.exceptionOrNull() ?: RuntimeException("Unknown error"))
                return@executeTask
            }
            // A null result counts as a failure, though the task has already been marked completed
            // above.
            val result = executeResult.getOrThrow().first ?: run {
                notifyFailure(task, "execute", IllegalStateException("Task [$taskName] return null result!"))
                return
            }
            taskResults[taskName] = result
            // startTime was captured before the prepare phase, so the span it passes covers both
            // phases.
            mainHandler.post(StartupResultRunnable(taskName, task, result, startTime))
        } catch (e: Exception) {
            logException("[$taskName] task execution exception", e)
            // The guard skips a second completion mark when the exception came after markCompleted
            // had already run.
            if (completedTasks[taskName] != true) markCompleted(taskName)
            notifyFailure(task, "unknown", e)
        }
    }

    internal fun markCompleted(taskName: String) {
        completedTasks[taskName] = true
        logMessage("[$taskName] marked as completed")
    }

    internal fun notifyFailure(task: StartupTask<*>, phase: String, exception: Throwable) {
        mainHandler.post { notifyCallbackError(task, phase, exception) }
    }

    private fun notifyCallbackError(task: StartupTask<*>, phase: String, exception: Throwable) {
        // runCatching makes sure an exception thrown by onError is logged rather than escaping the
        // runnable posted to the main looper.
        task.runCatching {
            onError(StartUpException(task.name(), phase, exception))
        }.onFailure { handlerException ->
            logException("[${task.name()}] onError callback execution failed: ${handlerException.message}", handlerException)
        }
    }

    /**
     * Depth-first cycle search: recursionStack holds the current path and visited holds nodes
     * proven cycle-free. For A→B and B→A, A is pushed, then B is pushed, then A is found on the
     * stack and true is returned. Nodes with no map entry have no edges and are simply marked
     * visited.
     */
    private fun hasCircularDependency(
        recursionStack: LinkedHashSet<String>,
        visited: LinkedHashSet<String>,
        graph: Map<String, List<String>>,
        node: String
    ): Boolean {
        if (node in recursionStack) {
            logMessage("circular dependency detected: $node")
            return true
        }
        if (node in visited) return false
        recursionStack.add(node)
        graph[node]?.forEach { neighbor ->
            if (hasCircularDependency(recursionStack, visited, graph, neighbor)) {
                return true
            }
        }
        recursionStack.remove(node)
        visited.add(node)
        return false
    }

    internal fun elapsedMillis(startTime: Long): Long {
        // Integer division truncates, so 2,999,999 ns gives 2 ms.
        return (SystemClock.elapsedRealtimeNanos() - startTime) / 1000000L
    }

    internal fun logMessage(message: String) {
        // Every log line gets the current thread name appended, which shows which dispatcher ran
        // each step.
        Log.e("StartupTaskManager", "$message, run on ${Thread.currentThread().name}")
    }

    internal fun logException(message: String, throwable: Throwable) {
        Log.e("StartupTaskManager", "$message, run on ${Thread.currentThread().name}", throwable)
    }
}
