package collageevents

/**
 * EventBus event the collage screen posts once a piece's image is replaced: the path the piece
 * showed before and the path of the image that took its place.
 */
class ImageReplacedEvent {
    var oldPath: String? = null
    var newPath: String? = null
}
