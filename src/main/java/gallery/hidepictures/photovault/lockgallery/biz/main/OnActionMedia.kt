package gallery.hidepictures.photovault.lockgallery.biz.main

import app.settings.ErrorReporter
import app.settings.PinnedFolders
import kotlin.coroutines.cancellation.CancellationException

/**
 * The first-load flag is cleared before loading, even if loading then fails; any error but a
 * cancellation is logged, not thrown.
 */
suspend fun MainViewModel.onActionMedia(action: MainAction) {
    try {
        MainViewModel.runStartupChecks()
        PinnedFolders.putBoolean("isFirstLoad", false)
        handleLoadMediaData(action as MainAction.LoadMediaData)
    } catch (e: Exception) {
        if (e is CancellationException) throw e
        ErrorReporter.logError(e)
    }
}
