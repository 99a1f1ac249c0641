/*
 * Coroutine block that collects the view model's stateFlow and applies each UI state to the
 * activity. Loaded media goes to loadData, and a pending reselect request is cleared and run once
 * in the lifecycle scope. A data-changed state toggles the empty layout and refreshes the adapter,
 * and Idle does nothing. collectLatest cancels handling of a state when a newer one arrives.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import androidx.lifecycle.lifecycleScope

import gallery.hidepictures.photovault.lockgallery.biz.setVisibleOrGone

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class MediaListActivityInitEventClosure(private val activity: MediaListActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.stateFlow.collectLatest { uiState ->
            when (uiState) {
                is MediaListState2.LoadedMedia -> {
                    activity.loadData(uiState.data as ArrayList<Any>)

                    // The flag is cleared before launching, so a later LoadedMedia does not start
                    // the reselect again.
                    if (activity.pendingReselect) {
                        activity.pendingReselect = false
                        // The empty exception handler swallows any error thrown by the reselect
                        // block.
                        activity.lifecycleScope.launch(
                            CoroutineExceptionHandler { _, _ -> },
                            block = MediaListActivityResetSelectClosure2(activity)
                        )
                    }
                }

                is MediaListState2.NotifyDataSetChanged -> {
                    if (activity.contentFragment != null) {
                        val emptyWarning = activity.contentFragment!!.requireViewBinding().emptyView.mediaEmptyLayout
                        // Visible when the adapter is missing or holds no items, for example after
                        // every item is removed; hidden otherwise.
                        emptyWarning.setVisibleOrGone(
                            activity.contentFragment!!.mediaAdapter?.items.isNullOrEmpty())
                        activity.contentFragment!!.mediaAdapter?.notifyDataSetChanged()
                    }
                }

                is MediaListState2.Idle -> {

                }
            }
        }
    }
}
