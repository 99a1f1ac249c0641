package me.selnotec.imaging.fragment

/** The text the user typed for a sticker, handed back when the input panel closes. */
data class EditStickerResult(val text: String)
