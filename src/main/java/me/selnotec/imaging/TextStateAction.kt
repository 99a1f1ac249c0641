package me.selnotec.imaging

/**
 * Hears the text panel showing or hiding (the helper's visibilityCallback); [kind] picks what it
 * does:
 * - 0: touches on the image and dragging the sheet follow the panel: on while it shows.
 */
class TextStateAction(
    val manager: Gallery2TextManager,
    val kind: Int
) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        when (kind) {
            // GUESS: that the touch flag follows the panel's visibility.
            0 -> manager.textEditHelper?.setTouchEnabled(visible)
            else -> throw IllegalStateException("TextStateAction: no action for kind $kind")
        }
    }
}
