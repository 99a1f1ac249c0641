package gallery.hidepictures.photovault.lockgallery.biz.collage

/**
 * Where the collage maker was opened from: the home editor entry or a file selection list. It
 * goes to CollageActivity as an intent extra and picks the event suffix of the collage events.
 */
enum class CollageData {
    EDITOR,
    LIST
}
