/*
 * Coroutine block that collects the view model's eventFlow. On a loading state, and only while
 * ActivityStack reports the activity alive, it posts a PostRunnable to the main handler with a 300
 * ms delay. It then calls compareHelper's finishLoading with the current media list and refresh
 * flag. On the idle state it shows the empty layout.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import gallery.hidepictures.photovault.lockgallery.biz.setVisibleOrGone
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils

import app.util3.ActivityStack

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

import app.dispatch6.PostRunnable

internal class MediaListActivityInitEventClosure3(private val activity: MediaListActivity) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.eventFlow.collectLatest { state ->
            when (state) {
                is MediaListState.LoadingState -> {
                    if (ActivityStack.isAlive(activity)) {
                        try {
                            // Any error thrown while posting is caught and discarded, so
                            // finishLoading below still runs.
                            ThreadUtils.mainHandler.postDelayed(PostRunnable(
                                activity, 12), 300L)
                        } catch (e: Throwable) {
                        }
                        activity.compareHelper?.finishLoading(activity.mediaList, activity.shouldRefresh)
                    }
                }
                is MediaListState.IdleState -> {
                    // The chain is null-safe, so without a content fragment the idle state changes
                    // nothing.
                    val emptyWarning = activity.contentFragment?.requireViewBinding()?.emptyView?.mediaEmptyLayout
                    emptyWarning?.setVisibleOrGone(true)
                }
            }
        }
    }
}
