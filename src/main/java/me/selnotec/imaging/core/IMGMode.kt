package me.selnotec.imaging.core

/** What a touch on the image does: nothing, move the stickers (CLIP), or work on a layer. */
enum class IMGMode {
    NONE,
    CLIP,
    CLIP_LAYER,
}
