/*
 * Sends the clicked string, with this item's type and title, to the adapter's onItemClick, and
 * does nothing when it is unset.
 */
package gallery.hidepictures.photovault.lockgallery.zl.adapters

import instructions.InstructionsItem

internal class InstructionsAdapterOnBindViewHolderClosure2x1x1(
    private val adapter: InstructionsAdapter,
    private val ins: InstructionsItem
) : (String) -> Unit {
    override fun invoke(it: String) {
        adapter.onItemClick?.invoke(ins.type, it, ins.titleString)
    }
}
