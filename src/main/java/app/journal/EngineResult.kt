/*
 * Bundles a batch run's outcome: the success count, failed media, succeeded paths, a path map and
 * the cost.
 */
package app.journal

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

internal data class EngineResult(
    val successCount: Int,
    val failedItems: List<Medium>,
    val successPaths: Set<String>,
    val pathMap: HashMap<String, String>,
    val cost: Long,
)
