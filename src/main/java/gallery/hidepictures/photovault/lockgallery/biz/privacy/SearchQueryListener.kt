/*
 * Feeds search box text into the recycle screen's search: each change stores the query on the
 * activity and launches a search coroutine in its lifecycle scope, while submit only consumes the
 * event.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import app.events.Analytics
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch

class SearchQueryListener(
    private val blockWhileSearching: Boolean,
    private val activity: PrivateRecycleNewActivity,
    private val firstSearch: AtomicReference<Boolean?>
) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String): Boolean {
        // With blocking enabled, changes arriving while isSearching is set are ignored entirely,
        // query included.
        if (blockWhileSearching && activity.isSearching) return false
        // The shared flag fires the search-started event once, on the first non-empty text.
        if (newText.isNotEmpty() && firstSearch.get() == true) {
            firstSearch.set(false)
            Analytics.onSearchStarted()
        }
        activity.query = newText
        activity.lifecycleScope.launch(block = PrivateRecycleNewActivitySearchActionClosure(activity))
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // no-op
        return true
    }
}
