/*
 * Coroutine body that runs handleLoadDirData for a LoadDirData action inside a child
 * coroutineScope, so the async work it starts finishes or fails before this returns. Cancellation
 * is rethrown so the coroutine still stops. Any other exception, including a failed cast of the
 * action, is logged and swallowed.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import app.events.ErrorLogger
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal class MainViewModelOnActionClosure3(
    private val viewModel: MainViewModel,
    private val action: MainAction,
    private val newId: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val actionMainAction = action as MainAction.LoadDirData
            coroutineScope {
                viewModel.handleLoadDirData(
                    this,
                    actionMainAction
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }
}
