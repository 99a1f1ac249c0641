package gallery.hidepictures.photovault.lockgallery.ss.video.pip

/** The state of the video in the floating window. */
enum class PlayState {
    PLAYING,
    PAUSED,
    ENDED
}
