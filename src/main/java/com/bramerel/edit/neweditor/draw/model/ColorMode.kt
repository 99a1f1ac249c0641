package com.bramerel.edit.neweditor.draw.model

/** Where the brush colour came from: the palette, the colour picker (straw), or a colour card. */
enum class ColorMode {
    PALETTE,
    STRAW,
    CARD,
}
