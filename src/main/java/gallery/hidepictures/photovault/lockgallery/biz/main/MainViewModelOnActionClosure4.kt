/*
 * Coroutine body that prepares settings, clears the isFirstLoad preference with an asynchronous
 * apply and then loads media for a LoadMediaData action.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import app.events.ErrorLogger
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.cancellation.CancellationException

internal class MainViewModelOnActionClosure4(
    private val viewModel: MainViewModel,
    private val action: MainAction
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            MainViewModel.prepareSettings()
            MainViewModel.settings.prefs.edit().putBoolean("isFirstLoad", false).apply()
            viewModel.handleLoadMediaData(action as MainAction.LoadMediaData)
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops; other exceptions, including a
            // wrong action type, are only logged.
            if (e is CancellationException) throw e
            ErrorLogger.log(e)
        }
    }
}
