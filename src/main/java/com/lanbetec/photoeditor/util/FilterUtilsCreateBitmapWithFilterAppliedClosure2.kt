/*
 * A suspend function object that runs srcBitmap through the given filter with GPUImage and returns
 * the filtered bitmap. It returns null when rendering yields null, throws an Exception, or runs
 * out of memory; each failure is printed, and after OutOfMemoryError a garbage collection is
 * requested first. The scope argument is not used.
 */
package com.lanbetec.photoeditor.util

import android.content.Context
import android.graphics.Bitmap
import dispatch.BaseFilter
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlinx.coroutines.CoroutineScope

internal class FilterUtilsCreateBitmapWithFilterAppliedClosure2(
    private val context: Context,
    private val filter: BaseFilter,
    private val srcBitmap: Bitmap,
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        try {
            // A fresh GPUImage is created on every invocation, so no renderer state is kept
            // between calls.
            val bitmap = GPUImage(context).run {
                // setFilter hands the filter to the renderer, which applies it on the GPU thread.
                setFilter(filter)
                getBitmapWithFilterApplied(srcBitmap)
            }
            if (bitmap != null) {
                return bitmap
            }
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
        } catch (outOfMemoryError: OutOfMemoryError) {
            // System.gc is only a request, so memory may not be freed before null is returned.
            System.gc()
            outOfMemoryError.printStackTrace()
        }
        return null
    }
}
