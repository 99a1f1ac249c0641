package com.bramerel.edit.neweditor.blureffect

/** The area modes of the blur tool, with their position in the mode list. */
enum class EffectPos(val pos: Int) {
    AI(0),
    ROUND(1),
    LINE(2),
}
