/*
 * Builds threads for an executor: each task is wrapped, together with this factory, in a
 * BackgroundRunnable, and the default factory's thread around it gets a numbered name.
 */
package executors

import android.os.StrictMode
import app.callbacks2.BackgroundRunnable
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicLong

/** Makes named threads that take [threadPriority] and, when set, [threadPolicy] before their task runs. */
class PriorityThreadFactory(
    private val namePrefix: String,
    @JvmField val threadPriority: Int,
    @JvmField val threadPolicy: StrictMode.ThreadPolicy?
) : ThreadFactory {
    private val count = AtomicLong()

    override fun newThread(runnable: Runnable): Thread =
        Executors.defaultThreadFactory().newThread(BackgroundRunnable(15, this, runnable)).apply {
            // Numbers start at 0, so the first thread is "<prefix> Thread #0".
            name = "$namePrefix Thread #${count.getAndIncrement()}"
        }
}
