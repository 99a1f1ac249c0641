package gallery.hidepictures.photovault.lockgallery.media.utils

/**
 * What a screen hears from [RemoveAdsManager] while it asks the store about the remove-ads
 * product: the query starting, the data (price, ownership) refreshed, and the remove-ads menu
 * item to show or hide again. Every step is optional.
 */
interface RemoveAdsBack {
    fun startQuery() {}

    fun deduRefresData() {}

    fun updateRemoveAdsItem() {}
}
