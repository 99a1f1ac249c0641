package ratio

/**
 * A crop frame's shape: width to height. The crop view keeps the frame at widthRatio:heightRatio
 * while a corner or edge is dragged; a free frame ([AspectRatioPreset.FREE]) has no fixed shape.
 */
interface AspectRatio {
    var widthRatio: Float

    var heightRatio: Float
}
