package com.lanbetec.photoeditor.util

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.ViewTreeObserver
import androidx.lifecycle.LifecycleCoroutineScope
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import jp.co.cyberagent.android.gpuimage.entity.HSlModel
import jp.co.cyberagent.android.gpuimage.entity.HslProperty
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/** Gives the editing view the editor's zoom limits and gestures. */
fun SubsamplingScaleImageView.initScaleView() = configureScaleView(this)

fun SubsamplingScaleImageView.configureScaleView() = configureScaleView(this)

/** Fills the visible part of the picture with [paint] (a mosaic or a plain background). */
fun drawVisibleBackground(view: SubsamplingScaleImageView, canvas: Canvas, paint: Paint) {
    val frame = view.bitmapVisibleFrame ?: return
    canvas.drawRect(frame, paint)
}

/** Runs [block] only with a bitmap that can still be drawn. */
inline fun Bitmap?.letIfValid(block: (Bitmap) -> Unit) {
    if (this != null && !isRecycled && width > 0 && height > 0) block(this)
}

/** The coroutine scope of the activity that shows this view. */
fun View.findLifecycleScope(): LifecycleCoroutineScope? = DrawUtils.getLifecycleScope(context)

fun fillHslModels(hslModels: ArrayList<HSlModel>, property: HslProperty, useMaterialHsl: Boolean) =
    HslModelBuilder.fillHslModels(hslModels, property, useMaterialHsl)

/** Suspends until the view has a size (returns at once when it has one already). */
suspend fun View.awaitMeasure() {
    if (width > 0 && height > 0) return
    awaitLayout()
}

/** Suspends until the view's next layout pass has run. */
suspend fun View.awaitLayout() = suspendCancellableCoroutine<Unit> { cont ->
    val observer = viewTreeObserver
    val listener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (observer.isAlive) observer.removeOnGlobalLayoutListener(this)
            else viewTreeObserver.removeOnGlobalLayoutListener(this)
            if (cont.isActive) cont.resume(Unit)
        }
    }
    observer.addOnGlobalLayoutListener(listener)
    cont.invokeOnCancellation { viewTreeObserver.removeOnGlobalLayoutListener(listener) }
    requestLayout()
}

/** The layout waits under the names the panels call them by. */
object ViewLayoutUtils {
    suspend fun awaitLayout(view: View) = view.awaitLayout()
    suspend fun awaitMeasure(view: View) = view.awaitMeasure()
}

object ListUtils {
    /** A new list with the same items (the items themselves are shared). */
    @JvmStatic
    fun <T> copy(list: List<T>?): ArrayList<T> = if (list == null) ArrayList() else ArrayList(list)
}
