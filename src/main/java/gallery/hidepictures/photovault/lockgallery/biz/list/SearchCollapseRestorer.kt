/*
 * Restores the list after a search collapses: non-empty pendingData is pushed into the content
 * fragment with the current viewMode and then cleared. requestData runs whether or not there was
 * pending data.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

class SearchCollapseRestorer(
    private val activity: MediaListActivity
) {
    suspend fun restore() {
        activity.pendingData?.takeIf { it.isNotEmpty() }?.let { data ->
            val fragment = activity.contentFragment
            fragment?.apply {
                @Suppress("UNCHECKED_CAST")
                setModels(data as List<Any>, this@SearchCollapseRestorer.activity.viewMode)
            }
            activity.pendingData = null

        }
        activity.requestData()
    }
}
