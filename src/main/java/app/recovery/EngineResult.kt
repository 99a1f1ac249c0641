/*
 * Summary of an engine run: success count, failed media, succeeded paths, a path map and cost.
 */
package app.recovery

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

data class EngineResult(
    val successCount: Int,
    val failedItems: List<Medium>,
    val successPaths: MutableSet<String>,
    val pathMap: HashMap<String, String>,
    val cost: Long,
)
