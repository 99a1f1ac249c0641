package jobs

import kotlinx.coroutines.DisposableHandle

/**
 * A completion handler that disposes [handle] when the job it is installed on completes (so a
 * timeout timer does not outlive its coroutine). [kind] tells the installing site apart.
 */
class DisposeHandler(@JvmField val handle: DisposableHandle, @JvmField val kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        handle.dispose()
    }
}
