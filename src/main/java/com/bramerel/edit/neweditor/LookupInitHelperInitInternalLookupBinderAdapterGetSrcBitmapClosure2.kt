/*
 * Renders the small original preview on the IO dispatcher for the adapter's current index range.
 * It then caches the result under the image key tagged "Original" and removes the "Original" entry
 * from the pending jobs.
 */
package com.bramerel.edit.neweditor
import com.bramerel.edit.neweditor.FilterPanelHelper as LookupInitHelper

import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LookupInitHelperInitInternalLookupBinderAdapterGetSrcBitmapClosure2(
    private val helper: LookupInitHelper,
    private val adapter: LookupFilterAdapter,
    private val imageKey: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bitmap = withContext(Dispatchers.IO) {
            helper.getSmallPreviewBitmap(adapter.startIndex, adapter.endIndex)
        }
        // The cache holds only a WeakReference, and a null render leaves the cache untouched.
        bitmap?.let { helper.bitmapCache[LookupInitHelper.buildCacheKey(imageKey, "Original")] = WeakReference(it) }
        // The pending entry is removed whether or not a bitmap was produced.
        helper.pendingJobs.remove("Original")
    }
}
