package gallery.hidepictures.photovault.lockgallery.biz.story.player

/** The direction a page slides in from when the story moves to the next page. */
enum class Orientation {
    LEFT,
    RIGHT,
}
