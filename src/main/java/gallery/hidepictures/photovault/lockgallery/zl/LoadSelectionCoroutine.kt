/*
 * Reconciles the gallery adapter's selection with two path lists held in a shared cache. Paths
 * found only in the "select_item_detail" list are toggled with false, and paths found only in the
 * "select_detail_back" list are toggled with true, both on the main thread. Both cache entries are
 * removed afterwards.
 */
package gallery.hidepictures.photovault.lockgallery.zl

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache as TempStore

/**
 * Coroutine to load and update file selection paths.
 */
class LoadSelectionCoroutine(
    private val activity: CleanSelectionActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val infoPaths = TempStore.getInstance().cache.get("select_item_detail") as? ArrayList<String>
        val backPaths = TempStore.getInstance().cache.get("select_detail_back") as? ArrayList<String>
        // If either entry is missing, the method returns here and neither entry is removed.
        if (infoPaths == null || backPaths == null) return
        val info = infoPaths.clone() as ArrayList<String>
        val back = backPaths.clone() as ArrayList<String>
        // Example: back [a,b] and info [b,c] give removed {a} and added {c}, so b is left
        // untouched.
        val removed = AtomicReference<Set<String>?>(back.subtract(infoPaths))
        val added = AtomicReference<Set<String>?>(info.subtract(backPaths))
        withContext(Dispatchers.Main) {
            added.get()?.forEach { path ->
                val adapter = activity.galleryAdapter
                if (adapter != null) {
                    // The adapter is asked for the position by the path's hashCode, so its keys
                    // must use that same hash.
                    adapter.toggleItemSelection(false, adapter.getItemKeyPosition(path.hashCode()), true)
                }
            }
            removed.get()?.forEach { path ->
                val adapter = activity.galleryAdapter
                if (adapter != null) {
                    adapter.toggleItemSelection(true, adapter.getItemKeyPosition(path.hashCode()), true)
                }
            }
        }
        // This runs only after the main-thread block finishes, so the lists are consumed once.
        TempStore.getInstance().remove("select_item_detail")
        TempStore.getInstance().remove("select_detail_back")
    }
}
