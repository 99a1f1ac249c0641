/*
 * Suspendable callback that pushes a new item list into the adapter. Depending on selection mode,
 * it runs item preparation on the IO dispatcher either before or after the list is shown. An
 * unchanged list short-circuits to a plain redraw. Cancellation always propagates, and other
 * failures are logged.
 */
package gallery.hidepictures.photovault.lockgallery.biz.adapter

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.events.ErrorLogger

internal class MediaBindingAdapterSetModelsClosure2(
    private val value: List<Any>?,
    private val adapter: MediaBindingAdapter,
    private val isForceRefresh: Boolean,
    private val afterSetModels: (() -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // Same list as before and no forced refresh: only redraw the current items
            if (value?.hashCode() == adapter.items?.hashCode() && !isForceRefresh) {
                // Here the callback runs before the redraw, whereas on the full path it runs after
                // updateItems.
                afterSetModels?.invoke()
                adapter.notifyItemRangeChanged(0, adapter.itemCount)
                return
            }
            // In selection mode the items are prepared before they are shown
            if (adapter.selectionMode) {
                // Preparation failures in selection mode are swallowed, so updateItems still runs
                // with the list.
                try {
                    withContext(Dispatchers.IO) {
                        adapter.prepareItems(value)
                        value
                    }
                } catch (e: CancellationException) {
                    // Rethrown so a cancelled coroutine stops instead of going on to updateItems.
                    throw e
                } catch (ignore: Exception) {
                }
            }
            adapter.updateItems(value)
            afterSetModels?.invoke()
            // Otherwise they are prepared after being shown
            if (!adapter.selectionMode) {
                withContext(Dispatchers.IO) {
                    adapter.prepareItems(value)
                    value
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }
}
