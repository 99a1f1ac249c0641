package com.lanbetec.photoeditor.step

import android.content.Context
import android.graphics.Bitmap
import com.lanbetec.photoeditor.util.BitmapFilterProcessor
import app.tasks4.FilterEffect2
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * With no filter states the input is returned as is. If the filter pass returns null, the input
 * bitmap is returned.
 */
suspend fun operator(
    context: Context,
    bitmap: Bitmap,
    gpuFilterStates: List<FilterProperty>
): Bitmap {
    return if (gpuFilterStates.isNotEmpty()) {
        val filter = FilterProperty()
        val effect = FilterEffect2(filter = gpuFilterStates)
        BitmapFilterProcessor.createBitmapWithFilterApplied(context, bitmap, effect) ?: bitmap
    } else {
        bitmap
    }
}

/**
 * The replay runs on the IO dispatcher, so the decoding and filtering happen off the caller's
 * thread.
 */
suspend fun stepTo(
    bitmap: Bitmap, context: Context, editStep: EditStep,
    editHistory: EditHistory, width: Int, height: Int, loadMask: Boolean = false,
    applyFilter: Boolean = false, applyBlur: Boolean = false, applyCrop: Boolean = false,
):Bitmap? = withContext(Dispatchers.IO) {
    stepToBlock(editStep, applyFilter, editHistory, loadMask, applyCrop, bitmap, context, applyBlur, width, height)
}
