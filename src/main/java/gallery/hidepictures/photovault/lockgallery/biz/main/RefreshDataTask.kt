/*
 * Rebuilds the home directory list from homeData and emits it as a LoadedDirsState. Only
 * DirectoryItem entries contribute their folder, and other items are dropped. A null homeData
 * produces an empty list that is still sorted and emitted.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import android.content.Context
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryItem
import gallery.hidepictures.photovault.lockgallery.biz.adapter.filterBySearch
import gallery.hidepictures.photovault.lockgallery.biz.adapter.toDirectoryItems

/** Refreshes directory data and updates UI state. */
internal class RefreshDataTask(
    private val homeData: ArrayList<Any>?,
    private val context: Context,
    private val viewModel: MainViewModel,
    private val isGridType: Boolean,
    private val isSearchOpen: Boolean,
    private val filterType: Int,
) {
    suspend fun execute() {
        val dirItems = ArrayList<FolderItem>()
        homeData?.forEach { item ->
            if (item is DirectoryItem) dirItems.add(item.directory)
        }
        // Sorting happens on the plain folders before they are wrapped again as adapter items.
        val directories = context.sortDirectories(dirItems)
        viewModel.emitState {
            // Conversion to grid or list items and the search filter run inside the emitState
            // lambda, on the sorted list.
            val updateDirs = directories.toDirectoryItems(isGridType).filterBySearch(isSearchOpen)
            MainState.LoadedDirsState(true, updateDirs, filterType, isSearchOpen, true)
        }
    }
}
