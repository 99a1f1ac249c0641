package gallery.hidepictures.photovault.lockgallery.media.helpers

import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity

/**
 * Stand-in: a helper made for the player screen ([activity]) by CollageAdjustCallback kind 17, which
 * nothing constructs; what it adapted is written nowhere (the screen fits the display cutout itself
 * through ScreenAdapter.adapt).
 */
class CropAdaptHelper(@JvmField val activity: PlayerActivity)
