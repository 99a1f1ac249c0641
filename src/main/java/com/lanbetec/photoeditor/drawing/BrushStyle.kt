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
    ;

    /** Whether the brush paints in the chosen colour, so the colour controls apply; stamp brushes draw pictures. */
    val hasDefault: Boolean
        get() = this == STROKE_LINE || this == DASH_LINE || this == STROKE_ARROW_LINE || this == DASH_ARROW_LINE ||
            this == HIGH_LIGHTER || this == PENCIL || this == INK
}
