/*
 * Produces the adjusted bitmap by running a filter built from the current property over the
 * unadjusted source bitmap, or returns null if the context, source or property is missing.
 */
package com.lanbetec.photoeditor.adjust

import android.graphics.Bitmap
import com.lanbetec.photoeditor.util.FilterUtils
import com.lanbetec.photoeditor.util.BitmapScaler
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal suspend fun AdjustFilterManager.computeLookupBitmap(): Bitmap? {
    val context = photoEditorView.context ?: return null
    val bitmap = noAdjustBitmap ?: return null
    val property = value ?: return null
    val brightness = property.brightness
    val filter = BitmapScaler.createFilterEffect(property, context)
    // The helper may return the result at once or suspend and later resume the continuation.
    return suspendCoroutineUninterceptedOrReturn { FilterUtils.createFilteredBitmap(context, bitmap, filter, it) }
}
