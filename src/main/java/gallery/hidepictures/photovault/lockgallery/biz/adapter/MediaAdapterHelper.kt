package gallery.hidepictures.photovault.lockgallery.biz.adapter

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Entry points to the adapter model builders of MediaAdapterModels.kt for the screens that load
 * folders and media: the raw rows become adapter models first ([sortList]), then the home screen
 * adds its header, story row and footer ([prepareItems]).
 */
object MediaAdapterHelper {

    /**
     * Turns folders, media and section headers into adapter models in their given order; grid
     * layouts get grid cells, list layouts get rows.
     */
    @JvmStatic
    fun sortList(list: List<Any>, isGridLayout: Boolean): ArrayList<Any> =
        list.buildModels(isGridLayout)

    /**
     * Adds the header entrance, the story row and the footer around already built models; see
     * addHeaderAndFooter. The given list is left unchanged.
     */
    @JvmStatic
    suspend fun prepareItems(models: ArrayList<Any>, isSearchOpen: Boolean): ArrayList<Any> =
        addHeaderAndFooter(models, isSearchOpen)

    /** The adapter item of one medium: a grid cell for the grid layout, a row otherwise. */
    @JvmStatic
    fun mediaItem(medium: Medium, isGridLayout: Boolean): MediaItem2 = medium.toMediaItem(isGridLayout)

    /** Same as [mediaItem]; used for the rows of search results. */
    @JvmStatic
    fun createListItem(medium: Medium, isGridLayout: Boolean): MediaItem2 = medium.toMediaItem(isGridLayout)

    /** Same as [mediaItem]. */
    @JvmStatic
    fun toMediaItem(medium: Medium, isGridLayout: Boolean): MediaItem2 = medium.toMediaItem(isGridLayout)
}
