package callbacks

import me.selnotec.imaging.Gallery2TextManager

/**
 * A no-argument action of the text manager; [kind] picks it:
 * - 14: the text panel's cancel (its cancelCallback): the input panel closes and an empty text
 *   that was being typed is dropped.
 */
class ManagerCallback(
    val manager: Gallery2TextManager,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            14 -> manager.textEditHelper?.run {
                hideInputPanel()
                setStickerAlpha(1f)
                // A text left empty has nothing to show; it goes with the cancelled input.
                currentTextSticker()?.takeIf { it.getImgText()?.text.isNullOrEmpty() }?.let { performSwipeDelete(it) }
                refreshPanel()
            }
            else -> throw IllegalStateException("ManagerCallback: no action for kind $kind")
        }
    }
}
