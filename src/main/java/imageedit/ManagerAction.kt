package imageedit

import me.selnotec.imaging.Gallery2TextManager

/**
 * A no-argument action of the text manager; [kind] picks it:
 * - 28: the text panel's close (its closeCallback): the texts of this session go, nothing is
 *   recorded, and the editor leaves the text mode.
 */
class ManagerAction(
    val manager: Gallery2TextManager,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            28 -> {
                manager.textEditHelper?.reset()
                manager.photoEditor().realEditor.discardEdit()
            }
            else -> throw IllegalStateException("ManagerAction: no action for kind $kind")
        }
    }
}
