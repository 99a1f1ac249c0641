/*
 * Holds one summary row for a cleanup overview: a title resource, a group count, a photo-count
 * resource, a total size in bytes and folder lists, plus mutable stage and selection flags that
 * start at 1 and false.
 */
package cleanup.overview

import app.gallery.model.FolderList

data class CleanOverviewItem(
    val titleResId: Int,
    val totalPhotosGroup: Int,
    val totalPhotoResId: Int,
    val totalPhotosSize: Long,
    val items: ArrayList<FolderList>,
) {
    var stage = 1
    var selected = false

    /**
     * Fills count and size with -1 and starts with a new empty list, so callers can tell these
     * values were never set.
     */
    constructor(titleResId: Int, totalPhotoResId: Int) : this(titleResId, -1, totalPhotoResId, -1L, ArrayList())

    constructor(
        titleResId: Int,
        totalPhotoResId: Int,
        mediaInfo: Triple<Int, Long, ArrayList<FolderList>>,
    ) : this(
        titleResId,
        mediaInfo.first,
        totalPhotoResId,
        mediaInfo.second,
        mediaInfo.third
    )
}
