/*
 * Suspend function object that passes a LoadDirData action to the view model's loadData and
 * returns its LoadedDir unchanged; the scope argument is unused.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import kotlinx.coroutines.CoroutineScope

/**
 * 加载目录数据
 */
internal class MainViewModelHandleLoadDirDataDataClosure2x1(
    private val viewModel: MainViewModel,
    private val action: MainAction.LoadDirData,
) : suspend (CoroutineScope) -> LoadedDir {

    override suspend fun invoke(scope: CoroutineScope): LoadedDir {
        return viewModel.loadData(action)
    }
}
