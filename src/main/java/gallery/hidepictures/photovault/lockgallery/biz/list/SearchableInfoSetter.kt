/*
 * Looks up the activity's SearchableInfo on the IO dispatcher, then attaches it to the SearchView.
 * If the manager is null or returns nothing, the view is left unchanged.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import android.app.SearchManager
import androidx.appcompat.widget.SearchView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchableInfoSetter(
    private val searchManager: SearchManager?,
    private val activity: MediaListActivity,
    private val searchView: SearchView
) {
    suspend fun set() {
        val searchableInfo = withContext(Dispatchers.IO) {
            searchManager?.getSearchableInfo(activity.componentName)
        }

        searchableInfo?.let { searchView.setSearchableInfo(it) }
    }
}
