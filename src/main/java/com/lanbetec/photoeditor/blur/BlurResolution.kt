package com.lanbetec.photoeditor.blur

/**
 * The resolution a blur effect is rendered at, as a fraction of the photo's own size: a lower
 * resolution renders faster and gives a softer result. [getValue] is what the blur filters take.
 */
enum class BlurResolution(private val scale: Float) {
    LOW(0.25f),
    MEDIUM(0.5f),
    HIGH(1f);

    fun getValue(): Float = scale

}
