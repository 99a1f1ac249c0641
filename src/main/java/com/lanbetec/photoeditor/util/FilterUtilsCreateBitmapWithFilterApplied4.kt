/*
 * Runs a bitmap through a GPUImage filter and returns the rendered result, or null when rendering
 * throws or yields nothing.
 */
package com.lanbetec.photoeditor.util

import android.content.Context
import android.graphics.Bitmap
import app.tasks4.GlFilter
import jp.co.cyberagent.android.gpuimage.GPUImage

// Renders srcBitmap through the filter; returns null when rendering fails.
internal fun createBitmapWithFilterApplied4(
    context: Context,
    filter: GlFilter,
    srcBitmap: Bitmap
): Bitmap? {
    val width = srcBitmap.width
    val height = srcBitmap.height
    var data: Bitmap? = null

    try {
        val glImage = GPUImage(context)
        glImage.setFilter(filter)

        data = glImage.getBitmapWithFilterApplied(srcBitmap)

        if (data != null) {
            return data
        }
    } catch (e: Exception) {
        e.printStackTrace()
    } catch (e: OutOfMemoryError) {
        System.gc()
        e.printStackTrace()
    }

    return data
}
