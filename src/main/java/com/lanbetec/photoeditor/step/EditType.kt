package com.lanbetec.photoeditor.step

/**
 * The kind of edit a history step records. Crop-type steps change the geometry of the image and
 * are replayed on top of the last stored bitmap; new-bitmap steps (text, blur2, drawing) store a
 * whole rendered bitmap, so replaying starts from them.
 */
enum class EditType {
    NONE,
    CROP,
    ROTATE,
    PERSPECTIVE,
    FIT,
    LOOKUP,
    ADJUST,
    TEXT,
    BLUR,
    BLUR2,
    DRAWING,
    CUTOUT,
    COMPOSE,
    COMPOSE_LOOKUP,
    COMPOSE_ADJUST;

    /** Crop, rotate, perspective and fit all carry a crop operation. */
    fun isCropType(): Boolean = this == CROP || this == ROTATE || this == PERSPECTIVE || this == FIT

    /** Steps that store a rendered bitmap of their own. */
    fun isNewBitmapType(): Boolean = this == TEXT || this == BLUR2 || this == DRAWING
}
