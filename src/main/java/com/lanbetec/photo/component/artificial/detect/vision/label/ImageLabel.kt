package com.lanbetec.photo.component.artificial.detect.vision.label

/**
 * One label that a [LabelDetector] found on a picture: its text (e.g. "Screenshot" or "Dog"), how
 * sure the detector is (0 to 1) and its index in the detector's label list.
 */
class ImageLabel(
    private val text: String,
    val confidence: Float,
    val index: Int = -1,
) {
    fun getText(): String = text

    override fun toString(): String = "ImageLabel(text=$text, confidence=$confidence, index=$index)"
}
