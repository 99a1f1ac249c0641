/*
 * A suspend function object that renders srcBitmap through the given filter with a new GPUImage
 * and returns the result. Any Exception or OutOfMemoryError is caught and printed, so the caller
 * gets null rather than a throw. The same null comes back when GPUImage returns no bitmap. The
 * scope argument is ignored.
 */
package com.lanbetec.photoeditor.util

import android.content.Context
import android.graphics.Bitmap
import dispatch.BaseFilter
import jp.co.cyberagent.android.gpuimage.GPUImage
import kotlinx.coroutines.CoroutineScope

internal class FilterUtilsCreateBitmapWithFilterAppliedClosure4(
    private val context: Context,
    private val filter: BaseFilter,
    private val srcBitmap: Bitmap
) : suspend (CoroutineScope) -> Bitmap? {
    override suspend fun invoke(scope: CoroutineScope): Bitmap? {
        try {
            // Creating GPUImage per call ties the renderer's lifetime to this one invocation.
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
            // Requests a collection after the failed allocation; the JVM may ignore it.
            System.gc()
            outOfMemoryError.printStackTrace()
        }
        return null
    }
}
