/*
 * On click, marks the feed item as seen and redraws only its row, so the adapter rebinds that
 * position with the new flag.
 */
package gallery.hidepictures.photovault.lockgallery.zl.adapters

import android.view.View
import instructions.InstructionsFeedItem

internal class InstructionsAdapterOnBindViewHolderClosure3x1x2(
    private val feedItem: InstructionsFeedItem,
    private val adapter: InstructionsAdapter,
    private val position: Int
) : (View?) -> Unit {
    override fun invoke(it: View?) {
        feedItem.isSeen = true
        adapter.notifyItemChanged(position)
    }
}
