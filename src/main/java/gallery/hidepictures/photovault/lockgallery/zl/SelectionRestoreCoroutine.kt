/*
 * Reconciles the selection with two path lists kept in a shared object cache. Paths in the back
 * list but not the item list become selected, and the reverse become deselected. It applies both
 * on the main thread, then removes the two cache entries.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache as DataHolder
import java.util.concurrent.atomic.AtomicReference

class SelectionRestoreCoroutine(private val activity: ZLMainActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val itemPaths = DataHolder.getInstance().cache.get("select_item_detail") as? ArrayList<*>
        val backPaths = DataHolder.getInstance().cache.get("select_detail_back") as? ArrayList<*>
        // If either list is absent, no selection changes and neither cache key is removed.
        if (itemPaths == null || backPaths == null) {
            return
        }
        val itemCopy = itemPaths.clone() as ArrayList<String>
        val backCopy = backPaths.clone() as ArrayList<String>
        // The diffs are taken from clones of the lists. For example, item [a,b] and back [b,c]
        // select c and deselect a, leaving b unchanged.
        val selected = AtomicReference<Set<String>?>(backCopy.subtract(itemPaths as ArrayList<String>))
        val deselected = AtomicReference<Set<String>?>(itemCopy.subtract(backPaths as ArrayList<String>))
        // selection state is applied on the main thread
        withContext(Dispatchers.Main) {
            ApplySelectionCoroutine(activity, deselected, selected).applySelection()
        }
        // withContext suspends until the selection is applied, so these entries stay cached until
        // that work is done.
        DataHolder.getInstance().remove("select_item_detail")
        DataHolder.getInstance().remove("select_detail_back")
    }
}
