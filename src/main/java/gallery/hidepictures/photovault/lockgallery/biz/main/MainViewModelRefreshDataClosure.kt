/*
 * Rebuilds the home folder list from the data already shown instead of querying storage. It takes
 * the folder from every DirectoryModel in homeData and sorts the folders through the media
 * database helper. It then turns them into adapter rows with header and footer added. Finally it
 * publishes a loaded-directories state that carries the filter type and the search flag.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import android.content.Context
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryModel
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaAdapterModels
import app.deferred.MediaDatabase
import kotlinx.coroutines.CoroutineScope
import app.gallery.model.FolderItem
/**
 * 刷新数据显示
 */
class MainViewModelRefreshDataClosure(
    private val homeData: ArrayList<Any>?,
    private val context: Context,
    private val model: MainViewModel,
    private val isGridType: Boolean,
    private val isSearchOpen: Boolean,
    private val filterType: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // 获取所有 DirectoryModel 的 directory
        val directoryModels = ArrayList<FolderItem>()
        // A null homeData, or one with no DirectoryModel items, gives an empty folder list, and a
        // loaded state is still published.
        homeData?.forEach { item ->
            if (item is DirectoryModel) {
                directoryModels.add(item.directory)
            }
        }
        val dirs = MediaDatabase.sortDirectories(
            context,
            directoryModels
        )
        model.updateState {
            val models = MediaAdapterModels.buildModels(dirs, isGridType)
            // The search flag is passed both to the row decoration and to the state, so the two
            // stay in step.
            val itemModels = MediaAdapterModels.addHeaderAndFooter(models, isSearchOpen)
            val loadedDirsState = MainState.LoadedDirsState(
                true,
                itemModels,
                filterType,
                isSearchOpen,
                true
            )
            (loadedDirsState)
        }
    }
}
