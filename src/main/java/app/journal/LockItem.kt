package app.journal

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * One medium of a batch file operation (lock, unlock, copy, move): where it is now ([key], its
 * source path, which also identifies it in the batch), where it goes ([defaultTargetPath], or
 * [preferredTargetPath] when the caller has a better place), and the typed [payload] the
 * operation's journal entry records.
 */
class LockItem<P> @JvmOverloads constructor(
    @JvmField val medium: Medium,
    @JvmField val key: String,
    @JvmField val defaultTargetPath: String,
    @JvmField val payload: P,
    @JvmField val preferredTargetPath: String? = null,
) {
    /** The path the operation writes to. */
    val targetPath: String
        get() = preferredTargetPath ?: defaultTargetPath

    override fun toString(): String =
        "LockItem(key=$key, target=$targetPath, payload=$payload)"
}
