/*
 * Runs five start-up steps through startSortedTasks with a dependency graph, then checks the order
 * they ran in, how failures are handled and which callbacks fired. Each Step adds its id to the
 * shared done list only when its work returns, and keeps whatever onResult or onError hands it.
 * The sorted run blocks on the IO dispatcher. Idling the main looper afterwards delivers the
 * callbacks posted there, so the asserts come only after both.
 */
package gallery.hidepictures.photovault.lockgallery.lib.startup

import android.content.Context
import android.os.Looper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tasks.StartupTask
import java.util.Collections

/**
 * The start-up tasks' order: a task runs only after the tasks it depends on, a failed dependency
 * still lets its dependents run, and failures reach the task's onError on the main thread.
 */
@RunWith(RobolectricTestRunner::class)
class StartupTaskOrderTest {

    /**
     * Synchronized because steps can finish on different threads and add to the list at the same
     * time.
     */
    private val done: MutableList<String> = Collections.synchronizedList(ArrayList())
    // completedTasks is kept per process, so every run uses names of its own.
    private val run = System.nanoTime().toString()

    /**
     * An inner class, so each step can reach the test's done list and run suffix.
     */
    private inner class Step(
        private val id: String,
        private val deps: List<String> = emptyList(),
        private val work: () -> Any? = { id },
    ) : StartupTask<Any>() {
        var error: StartUpException? = null
        var result: Any? = null
        // Names and dependencies both get the same suffix, so the graph keys match the task names.
        override val name get() = id + run
        override fun dependencies() = deps.map { it + run }
        // done.add runs only after work() returns, so a step whose work throws, such as "broken",
        // never records its id.
        override fun execute(context: Context): Any? = work().also { done.add(id) }
        override fun onResult(result: Any) { this.result = result }
        override fun onError(exception: StartUpException) { error = exception }
    }

    @Test
    fun dependentsRunAfterTheirDependenciesEvenWhenOneFails() {
        // The 300 ms sleep makes "slow" finish last if "after" did not wait for it, which would
        // break the ordering assert.
        val slow = Step("slow", work = { Thread.sleep(300); "slow" })
        val after = Step("after", listOf("slow"))
        val broken = Step("broken", work = { throw IllegalStateException("boom") })
        val afterBroken = Step("afterBroken", listOf("broken"))
        // Returning null is reported through onError with phase=execute, and onResult is never
        // called.
        val empty = Step("empty", work = { null })
        val tasks = listOf(after, afterBroken, slow, broken, empty)
        // Only "after" and "afterBroken" have dependencies, so the graph maps their suffixed names
        // to "slow" and "broken" respectively.
        val graph = tasks.filter { it.dependencies().isNotEmpty() }.associate { it.name to it.dependencies() }

        runBlocking(Dispatchers.IO) { startSortedTasks(tasks, graph, RuntimeEnvironment.getApplication()) }
        // Without this idle, results and errors posted to the main thread would not have reached
        // the steps yet.
        shadowOf(Looper.getMainLooper()).idle()

        // indexOf gives -1 for an id that never ran. The list is passed as the message so a
        // failure shows the actual order.
        assertTrue(done.toString(), done.indexOf("slow") < done.indexOf("after"))
        assertTrue(done.toString(), "afterBroken" in done)
        assertEquals("slow", slow.result)
        assertTrue(broken.error!!.message!!.endsWith("phase=execute"))
        assertTrue(empty.error!!.message!!.endsWith("phase=execute"))
        assertEquals(null, empty.result)
    }
}
