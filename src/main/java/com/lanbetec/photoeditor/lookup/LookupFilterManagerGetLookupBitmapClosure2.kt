/*
 * Produces the lookup-filtered bitmap: hands off to the step path, or renders originalBitmap
 * through a filter group built from backupProperty, storing it in filteredBitmap.
 */
package com.lanbetec.photoeditor.lookup

import android.graphics.Bitmap
import com.lanbetec.photoeditor.util.FilterUtils
import com.lanbetec.photoeditor.util.FilterUtils2
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Get the filtered Bitmap based on Lookup image processing
 *
 * @param isStepToGetBitmap Whether to obtain Bitmap through Step
 * @param manager The owning LookupFilterManager
 */
internal class LookupFilterManagerGetLookupBitmapClosure2(
    private val isStepToGetBitmap: Boolean,
    private val manager: LookupFilterManager
) : suspend (CoroutineScope) -> Bitmap? {

    /**
     * @return The filtered Bitmap
     */
    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        if (isStepToGetBitmap) {
            // Step mode delegates to getLookupBitmapWithStep; this closure then returns null.
            LookupFilterManager.getLookupBitmapWithStep(manager)
            return null
        } else {
            // A missing context, source bitmap or saved property ends in null before any
            // filtering.
            val context = manager.photoEditorView.context ?: return null
            val bitmap = manager.originalBitmap ?: return null
            val property = manager.backupProperty ?: return null
            val group = FilterUtils2.buildFilterGroup(property, context)
            // createFilteredBitmap gets the continuation; its return value is the result unless it
            // signals suspension, after which resuming supplies it.
            val filterBitmap = suspendCoroutineUninterceptedOrReturn<Bitmap?> { FilterUtils.createFilteredBitmap(context, bitmap, group, it) }
            if (filterBitmap != null) {
                manager.filteredBitmap = filterBitmap
                return filterBitmap
            }
            return null
        }
    }
}
