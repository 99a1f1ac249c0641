package com.lanbetec.photoeditor.drawing

/** The brushes of the drawing tool; ERASER wipes strokes out. */
enum class BrushStyle {
    STROKE_LINE,
    DASH_LINE,
    STROKE_ARROW_LINE,
    DASH_ARROW_LINE,
    PENCIL,
    INK,
    HIGH_LIGHTER,
    FIRE_WORKS,
    BUBBLE,
    STARS,
    SMILE_FACE,
    LOVE1,
    LOVE2,
    LOVE3,
    LOVE_TEXT,
    ERASER,
}
