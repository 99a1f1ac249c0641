/*
 * Waits one second, then stores a hash of the activity's media list in dataHashCode, or 0 when
 * there is no list.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import reporting.reportError

internal class MediaListActivityInitHashCodeClosure(
    private val activity: MediaListActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000)
        try {
            // The hash is taken over a toList copy, and any exception is reported instead of
            // thrown.
            activity.dataHashCode = activity.mediaList?.toList()?.hashCode() ?: 0
        } catch (e: Exception) {
            e.reportError()
        }
    }
}
