/*
 * Loads the folder list for the main screen. It resets state, starts the full folder load in the
 * background and, on a first load, shows a quick folder list first; it then publishes the full
 * result and caches file and video data unless the request came from a compare.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import kotlinx.coroutines.async
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import kotlinx.coroutines.CoroutineScope
import app.compat.DispatchAdapter

internal suspend fun MainViewModel.handleLoadDirData(coroutineScope: CoroutineScope, action: MainAction.LoadDirData) {
    MainViewModel.prepareSettings()
    emitEvent(MainUiState.Ready.INSTANCE)
    setState(MainState.EmptyState)
    // The full load starts before the quick list is read, so both run together; it is awaited only
    // after that list is emitted.
    val basicDeferred = coroutineScope.async(
        block = MainViewModelHandleLoadDirDataDataClosure2x1(this, action)
    )
    if (action.isFirst) {
        val initialDirs = MediaDataProvider.loadFolders(action.context).filterIsInstance<FolderItem>()
        // The quick list is emitted only while firstLoad is still set, and firstLoad is cleared
        // once the full result arrives.
        if (firstLoad.get()) {
            emitState(LoadedDir(false, initialDirs), action)
        }
    }
    val dirResult = basicDeferred.await()
    if (action.isFirst) {
        firstLoad.set(false)
    }
    emitState(dirResult, action)
    emitEvent(MainUiState.Idle.INSTANCE)
    DispatchAdapter.putPreference(MainViewModel.settings, "isFirstLoad", false)

    // reading the lazy state forces its initialization
    homeMediaState
    if (action.isFromCompare.not()) {
        cacheAllFilesAndDirsAndVideoData(action.filterType, null, dirResult.data)
    }
}
