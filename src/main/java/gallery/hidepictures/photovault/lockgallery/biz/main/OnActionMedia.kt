package gallery.hidepictures.photovault.lockgallery.biz.main

import app.settings.ErrorReporter
import app.settings.PinnedFolders

/**
 * The first-load flag is cleared before loading, even if loading then fails; any error is logged,
 * not thrown.
 */
suspend fun MainViewModel.onActionMedia(action: MainAction) {
    try {
        MainViewModel.runStartupChecks()
        PinnedFolders.putBoolean("isFirstLoad", false)
        handleLoadMediaData(action as MainAction.LoadMediaData)
    } catch (e: Exception) {
        ErrorReporter.logError(e)
    }
}
