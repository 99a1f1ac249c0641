/*
 * Builds the header cleanup item from the size statistics of the media scanner database. It
 * creates one placeholder thumbnail section for each group and media entry and wraps them with the
 * media count and size in a CleanItem. An item with a nonzero size is appended to the shared
 * sections, marked selected with type 1, and posted to headerLiveData.
 */
package gallery.hidepictures.photovault.lockgallery.ss.views

import app.dispatch7.mediaScannerEntryDB
import app.feedback.CleanItem
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import kotlinx.coroutines.CoroutineScope

class CLeanModelInitUIFlow1Closure1x1(private val model: CLeanModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val similarSizeProvider = model.context.mediaScannerEntryDB
        val data = similarSizeProvider.getSizeStats()
        val totalCount = data.groupCount + data.mediaCount
        // One empty placeholder section per counted entry
        val sections = ArrayList<ThumbnailSection>().apply {
            repeat(totalCount) {
                add(ThumbnailSection("", ArrayList()))
            }
        }
        val item = CleanItem(title = 2131886671, subtitle = 2131886284, dataAny = Triple(data.mediaCount, data.size, sections))
        // For example, groupCount 2 and mediaCount 3 yield 5 placeholders. An item whose size is
        // zero is neither stored nor posted, so the header observer gets no update.
        if (item.size != 0L) {
            synchronized(model) { model.sections.add(item) }
            item.selected = true
            item.type = 1
            model.headerLiveData.postValue(item)
        }
    }
}
