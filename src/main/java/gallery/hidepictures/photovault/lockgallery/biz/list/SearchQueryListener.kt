/*
 * Handles search text changes. The first non-empty query clears the shared queryPending flag and
 * reports Analytics.onSearchStarted. While isEmptyAllowed holds, changed text is emitted into
 * searchFlow on the activity's lifecycle scope and stored as searchQuery; otherwise nothing is
 * emitted or stored.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import androidx.appcompat.widget.SearchView
import androidx.lifecycle.lifecycleScope
import app.events.Analytics
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class SearchQueryListener(
    private val queryPending: Ref.BooleanRef,
    private val activity: MediaListActivity,
    private val searchFlow: kotlinx.coroutines.flow.MutableSharedFlow<String>
) : SearchView.OnQueryTextListener {

    override fun onQueryTextChange(newText: String) : Boolean {
        // Reported only once, on the first non-empty query
        if (newText.isNotEmpty()) {
            if (queryPending.element) {
                queryPending.element = false
                Analytics.onSearchStarted()
            }
        }
        if (activity.isEmptyAllowed) {
            // Comparing with the stored query first means repeated identical text is not emitted
            // again.
            if (activity.searchQuery != newText) {
                activity.lifecycleScope.launch {
                    searchFlow.emit(newText)
                }
            }
            activity.searchQuery = newText
        }
        return true
    }

    /**
     * Returning false leaves submit handling to SearchView's default behaviour.
     */
    override fun onQueryTextSubmit(query: String): Boolean = false
}
