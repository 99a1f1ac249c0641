package gallery.hidepictures.photovault.lockgallery.biz.main

import coroutines.CoroutineLauncher
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import kotlinx.coroutines.CoroutineScope
import app.compat.DispatchAdapter

internal suspend fun MainViewModel.handleLoadDirData(coroutineScope: CoroutineScope, action: MainAction.LoadDirData) {
    MainViewModel.prepareSettings()
    emitEvent(MainUiState.Ready)
    emitState(MainState.EmptyState)
    // The full directory load starts before the quick initial listing, so both run at once and the
    // user sees something early.
    val basicDeferred = CoroutineLauncher.async<HomeResult>(
        coroutineScope,
        block = MainViewModelHandleLoadDirDataDataClosure2x1(this, action)
    )
    if (action.isFirst) {
        val initialDirs = MediaDataProvider.loadInitialDirs(action.context)
        // The initial listing is emitted only while firstLoad is still set, so it never overwrites
        // a full result that was already shown.
        if (firstLoad.get()) {
            emitDirResult(HomeResult(false, initialDirs), action)
        }
    }
    val dirResult = basicDeferred.await()
    if (action.isFirst) {
        // firstLoad is cleared only after the full result arrives, before that result is emitted.
        firstLoad.set(false)
    }
    emitDirResult(dirResult, action)
    emitEvent(MainUiState.Idle)
    DispatchAdapter.putPreference(MainViewModel.settings, "isFirstLoad", false)

    // reading the lazy state forces its initialization
    homeMediaState
    // Loads that come from a compare skip re-caching the file list.
    if (action.isFromCompare.not()) {
        cacheAllFiles(action.filterType, null, dirResult.data)
    }
}
