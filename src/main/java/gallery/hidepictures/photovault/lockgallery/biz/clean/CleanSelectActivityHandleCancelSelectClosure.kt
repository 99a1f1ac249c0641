/*
 * Removes the selected media from a copy of the adapter's current rows, adds to the activity's
 * running clean count and size, and prunes headers left empty. It then emits the new list, or null
 * when the fragment gives no ArrayList. The selected paths are also added to the shared
 * ItemRegistry tags.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.flow.FlowCollector
import np.NPFog
import app.pending.ItemRegistry

internal class CleanSelectActivityHandleCancelSelectClosure(
    private val selectedMediums: List<Medium>,
    private val activity: CleanSelectActivity,
    private val needRemoveData: HashSet<Any>,
) : suspend (FlowCollector<ArrayList<Any>?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ArrayList<Any>?>) {
        val itemRegistry = ItemRegistry.getInstance()
        itemRegistry.tags.addAll(ArrayList(selectedMediums.map { it.path }))
        // Counts and byte sizes accumulate across calls instead of being reset.
        activity.cleanNumber = selectedMediums.size + activity.cleanNumber
        activity.cleanDeleteSize =
            selectedMediums.map { it.size }.sum() + activity.cleanDeleteSize
        // Removal depends on these new items comparing equal to the rows held by the adapter.
        val list = selectedMediums.map { MediaItem(it, true) }
        val currentItems = activity.contentFragment?.currentItems()
        @Suppress("UNCHECKED_CAST")
        val adapterLatestList = (currentItems as? ArrayList<*>)?.clone() as? ArrayList<Any>

        adapterLatestList?.let {
            it.removeAll(list.toSet())
        }
        if (adapterLatestList != null) {
            adapterLatestList.forEach {
                if (it is NewThumbnailSection) {
                    it.childes.removeAll(list.toSet())
                }
            }
        }

        var needRemoveHeader = false
        var count = 0
        // In launchCounter mode, a header left with one child counts as empty; otherwise only zero
        // children does.
        val minEmptyCount: Int = if (activity.cleanType == App.launchCounter) 1 else 0

        adapterLatestList?.let {
            it.forEach {
                if (it !is NewThumbnailSection) {
                    // In that mode, the row right after a removed header is removed too. For
                    // example, a header with one child drops both rows.
                    if (needRemoveHeader && activity.cleanType == App.launchCounter) {
                        needRemoveHeader = false
                        needRemoveData.add(it)
                    }
                } else {
                    if (it.childes.size <= minEmptyCount) {
                        needRemoveHeader = true
                        needRemoveData.add(it)
                    } else {
                        needRemoveHeader = false
                        if (activity.cleanType == App.launchCounter) {
                            // Headers that survive are renumbered 1, 2, 3 in list order.
                            count++
                            it.title =
                                activity.getString(NPFog.d(2126241053), count.toString())
                        }
                    }
                }
            }
        }
        // needRemoveData belongs to the caller and is not cleared here.
        if (needRemoveData.isNotEmpty()) {
            // Removed headers and their paired rows also raise cleanNumber, on top of the
            // selected media.
            activity.cleanNumber = needRemoveData.size + activity.cleanNumber
            adapterLatestList?.removeAll(needRemoveData.toSet())
        }

        collector.emit(adapterLatestList)
    }
}
