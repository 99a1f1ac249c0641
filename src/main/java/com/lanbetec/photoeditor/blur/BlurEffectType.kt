package com.lanbetec.photoeditor.blur

/** The blur effects of the blur tool; BLUR_ORIGINAL leaves the photo unblurred. */
enum class BlurEffectType {
    BLUR_ORIGINAL,
    BLUR_CLASSIC,
    BLUR_APERTURE,
    BLUR_MOTION,
    BLUR_RADICAL,
    BLUR_MOSAIC,
    BLUR_HEART,
}
