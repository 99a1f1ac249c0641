/*
 * Returns the model's six junk groups as a list in a fixed order: app cache, residual, ad, temp
 * file, log, memory. Each call reads the model's group fields at that moment.
 */
package phone.cleaner.cache.junk.clean

import android.os.Build
import app.sizeselect.JunkCategory as JunkGroup
import listutil.ListUtils

internal class JunkScanModelMGroupsClosure2(
    private val model: JunkScanModel
) : () -> List<JunkGroup> {
    override operator fun invoke(): List<JunkGroup> {
        // Build.VERSION_CODES.R is Android 11 (API 30). Both branches list the same groups in the
        // same order.
        val groups = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ListUtils.arrayListOf(
                model.appCacheGroup,
                model.residualGroup,
                model.adGroup,
                model.tempFileGroup,
                model.logGroup,
                model.memoryGroup
            )
        } else {
            ListUtils.arrayListOf(
                model.appCacheGroup,
                model.residualGroup,
                model.adGroup,
                model.tempFileGroup,
                model.logGroup,
                model.memoryGroup
            )
        }
        return groups
    }
}
