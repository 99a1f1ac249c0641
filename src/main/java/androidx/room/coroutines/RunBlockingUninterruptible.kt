package androidx.room.coroutines

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.ContinuationInterceptor

/**
 * This is a special `runBlocking` that does not return when the current thread has been interrupted
 * until the [block] completes.
 *
 * This version keeps waiting for the block to finish even if the thread is interrupted before or
 * while waiting.
 */
internal fun <T> runBlockingUninterruptible(block: suspend CoroutineScope.() -> T): T {
    // Clear the thread interrupted status
    var interrupted = Thread.interrupted()

    val result =
        try {
        runBlocking innerRunBlocking@{
            val blockDeferred = CompletableDeferred<T>()
            val dispatcher = coroutineContext[ContinuationInterceptor]!!
            // UNDISPATCHED runs the block at once on this thread, up to its first suspension.
            // Launching in GlobalScope keeps a failure from cancelling the outer runBlocking; the
            // failure is stored in blockDeferred instead.
            GlobalScope.launch(dispatcher, start = CoroutineStart.UNDISPATCHED) {
                try {
                    blockDeferred.complete(block())
                } catch (t: Throwable) {
                    blockDeferred.completeExceptionally(t)
                }
            }
            while (!blockDeferred.isCompleted) {
                try {
                    // An interrupt makes this nested runBlocking throw, so the await is retried on
                    // the same dispatcher until the block finishes.
                    return@innerRunBlocking runBlocking(dispatcher) { blockDeferred.await() }
                } catch (e: InterruptedException) {
                    // Keep waiting until the block has completed
                    interrupted = true
                }
            }
            // getCompleted rethrows the block's exception, if it failed.
            blockDeferred.getCompleted()
        }
        } finally {
            // Restore the interrupted status for the caller
            if (interrupted) Thread.currentThread().interrupt()
        }

    return result
}
