/*
 * Turns a loaded FolderList sequence into adapter models and emits them as one list. Each section
 * becomes a NewThumbnailSection, and each following Medium becomes a MediaItem that is also
 * appended to the most recent section. For example, [S1, m1, m2, S2, m3] gives S1 two children and
 * S2 one. Media that come before any section join no section, and other entries pass through
 * unchanged.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import app.gallery.model.FolderList
import app.dispatch7.AppDatabases
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaAdapterHelper
import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<Any>>.emitMediaList(
    activity: CleanSelectActivity,
    media: ArrayList<FolderList>
) {
    val args = activity.selectionHolder
    var newThumbnailSection: NewThumbnailSection? = null

    // Each section collects the media items that follow it
    emit(media.map { medium ->
        when (medium) {
            is ThumbnailSection -> NewThumbnailSection(medium.title, ArrayList()).also {
                newThumbnailSection = it
            }

            is Medium -> {
                // The second argument comes from the IsVideoDetailTypeDefault preference only when
                // the screen was opened from the video activity; otherwise it is true.
                val mediaItem = MediaAdapterHelper.mediaItem(
                    medium,
                    if (args.isFromVideoActivity) AppDatabases.getPreferences(activity)
                        .getBoolean("IsVideoDetailTypeDefault", true) else true
                )
                // When a cover is being chosen, only the item whose path equals directoryTmb is
                // enabled.
                if (args.isSetCover) {
                    mediaItem.enabled =
                        args.directoryTmb == mediaItem.media.path
                }
                newThumbnailSection?.childes?.add(mediaItem)
                mediaItem
            }

            else -> medium
        }
    })
}
