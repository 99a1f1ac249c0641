package events

import app.list.ItemAdapter
import app.dispatch7.getFavoritePaths
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.biz.adapter.WrapperFile
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

/**
 * Brings the favourite marks of a media list up to date after favourites changed: the favourite
 * paths are read again off the main thread, each listed medium takes its mark from them, and the
 * rows whose mark changed are redrawn.
 */
object FavoriteEventHandler {

    @JvmStatic
    fun onFavoriteChanged(adapter: ItemAdapter, event: FavoriteChangedEvent, from: String) {
        Logger.log(3, "favorite_log", "$from refresh=${event.refresh}")
        refreshFavorites(adapter)
    }

    @JvmStatic
    fun onFavoriteBatchChanged(adapter: ItemAdapter, event: FavoriteChangeEvent, from: String) {
        Logger.log(3, "favorite_log", from)
        refreshFavorites(adapter)
    }

    private fun mediumOf(item: Any?): Medium? = when (item) {
        is WrapperFile -> item.medium
        is MediaItem2 -> item.media
        else -> null
    }

    private fun refreshFavorites(adapter: ItemAdapter) {
        val items = adapter.items ?: return
        val snapshot = ArrayList<Any?>(items)
        // Rows above the items (headers) shift each item's position in the grid.
        val offset = adapter.headers?.size ?: 0
        CoroutineScope(Dispatchers.IO).launch {
            val favorites = HashSet(App.getAppContext().getFavoritePaths())
            withContext(Dispatchers.Main) {
                snapshot.forEachIndexed { index, item ->
                    val medium = mediumOf(item) ?: return@forEachIndexed
                    val favorite = medium.path in favorites
                    if (medium.isFavorite != favorite) {
                        medium.isFavorite = favorite
                        if (index + offset < adapter.itemCount) adapter.notifyItemChanged(index + offset)
                    }
                }
            }
        }
    }
}
