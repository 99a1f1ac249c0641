/*
 * Builds a new filter property from the item's lookup filter and turns it into a filter group for
 * this context. It then has FilterUtils apply that group to the source bitmap, which may be null,
 * and suspends until the filtered result is ready.
 */
package com.bramerel.edit.neweditor

import android.content.Context
import android.graphics.Bitmap
import com.lanbetec.photoeditor.util.FilterUtils
import com.lanbetec.photoeditor.util.FilterUtils2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal class LookupInitHelperInitInternalLookupBinderAdapterLoadFilteredBitmapDstClosure2x1(
    private val context: Context,
    private val src: Bitmap?,
    private val model: LookupFilterItem
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        val property = model.lookupFilter.createNewFilterProperty()
        val filterGroup = FilterUtils2.buildFilterGroup(property, context)
        // The callee either returns the bitmap directly or returns COROUTINE_SUSPENDED and later
        // resumes the raw, uninterceptedcontinuation on the thread it chooses.
        return suspendCoroutineUninterceptedOrReturn { FilterUtils.createFilteredBitmap(context, src, filterGroup, it) }
    }
}
