/*
 * Waits 20 milliseconds in the given coroutine scope, then finishes the DCResultActivity it was
 * constructed with.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DCResultActivityInitRcmdItemsClosure1x1(
    private val activity: DCResultActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(20)
        activity.finish()
    }
}
