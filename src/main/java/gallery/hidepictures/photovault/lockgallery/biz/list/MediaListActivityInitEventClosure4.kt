/*
 * Watches the view model's state and stores the data of each ResetNoSearchListData state on the
 * activity as pendingData.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

internal class MediaListActivityInitEventClosure4(
    private val activity: MediaListActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any other state leaves pendingData as it was.
        activity.viewModel.stateFlow.collectLatest { state ->
            when (state) {
                is MediaListState2.ResetNoSearchListData -> {
                    activity.pendingData = state.data
                }

                else -> {}
            }
        }
    }
}
