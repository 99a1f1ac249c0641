/*
 * Declares the only action the media list screen sends to its view model: a fetch request with the
 * screen, album parameters, search key and load flags.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import gallery.hidepictures.photovault.lockgallery.mvi.MviIntent

/**
 * MVI Action
 */
sealed class MediaListAction : MviIntent {
    data class FetcherMediaData(
        val context: MediaListActivity,
        val model: MediaListParams,
        val searchKey: String,
        val isSearch: Boolean,
        val firstLoad: Boolean
    ) : MediaListAction()
}
