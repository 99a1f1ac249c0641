/*
 * Handles a click on a lookup filter item. It fetches the filter's remote resource on the IO
 * dispatcher, passing a PositionCallbackAction as the callback. It then applies the item on the UI
 * thread, but only if the item is still the helper's selected index. A failure resets the
 * selection and shows a toast. Whatever the outcome, the item is marked unselected and its row is
 * redrawn.
 */
package com.bramerel.edit.neweditor

import android.content.Context
import app.cache.util.ColorResolver
import utils.DensityUtils
import com.ga.editor.basecommon.remote.RemoteS3ResourceManager
import extensions.runOnUi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toast.ToastUtil

// Downloads the lookup resource and applies it if the item is still selected.
internal class LookupInitHelperInitInternalLookupBinderAdapterOnLookupClickClosure(
    private val adapter: LookupFilterAdapter,
    private val position: Int,
    private val helper: FilterPanelHelper,
    private val context: Context?,
    private val lookupItem: LookupFilterItem,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The row's strength is set to 0 before the download starts.
            adapter.setItemStrength(position, 0)
            withContext(Dispatchers.IO) {
                RemoteS3ResourceManager.getResourceOrDownload(
                    lookupItem.lookupFilter.remoteUrl,
                    lookupItem.lookupFilter.md5,
                    callback = PositionCallbackAction(position, 0, adapter) as (Int) -> Unit,
                )
            }
            // selectedIndex is checked again after the suspending download, so a stale click does
            // not apply its filter if another item was picked in the meantime.
            if (position == helper.selectedIndex) {
                // context is asserted non-null, so a null context throws here and is handled by
                // the generic catch.
                context!!.runOnUi { LookupSelectionHandler(adapter, lookupItem, position, 0).invoke(context) }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine ends as cancelled instead of being treated
            // as a failure that shows a toast.
            throw e
        } catch (ignored: Exception) {
            helper.selectedIndex = -1
            val message = ColorResolver.getString(2131887017)
            ToastUtil.show(DensityUtils.dpToPx(209.0f), message)
        } finally {
            // The finally block also runs on cancellation, so the row never stays in its selected
            // state.
            lookupItem.selected = false
            adapter.notifyItemChanged(position)
        }
    }
}
