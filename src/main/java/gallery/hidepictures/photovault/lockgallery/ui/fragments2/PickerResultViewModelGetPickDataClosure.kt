/*
 * Builds the picker's rows and splits them into the all, picture and video tabs. Each
 * ThumbnailSection starts a new NewThumbnailSection. Each Medium after it becomes a MediaItem2
 * that is kept as its own row and also added to the current section's children. Other items pass
 * through unchanged. The three filtered lists are posted together, once, through pickData.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.biz.adapter.NewThumbnailSection
import gallery.hidepictures.photovault.lockgallery.biz.adapter.toMediaItem
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PickerResultViewModel
import kotlinx.coroutines.CoroutineScope

internal class PickerResultViewModelGetPickDataClosure(
    private val context: Context,
    private val viewModel: PickerResultViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val mSectionContainer = MediaDataProvider.loadSectionContainer(context)
        val tmp = ArrayList<Any?>(mSectionContainer.size)
        var curSection: NewThumbnailSection? = null
        mSectionContainer.forEach { item ->
            tmp.add(
                when (item) {
                    is ThumbnailSection -> {
                        curSection = NewThumbnailSection(item.title, ArrayList())
                        curSection
                    }

                    is Medium -> {
                        val tmpItem = item.toMediaItem(true)
                        // A Medium that comes before the first section has no section to join, so
                        // it stays only as a loose row.
                        curSection?.apply { childes.add(tmpItem) }
                        tmpItem
                    }
                    else -> item
                }
            )
        }
        // Mode 0 returns tmp itself, so the all tab holds the list built here.
        val filterDataAllTab = viewModel.filterList(mode = 0, tmp)
        val filterDataImageTab = viewModel.filterList(mode = 1, tmp)
        val filterDataVideoTab = viewModel.filterList(mode = 2, tmp)
        viewModel.pickData.postValue(Triple(filterDataAllTab, filterDataImageTab , filterDataVideoTab))
    }
}
