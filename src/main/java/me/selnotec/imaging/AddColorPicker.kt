/*
 * Shows or toggles a MosaicView overlay for picking a colour from the editor's image. It loads the
 * current font spec and takes a bitmap from callback, wrapping it with the spec's colour on the IO
 * dispatcher when needsWrap is false. On first use it creates the view, sizes it to the image view
 * plus the navigation bar and adds it to editLayout. Later calls hide a visible view, or refresh
 * its bitmap and limit rect and show it.
 */
package me.selnotec.imaging

import android.view.View
import android.widget.FrameLayout
import app.dispatch3.ActionDispatcher
import app.imageeditor.view.MosaicView
import utils.DensityUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.compat.ColorUtils
import me.selnotec.imaging.utils.Parameterized

internal suspend fun TextEditHelper.addColorPicker(callBack: Parameterized<Int?>?) {
    typefaceLazy.value?.let {
        // A null font spec ends the call before any view is touched.
        val spec = it.getFont(activity) ?: return
        val colorId = spec.colorRes
        val color = ColorUtils.getColor(activity, colorId)
        // A null or recycled bitmap also ends the call early.
        var bitmap = (callback?.invoke() as android.graphics.Bitmap?) ?: return
        if (bitmap.isRecycled) return
        if (!spec.needsWrap) {
            bitmap = withContext(Dispatchers.IO) {
                bitmap.wrapBitmap(color)
            }
        }
        // This check comes after the IO switch because the activity may finish while the bitmap is
        // being wrapped.
        if (activity.isDestroyed || activity.isFinishing) return
        if (currentTextView == null) {
            currentTextView =
                this@addColorPicker.activity.let {
                    MosaicView(
                        it,
                        PanelCallback(this, 1),
                        ActionDispatcher(19, this, callBack)
                    )
                }
            currentTextView?.setTouchY(DensityUtils.getStatusBarHeight(this.activity) - textBinding.root.getHeight())
            currentTextView?.pickBitmap = bitmap
            (editorController?.invoke() as android.graphics.RectF?)?.let {
                // The limit rect is shifted down by pendingState, so a top of 100 with
                // pendingState 40 becomes 140, and the bottom moves the same way.
                it.top += this.pendingState
                it.bottom += this.pendingState
                currentTextView?.pickLimitRect = it
            }
            // The -2 values mean WRAP_CONTENT, but they are replaced at once by the measured image
            // size.
            val layoutParams = FrameLayout.LayoutParams(-2, -2)
            layoutParams.width = compositeView.getIMGView().measuredWidth
            layoutParams.height =
                compositeView.getIMGView().measuredHeight +
                        DensityUtils.getNavBarHeight(this@addColorPicker.activity)
            editLayout.addView(currentTextView, layoutParams)
            currentTextView?.visibleListener = TextStyleCallback(this, 2) as (Int) -> Unit
        } else {
            currentTextView?.setTouchY(DensityUtils.getStatusBarHeight(this.activity) - textBinding.root.getHeight())
            if (currentTextView?.visibility == View.VISIBLE) {
                currentTextView?.visibility = View.GONE
            } else {
                currentTextView?.pickBitmap = bitmap
                (editorController?.invoke() as android.graphics.RectF?)?.let {
                    it.top += this.pendingState
                    it.bottom += this.pendingState
                    currentTextView?.pickLimitRect = it
                }
                currentTextView?.visibility = View.VISIBLE
            }
        }
        // Touch is enabled on every path, including right after the view is hidden.
        currentTextView?.touchAllowed = true
    }
}
