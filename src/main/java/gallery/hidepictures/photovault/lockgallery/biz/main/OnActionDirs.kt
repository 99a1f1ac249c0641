/*
 * Loads directory data under a child scope, rethrowing cancellation and logging every other
 * exception.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import app.settings.ErrorReporter
import java.util.concurrent.CancellationException
import kotlinx.coroutines.coroutineScope

suspend fun MainViewModel.onActionDirs(action: MainAction, newId: Int) {
    try {
        // coroutineScope returns only after children launched on this scope finish.
        coroutineScope { handleLoadDirData(this, action as MainAction.LoadDirData) }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ErrorReporter.logError(e)
    }
}
