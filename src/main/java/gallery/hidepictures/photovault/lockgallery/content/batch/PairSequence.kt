/*
 * Exposes a list of pending ops and their media as a Kotlin Grouping keyed by each op's type and
 * state, so grouping operations such as eachCount can bucket the ops.
 */
package gallery.hidepictures.photovault.lockgallery.content.batch

import app.gallery.model.VaultPendingOpWithMedium
import kotlin.collections.Grouping

class PairSequence(private val list: List<VaultPendingOpWithMedium>) : Grouping<VaultPendingOpWithMedium, Pair<String, Int?>> {

    override fun keyOf(element: VaultPendingOpWithMedium): Pair<String, Int?> {
        // Ops with the same type but different states, including a null state, fall into separate
        // groups.
        return Pair(element.op.opType, element.op.state)
    }

    override fun sourceIterator(): Iterator<VaultPendingOpWithMedium> {
        return list.iterator()
    }
}
