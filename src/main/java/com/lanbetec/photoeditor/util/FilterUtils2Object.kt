package com.lanbetec.photoeditor.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lanbetec.photoeditor.gl.LookupBitmapLoader
import com.lanbetec.photoeditor.view.MosaicSubsamplingView
import dispatch.FilterGroup
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty

/**
 * The filter helpers of FilterUtils2.kt under one name, for the callers that reach them as
 * FilterUtils2.x(...), plus the lookup table loading.
 */
object FilterUtils2 {

    @JvmStatic
    fun drawVisibleFrame(view: MosaicSubsamplingView, canvas: Canvas, paint: Paint) =
        com.lanbetec.photoeditor.util.drawVisibleFrame(view, canvas, paint)

    @JvmStatic
    fun buildFilterGroup(property: FilterProperty, context: Context): FilterGroup =
        com.lanbetec.photoeditor.util.buildFilterGroup(property, context)

    /** The GPU filter chain that renders [property]. */
    @JvmStatic
    fun createFilter(property: FilterProperty, context: Context): FilterGroup =
        com.lanbetec.photoeditor.util.buildFilterGroup(property, context)

    @JvmStatic
    fun runIfBitmapValid(bitmap: Bitmap?, block: (Bitmap) -> Unit) =
        com.lanbetec.photoeditor.util.runIfBitmapValid(bitmap, block)

    @JvmStatic
    fun configureScaleView(view: SubsamplingScaleImageView) =
        com.lanbetec.photoeditor.util.configureScaleView(view)

    /** Gives an editing image view the editor's zoom limits and gestures. */
    @JvmStatic
    fun setupImageView(view: SubsamplingScaleImageView) =
        com.lanbetec.photoeditor.util.configureScaleView(view)

    @JvmStatic
    fun isSameLookup(property: FilterProperty, other: FilterProperty): Boolean =
        com.lanbetec.photoeditor.util.isSameLookup(property, other)

    @JvmStatic
    fun scaleBitmapToFit(source: Bitmap, maxPixels: Int, maxSide: Int): Bitmap =
        com.lanbetec.photoeditor.util.scaleBitmapToFit(source, maxPixels, maxSide)

    /** The lookup table image of [property] (the identity table when it has none). */
    @JvmStatic
    fun createLookUpFilterBitmap(context: Context, property: FilterProperty): Bitmap =
        LookupBitmapLoader().load(context, property.lookupImagePath)

    suspend fun awaitViewPost(view: View): Any = com.lanbetec.photoeditor.util.awaitViewPost(view)
}
