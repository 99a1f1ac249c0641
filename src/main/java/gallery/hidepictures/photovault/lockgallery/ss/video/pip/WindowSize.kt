package gallery.hidepictures.photovault.lockgallery.ss.video.pip

/** The three sizes the floating video window cycles through. */
enum class WindowSize {
    SMALL,
    MEDIUM,
    LARGE
}
