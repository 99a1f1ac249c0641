/*
 * Builds a filtered bitmap on the IO dispatcher, stores it in the binder's cache under the image
 * key and filter name, then drops the job from pendingJobs.
 */
package com.bramerel.edit.neweditor

import android.content.Context
import android.graphics.Bitmap
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun LookupBinder.loadFilteredBitmap(
    imageKey: String,
    model: LookupResourceState,
    jobKey: String,
    context: Context,
    src: Bitmap
) {
    val filtered = withContext(Dispatchers.IO) {
        buildFilteredBitmap(context, src, model)
    } ?: return
    val cacheKey = cacheKey(imageKey, model.lookupFilter.name)
    // Only a weak reference is held, so the bitmap can be collected once nothing else refers to
    // it.
    cache[cacheKey] = WeakReference(filtered)
    pendingJobs.remove(jobKey)
}
