package phone.cleaner.cache.junk.utils

import android.animation.Animator
import android.os.Handler
import android.os.Looper

/**
 * Runs when the coroutine waiting on [anim] is cancelled: the animator is stopped, so it does not
 * keep running (and holding its listeners and views) after nobody waits for it. The stop is done
 * on the main thread, where animators run; cancellation may come from any thread.
 */
class OomHandler(private val anim: Animator) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            stop()
        } else {
            Handler(Looper.getMainLooper()).post { stop() }
        }
    }

    private fun stop() {
        anim.removeAllListeners()
        anim.cancel()
    }
}
