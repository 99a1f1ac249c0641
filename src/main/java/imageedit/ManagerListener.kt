package imageedit

import me.selnotec.imaging.Gallery2TextManager

/**
 * Hears an int value for the text manager; [kind] picks what it does:
 * - 22: the text panel's tab changed (its changeCallback): the new tab shows the selected text's
 *   style.
 */
class ManagerListener(
    val manager: Gallery2TextManager,
    val kind: Int
) : (Int) -> Unit {

    override fun invoke(position: Int) {
        when (kind) {
            22 -> manager.textEditHelper?.refreshPanel()
            else -> throw IllegalStateException("ManagerListener: no action for kind $kind")
        }
    }
}
