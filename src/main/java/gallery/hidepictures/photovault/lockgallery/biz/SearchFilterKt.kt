package gallery.hidepictures.photovault.lockgallery.biz

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the search filtering of [dataForSearch] with [filter] on the IO dispatcher.
 */
suspend fun filterDataForSearch(dataForSearch: List<Any>, filter: String) =
    withContext(Dispatchers.IO, SearchHelperFilterDataForSearchClosure2(false, dataForSearch, filter, false))
