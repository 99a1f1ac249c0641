package gallery.hidepictures.photovault.lockgallery.biz.adapter

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * The builders of MediaAdapterModels.kt under the name that callers written against the compiled
 * class use (`MediaAdapterModels.toMediaItem(medium, grid)`, ...).
 */
object MediaAdapterModels {

    @JvmStatic
    fun toMediaItem(medium: Medium, isGridLayout: Boolean): MediaItem2 = medium.toMediaItem(isGridLayout)

    @JvmStatic
    fun buildModels(list: List<Any>, isGridLayout: Boolean): ArrayList<Any> = list.buildModels(isGridLayout)

    @JvmStatic
    suspend fun addHeaderAndFooter(models: ArrayList<Any>, isSearchOpen: Boolean): ArrayList<Any> =
        gallery.hidepictures.photovault.lockgallery.biz.adapter.addHeaderAndFooter(models, isSearchOpen)
}
