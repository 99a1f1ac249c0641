package app.sticker

/** Told when a touch on the sticker layer asks the editor to zoom; fromStickerView is true when it began on a sticker. */
interface StickerListener {
    fun onZoomView(fromStickerView: Boolean)
}
