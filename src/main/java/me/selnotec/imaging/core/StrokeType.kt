package me.selnotec.imaging.core

/** The outline drawn around an image sticker; NONE draws none. */
enum class StrokeType {
    NONE,
    STROKE_LINE,
    STROKE_DASH,
    STROKE_BROKEN,
    STROKE_BORDER,
    STROKE_LEFT_TRANSE,
}
