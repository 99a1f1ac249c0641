/*
 * Renders the manager's unadjusted bitmap through a filter group built from its current property.
 * Returns null if the context, source or property is missing.
 */
package com.lanbetec.photoeditor.adjust

import android.graphics.Bitmap
import com.lanbetec.photoeditor.util.FilterUtils
import com.lanbetec.photoeditor.util.FilterUtils2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class AdjustFilterManagerGetLookupBitmapClosure2(
    private val manager: AdjustFilterManager
) : suspend (CoroutineScope) -> Bitmap? {

    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        val context = manager.photoEditorView.context ?: return null
        val source = manager.noAdjustBitmap ?: return null
        val property = manager.value ?: return null
        property.brightness
        val filter = FilterUtils2.buildFilterGroup(property, context)
        // The callback-based render receives the continuation directly, and its return value
        // decides whether to suspend until resumed.
        return suspendCoroutineUninterceptedOrReturn { FilterUtils.createFilteredBitmap(context, source, filter, it) }
    }
}
