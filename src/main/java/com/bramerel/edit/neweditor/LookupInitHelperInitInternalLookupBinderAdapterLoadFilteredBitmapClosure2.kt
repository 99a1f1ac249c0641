/*
 * A suspend lambda object that builds a filtered bitmap away from the main thread and records it
 * in the cache and job map that FilterPanelHelper holds.
 */
package com.bramerel.edit.neweditor

import android.content.Context
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

// Renders the filtered bitmap on the IO dispatcher, caches it and clears the pending job.
internal class LookupInitHelperInitInternalLookupBinderAdapterLoadFilteredBitmapClosure2(
    private val helper: FilterPanelHelper,
    private val cacheKey: String?,
    private val lookupItem: LookupFilterItem,
    private val jobKey: String,
    private val context: Context,
    private val srcBitmap: Bitmap?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null result returns at once, so nothing is cached and jobKey stays in pendingJobs.
        val result = withContext(
            Dispatchers.IO,
            LookupInitHelperInitInternalLookupBinderAdapterLoadFilteredBitmapDstClosure2x1(context, srcBitmap, lookupItem)
        ) ?: return

        // The key is built from cacheKey together with the filter's name.
        val storageKey = FilterPanelHelper.buildCacheKey(cacheKey, lookupItem.lookupFilter.name)
        // Because the bitmap is held through a WeakReference, it can be collected once nothing
        // else refers to it, so readers of the cache must cope with a cleared entry.
        helper.bitmapCache.put(storageKey, WeakReference(result))
        // The job is removed only after a result has been cached.
        helper.pendingJobs.remove(jobKey)
    }
}
