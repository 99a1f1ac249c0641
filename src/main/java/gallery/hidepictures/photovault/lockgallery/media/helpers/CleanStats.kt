package gallery.hidepictures.photovault.lockgallery.media.helpers

/**
 * Stand-in: the cleaner's state value CollageAdjustCallback kind 21 reads from CLeanModel.cleanState
 * (and does not use). No screen publishes one, so nothing makes it.
 */
class CleanStats
