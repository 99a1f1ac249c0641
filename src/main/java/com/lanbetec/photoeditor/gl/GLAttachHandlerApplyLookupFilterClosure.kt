/*
 * Builds the lookup bitmap for a filter property in a coroutine. If the target still holds that
 * property afterwards, it shows the bitmap as the preview, resets the target and starts an
 * asynchronous piece update on the GPU path.
 */
package com.lanbetec.photoeditor.gl

import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.CoroutineScope

internal class GLAttachHandlerApplyLookupFilterClosure(
    private val handler: GLAttachHandler<FilterTarget>,
    private val filterProperty: FilterProperty,
    private val target: FilterTarget,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val filterBitmap = handler.createLookUpFilterBitmap(handler.context, filterProperty)
        // Skip the result if the target's filter changed meanwhile
        if (filterProperty == target.filterData.property) {
            handler.view.setPreview(filterBitmap)
            target.reset()
            // The bitmap just built is handed on, and useGpuDirectly asks the update to try GPU
            // rendering first.
            handler.asyncUpdatePieceBitmap(target, filterProperty, filterBitmap, useGpuDirectly = true)
        }
    }
}
