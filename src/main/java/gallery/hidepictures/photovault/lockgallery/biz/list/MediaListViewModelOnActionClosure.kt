/*
 * Runs one fetch action for the media list view model and publishes states in order: Idle, then an
 * optional cached recent list, then the freshly queried list. Recent albums are queried with an
 * empty directory, and recent-media results with an empty search key are saved to the page cache.
 * After that it emits an Idle event when the result is empty and then a Loading event on every
 * run. For searches it compares the result with the view model's stored key and list pair, may
 * publish the unfiltered list, and then stores the new pair.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.biz.PageDataCache
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache as MemoryCache
import kotlinx.coroutines.CoroutineScope
import paths.PathUtils

internal class MediaListViewModelOnActionClosure(
    private val viewModel: MediaListViewModel,
    private val action: MediaListAction
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        System.currentTimeMillis()
        viewModel.setState(MediaListState2.Idle)
        // Any action other than FetcherMediaData throws ClassCastException here, after Idle has
        // already been published.
        val fetch = action as MediaListAction.FetcherMediaData

        // On the first load of a recent album, show the cached recent list right away
        val cachedList = if (PathUtils.isRecentPath(fetch.model.directory) && fetch.firstLoad) {
            // A failed or non-list cache lookup counts as no cached data.
            val recentData: List<*>? = try {
                MemoryCache.getInstance().cache.get("recent_data") as? List<*>
            } catch (e: Exception) {
                null
            }
            if (recentData != null) {
                ArrayList(viewModel.buildAdapterItems(fetch.context, recentData, fetch.model))
            } else {
                null
            }
        } else {
            null
        }
        // An empty cached list is not shown, so the screen stays Idle until the real query
        // finishes.
        if (cachedList != null && !cachedList.isEmpty()) {
            viewModel.setState(MediaListState2.LoadedMedia(cachedList))
        }

        // Recent albums are loaded without a directory
        val searchPath = if (fetch.model.directory != "video_recent_default_path"
            && !PathUtils.isRecentPath(fetch.model.directory)
        ) {
            fetch.model.directory
        } else {
            ""
        }
        // The video screen uses the fixed sort value 2; other screens use the saved filterMedia
        // setting.
        var sorting = 2
        if (!fetch.model.isFromVideoActivity) {
            sorting = MediaDatabase.getInstance(fetch.context).filterMedia
        }
        val isRecent = fetch.model.directory == "video_recent_default_path"
            || PathUtils.isRecentPath(fetch.model.directory)

        val list = MediaDataProvider.loadMedia(fetch.context, searchPath, sorting, isRecent, fetch.searchKey)
        // Only recent-media loads without a search key refresh the saved recent data, so a
        // filtered result never replaces it.
        if (PathUtils.isRecentMediaPath(fetch.model.directory) && fetch.searchKey.length == 0) {
            PageDataCache.saveRecentData(list, true)
        }
        viewModel.setState(MediaListState2.LoadedMedia(ArrayList(viewModel.buildAdapterItems(fetch.context, list, fetch.model))))
        if (list.isEmpty()) {
            viewModel.emitEvent(MediaListState.IdleState.INSTANCE)
        }
        viewModel.emitEvent(MediaListState.LoadingState.INSTANCE)
        // Non-search fetches return here and leave cachedPathItems unchanged.
        if (!fetch.isSearch) {
            return
        }

        // Publish the unfiltered list again when the results for the same search key have changed
        if (viewModel.cachedPathItems?.first == fetch.searchKey) {
            val lastList = viewModel.cachedPathItems?.second
            // Change is detected by comparing hash codes, and a missing previous list counts as 0.
            // For example, a previous hash of 5 against a new hash of 7 publishes the reset list.
            if ((lastList?.hashCode() ?: 0) != list.hashCode()) {
                // With an empty key the fresh list is already unfiltered, so no second query is
                // needed.
                val allList = if (fetch.searchKey.length == 0) {
                    list
                } else {
                    MediaDataProvider.loadMedia(fetch.context, searchPath, sorting, isRecent, "")
                }
                viewModel.setState(
                    MediaListState2.ResetNoSearchListData(ArrayList(viewModel.buildAdapterItems(fetch.context, allList, fetch.model)))
                )
            }
        }
        // This pair is what the next search fetch compares against.
        viewModel.cachedPathItems = Pair(fetch.searchKey, list)
    }
}
