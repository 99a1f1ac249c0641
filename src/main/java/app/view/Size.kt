package app.view

/**
 * The sizes a gesture image view positions with: the image's own size (as floats, since it may
 * be scaled) and the viewport's size in pixels. Zero means not known yet.
 */
class Size {
    var imageWidth: Float = 0f
        private set
    var imageHeight: Float = 0f
        private set
    var viewportWidth: Int = 0
        private set
    var viewportHeight: Int = 0
        private set

    fun setImage(width: Float, height: Float): Size {
        imageWidth = width
        imageHeight = height
        return this
    }

    fun setViewport(width: Int, height: Int): Size {
        viewportWidth = width
        viewportHeight = height
        return this
    }

    /** Both image sides are known. */
    fun hasImageSize(): Boolean = imageWidth > 0f && imageHeight > 0f

    /** Both viewport sides are known. */
    fun hasViewportSize(): Boolean = viewportWidth > 0 && viewportHeight > 0
}
