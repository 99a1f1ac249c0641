/*
 * Defines the two intents the main screen sends to load data: one for the folder list and one for
 * the media list. Both carry the requesting MainActivity and the same view flags: filter type,
 * search text and state, grid mode, cache use, loading indicator, and camera and compare origins.
 * LoadMediaData adds a folder path and a recent flag.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.mvi.MviIntent

sealed class MainAction : MviIntent {
  data class LoadDirData(val context: MainActivity,val forceShowHidden: Boolean = false,val isFirst: Boolean = false,val filterType:Int,
                         val isFromFilterType:Boolean,
                         val isShowLoading:Boolean,val searchContent:String = "",val forceRefresh:Boolean,
                         val isFromCamera:Boolean,
                         val isSearchOpen:Boolean,val isGridType:Boolean,val isUseCache:Boolean,val isFromCompare:Boolean) : MainAction() {
    /**
     * activity and query are read-only aliases of context and searchContent; as body properties
     * they don't take part in the generated equals, hashCode or copy.
     */
    val activity: MainActivity get() = context
    val query: String get() = searchContent
    /** A forced refresh reads the folders anew instead of from the provider's cache. */
    val clearCache: Boolean get() = forceRefresh
  }

  /**
   * path defaults to an empty string and isFromRecent to false; unlike LoadDirData, searchContent
   * has no default here, so every caller must pass it.
   */
  data class LoadMediaData(val context: MainActivity, val path:String ="", val filterType:Int,val isFromRecent:Boolean = false,val isFromFilterType:Boolean,
                           val isShowLoading:Boolean, val searchContent:String,
                           val forceRefresh:Boolean,
                           val isFromCamera:Boolean,
                           val isSearchOpen:Boolean,val isGridType:Boolean,val isUseCache:Boolean,val isFromCompare:Boolean,
                           val isFirst: Boolean = false) : MainAction() {
    val activity: MainActivity get() = context
    val query: String get() = searchContent
    /** A forced refresh reads the media anew instead of from the provider's cache. */
    val clearCache: Boolean get() = forceRefresh
  }

}
