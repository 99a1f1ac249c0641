package com.lanbetec.photoeditor.util

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lanbetec.photoeditor.view.MosaicSubsamplingView
import dispatch.FilterGroup
import jp.co.cyberagent.android.gpuimage.entity.FilterProperty

/**
 * The second name under which the editor reaches the filter helpers of FilterUtils2.kt: the
 * filter chain of a property, the zoom setup of the editing views, their frame drawing, and the
 * wait for a view's next layout pass.
 */
object BitmapScaler {

    /** A copy of [property] to replay, so later edits of the step do not reach the replay. */
    @JvmStatic
    fun load(property: FilterProperty, context: Context): FilterProperty = property.clone()

    @JvmStatic
    fun createFilterEffect(property: FilterProperty, context: Context): FilterGroup =
        buildFilterGroup(property, context)

    @JvmStatic
    fun drawBackground(view: MosaicSubsamplingView, canvas: Canvas, paint: Paint) =
        drawVisibleFrame(view, canvas, paint)

    @JvmStatic
    fun configure(view: SubsamplingScaleImageView) = configureScaleView(view)

    suspend fun awaitLayout(view: View): Any = awaitViewPost(view)
}
