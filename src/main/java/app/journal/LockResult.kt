package app.journal

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * The outcome of a lock batch: the target paths of the media that were locked ([successPaths],
 * [successCount] of them), the media that were not ([skipped]), the source paths whose files
 * still wait to be removed ([pendingPaths]) and the source-to-target path of every locked file
 * ([pathMap]). The no-argument form is the result of a batch that had nothing to do.
 */
class LockResult @JvmOverloads constructor(
    @JvmField val successPaths: List<String> = ArrayList(),
    @JvmField val skipped: List<Medium> = ArrayList(),
    @JvmField val pendingPaths: List<String> = ArrayList(),
    @JvmField val pathMap: HashMap<String, String> = HashMap(),
    @JvmField val successCount: Int = 0,
) {
    override fun toString(): String =
        "LockResult(success=$successCount, skipped=${skipped.size}, pending=${pendingPaths.size})"
}
