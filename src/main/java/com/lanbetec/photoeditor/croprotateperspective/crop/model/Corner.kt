package com.lanbetec.photoeditor.croprotateperspective.crop.model

/** The corner of the crop frame that a touch grabbed; NONE when the touch hit no corner. */
enum class Corner {
    NONE,
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_LEFT,
    BOTTOM_RIGHT,
}
