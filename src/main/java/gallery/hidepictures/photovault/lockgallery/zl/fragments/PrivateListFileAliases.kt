package gallery.hidepictures.photovault.lockgallery.zl.fragments

import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * The names PrivateListFileFragment reads under other spellings.
 *
 * deleteRemembered is the recycle-bin setting: with the bin on, the plain delete dialog is shown,
 * otherwise DeleteWithRememberDialog2 (as the folder list's delete, ClickDispatcher2 kind 23).
 */
internal val AppConfig.deleteRemembered: Boolean
    get() = isUseRecycleBin()

/**
 * The selection the "restore" entry unlocks back to its original place. GUESS: the same selection
 * as a plain unlock (ContentFragment has one selection reader); where the files go is decided by
 * the originToOrigin flag passed on to unlockFiles.
 */
internal suspend fun ContentFragment.getSelectedMediaForUnlock(): List<Medium> = getSelectedFiles()
