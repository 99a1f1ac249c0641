package gallery.hidepictures.photovault.lockgallery.biz.story.player

/** How a story page enters: not animated, faded in, or slid in from its Orientation. */
enum class TransitionType {
    NONE,
    ALPHA,
    TRANSLATE,
}
