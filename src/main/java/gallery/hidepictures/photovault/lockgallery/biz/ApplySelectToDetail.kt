/*
 * Applies choices made on a detail screen to the adapter's media items, using two path lists kept
 * in ObjectCache under "select_item_detail" and "select_detail_back". Paths only in the back list
 * are enabled, paths only in the detail list are disabled, and on reselect every detail path is
 * enabled first. The main thread is then told to redraw and the callback runs, after which both
 * cache entries are cleared; any exception goes to ErrorReporter.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.content.Context
import android.provider.Settings
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache
import logging.DebugLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.settings.ErrorReporter

suspend fun applySelectToDetail(
    reSelect: Boolean,
    context: Context,
    adapter: MediaBindingAdapter,
    refreshSelectFinished: suspend () -> Unit
) {
    try {
        // A global always-finish-activities value of 1 forces the same full reselect as passing
        // reSelect as true.
        val reselect = reSelect || Settings.Global.getInt(
            context.contentResolver, Settings.Global.ALWAYS_FINISH_ACTIVITIES, 0
        ) == 1
        DebugLog.logWarning("handleSelectToDetail needReSelect = $reselect")
        val almostThereObj = ObjectCache.getInstance().cache.get("select_item_detail") as? ArrayList<String>
        val backObj = ObjectCache.getInstance().cache.get("select_detail_back") as? ArrayList<String>
        // If either entry is missing or not an ArrayList, nothing changes and the callback is
        // skipped, but both entries stay cached.
        if (almostThereObj == null || backObj == null) return
        // Clones are used so the removals below leave the cached lists untouched.
        val resultPathList = almostThereObj.clone() as ArrayList<String>
        val backPathList = backObj.clone() as ArrayList<String>
        // paths that became selected in the detail screen, and paths that became unselected there
        val rePathList = (backPathList - almostThereObj.toSet()).toMutableSet()
        val unSelectPathList = (resultPathList - backObj.toSet()).toMutableSet()

        val iterator = adapter.items?.iterator()

        if (iterator != null) {
            // The loop ends early once every pending path is matched; each match is removed, so a
            // path affects only its first item.
            while (iterator.hasNext()
                && (reselect && resultPathList.isNotEmpty()
                        || rePathList.isNotEmpty() || unSelectPathList.isNotEmpty())
            ) {
                val item = iterator.next()
                if (item is MediaItem) {
                    val imagePath = item.media.path
                    if (reselect && resultPathList.contains(imagePath)) {
                        item.enabled = true
                        resultPathList.remove(imagePath)
                    }
                    // On reselect, a detail path absent from the back list is enabled above and
                    // then disabled here, so the back list decides.
                    if (unSelectPathList.contains(imagePath)) {
                        item.enabled = false
                        unSelectPathList.remove(imagePath)
                    }
                    if (rePathList.contains(imagePath)) {
                        item.enabled = true
                        rePathList.remove(imagePath)
                    }
                }

            }
        }
        // Both cache entries are removed only after the redraw and callback have run.
        withContext(Dispatchers.Main) {
            adapter.notifyDataSetChanged()
            refreshSelectFinished()
        }
        ObjectCache.getInstance().remove("select_item_detail")
        ObjectCache.getInstance().remove("select_detail_back")
    } catch (e: Exception) {
        ErrorReporter.logError(e)
    }
}
