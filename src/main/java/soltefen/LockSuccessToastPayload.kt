/*
 * Carries the locked items, which may be null, and the lock source that the success snack bar
 * uses.
 */
package soltefen

import gallery.hidepictures.photovault.lockgallery.biz.lock.FilesLockSource

data class LockSuccessToastPayload(
    val targets: ArrayList<*>?,
    val source: FilesLockSource
)
