package gallery.hidepictures.photovault.lockgallery.biz.main

import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig

/**
 * Home screen settings kept in the app's preferences: whether the home screen lists all media
 * (clean mode) instead of the albums. MainActivity and MainViewModel read it the same way.
 */
fun AppConfig.isCleanMode(): Boolean = prefs.getBoolean(HOME_CLEAN_MODE, false)

fun AppConfig.setCleanMode(clean: Boolean) = prefs.edit().putBoolean(HOME_CLEAN_MODE, clean).apply()

/** The files of the open folder are shown instead of the albums: the same switch as clean mode. */
val AppConfig.isPrivateFolderOpen: Boolean
    get() = isCleanMode()

private const val HOME_CLEAN_MODE = "pic_mode"
