/*
 * Holds the outcome of a batch unlock: succeeded ids, failed and favourite media, a path map,
 * touched parent folders and a count.
 */
package app.recovery

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

data class BatchUnlockResult(
    val successMediaIds: Set<Long> = mutableSetOf(),
    val failedList: ArrayList<Medium> = ArrayList(),
    val pathMap: HashMap<String, String> = HashMap(),
    val favoriteList: ArrayList<Medium> = ArrayList(),
    val touchedParentPaths: Set<String> = mutableSetOf(),
    val successCount: Int = 0,
)
