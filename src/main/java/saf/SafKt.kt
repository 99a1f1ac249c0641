@file:JvmName("SafKt")

package saf

import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import utils.awaitResult as requestAccess

/** Asks for write access to [path] and suspends until the user answered: true when granted. */
suspend fun BaseStorageAccessActivity.awaitResult(path: String): Boolean = requestAccess(path)
