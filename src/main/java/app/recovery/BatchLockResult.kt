/*
 * Collects the outcome of a batch: paths that succeeded, media that failed or are to be deleted, a
 * path-to-path map and a success count, all empty or zero by default.
 */
package app.recovery

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

data class BatchLockResult(
    val successPaths: Set<String> = mutableSetOf<String>(),
    val failedList: ArrayList<Medium> = arrayListOf(),
    val toDeleteList: ArrayList<Medium> = arrayListOf(),
    val pathMap: HashMap<String, String> = hashMapOf(),
    val successCount: Int = 0
)
