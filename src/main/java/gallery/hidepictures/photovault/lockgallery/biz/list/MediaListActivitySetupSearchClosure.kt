/*
 * Turns each search text emitted on searchFlow into a data reload on the activity. It waits for
 * 300 ms of quiet and skips a text equal to the previous one.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

internal class MediaListActivitySetupSearchClosure(
    private val searchFlow: kotlinx.coroutines.flow.MutableSharedFlow<String>,
    private val activity: MediaListActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        searchFlow
            .debounce(300L)
            .distinctUntilChanged()
            .collectLatest {
                // The emitted text itself is not passed to requestData.
                activity.requestData() // 正常刷新
            }
    }
}
