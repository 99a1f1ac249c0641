/*
 * Turns the activity's raw list of clean groups into adapter rows and emits them once as a single
 * list. Section entries become NewThumbnailSection headers, and media entries become media items.
 * Each media item is also added to the child list of the header before it, so a header holds the
 * same objects that follow it in the flat list. Entries of any other kind pass through unchanged.
 * In set-cover mode, only the row whose path equals directoryTmb stays enabled.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaAdapterModels
import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem as CleanGroup
import kotlinx.coroutines.flow.FlowCollector
import app.deferred.MediaDatabase

internal class CleanSelectActivityGotMediaClosure(
    private val activity: CleanSelectActivity,
    private val media: ArrayList<CleanGroup>,
) : suspend (FlowCollector<List<Any>>) -> Unit {
    constructor(activity: CleanSelectActivity, media: ArrayList<CleanGroup>, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(activity, media)

    override suspend fun invoke(collector: FlowCollector<List<Any>>) {
        activity.viewModel
        val selectedHolder = activity.selectionHolder
        val isFromVideoActivity = selectedHolder.isFromVideoActivity

        // Each input entry yields exactly one row, so the input size is the final size.
        val list = ArrayList<Any>(media.size)
        // Stays null until the first header, so media that come before any header belong to no
        // section.
        var headerSection: NewThumbnailSection? = null
        for (item in media) {
            var mediaItem: Any = item
            if (item is ThumbnailSection) {
                headerSection = NewThumbnailSection(item.title, ArrayList())
                mediaItem = headerSection
            } else if (item is Medium) {
                // The video detail preference is only consulted when opened from the video screen
                val media2 = MediaAdapterModels.toMediaItem(
                    item,
                    if (isFromVideoActivity) {
                        // When the preference has never been written, the default of true is used.
                        MediaDatabase.getInstance(activity).prefs
                            .getBoolean("IsVideoDetailTypeDefault", true)
                    } else true
                )
                mediaItem = media2
                // For example, with directoryTmb "/a.jpg", only the row for "/a.jpg" is enabled
                // and every other media row is disabled.
                if (selectedHolder.isSetCover) {
                    media2.enabled =
                        selectedHolder.directoryTmb == media2.media.path
                }
                headerSection?.let { l ->
                    l.childes.add(mediaItem)
                }
            }
            // Media rows land both here and in their header's childes, which are the same objects.
            list.add(mediaItem)
        }

        collector.emit(list)
    }
}
