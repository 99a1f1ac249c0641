package com.lanbetec.photoeditor.adjust.adjuststep

/**
 * The adjust tools: the global sliders (brightness ... vignette), the HSL and curve panels, the
 * local adjust (FX_RANGE, with ADD placing a new point and SCOPE its size), and the pseudo options
 * NONE, RESTORE (back to the original) and VIEW_STATE (only a view change, no new step).
 */
enum class AdjustOptionType {
    NONE,
    ADD,
    SCOPE,
    BRIGHTNESS,
    CONTRAST,
    SATURATION,
    SHARPEN,
    HIGHLIGHT,
    SHADOW,
    WARMTH,
    TINT,
    FADE,
    VIGNETTE,
    HSL,
    CURVE,
    FX_RANGE,
    RESTORE,
    VIEW_STATE,
}
