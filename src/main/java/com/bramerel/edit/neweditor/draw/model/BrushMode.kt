package com.bramerel.edit.neweditor.draw.model

/** What the brush slider sets: the stroke size or its opacity. */
enum class BrushMode {
    SIZE,
    ALPHA,
}
