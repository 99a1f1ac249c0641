/*
 * Captures a target, filter property and touch-up flag, then runs the handler's
 * updateFilterFallback with them unchanged once the coroutine runs.
 */
package com.lanbetec.photoeditor.gl

import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.CoroutineScope

internal class GLAttachHandlerUpdateRenderFilterClosure(
    private val handler: GLAttachHandler<FilterTarget>,
    private val target: FilterTarget,
    private val filterProperty: FilterProperty,
    private val touchUp: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The touchUp flag is passed through as given.
        handler.updateFilterFallback(target, filterProperty, touchUp)
    }
}
