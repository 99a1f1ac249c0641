/*
 * Holds one cleaning category: its title and photo-count resource ids, group count, total size and
 * groups, plus mutable status and selection flags. The two-id constructor sets count and size to
 * -1 with an empty list.
 */
package app.feedback

import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem as CleanGroup
data class CleanOverviewItem(
    val titleResId: Int,
    val totalPhotosGroup: Int,
    val totalPhotoResId: Int,
    val totalPhotosSize: Long,
    val items: ArrayList<CleanGroup>
) {
    var cleanStatus: Int = 1
    var bSelect: Boolean = false
    constructor(titleResId: Int, totalPhotoResId: Int) : this(titleResId, -1, totalPhotoResId, -1, arrayListOf())
    constructor(titleResId: Int, totalPhotoResId: Int, triple: Triple<Int, Long, ArrayList<CleanGroup>>) : this(titleResId, triple.first, totalPhotoResId, triple.second, triple.third)
}
