package callbacks

import me.selnotec.imaging.fragment.EditStickerResult

/** Takes the text that a sticker text editor produced when the user confirms it. */
fun interface ResultCallback {
    fun invoke(result: EditStickerResult)
}
