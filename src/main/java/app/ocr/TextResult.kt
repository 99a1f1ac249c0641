package app.ocr

/**
 * One label that recognition found on a picture: its [text] and the detector's [score]
 * (0 to 1). Story processing turns each one into a PictureAttribute.
 */
class TextResult(@JvmField val text: String, @JvmField val score: Float)
