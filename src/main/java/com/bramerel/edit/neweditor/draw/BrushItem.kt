/*
 * Holds one brush preset and turns its progress values into a BrushConfig. The progress fields
 * start at 50 and 100, are changed by callers, and are read each time createBrush runs. Widths are
 * given in dp and converted to px using the App instance.
 */
package com.bramerel.edit.neweditor.draw

import com.lanbetec.photoeditor.drawing.BrushConfig
import com.lanbetec.photoeditor.drawing.BrushStyle
import com.lanbetec.photoeditor.util.Utils
import gallery.hidepictures.photovault.lockgallery.App

data class BrushItem(
    val iconId: Int,
    val style: BrushStyle,
    val minWidth: Float = 2f,
    val middleWidth: Float,
    val maxWidth: Float,
    var isChecked: Boolean = false,
    var paintColor: Int? = null,
    val arrowMinSize: Float = 9f,
    val arrowMaxSize: Float = 27f,
    val hasFillBg: Boolean = true
) {
    // 画笔大小进度
    var sizeProgress: Int = 50
    // 画笔透明度进度
    var alphaProgress: Int = 100

    /**
     * Alpha maps 0..100 onto 0..255, so 50 gives 127 after truncation. The arrow size goes
     * linearly from arrowMinSize to arrowMaxSize: at 50 it is 9 + 0.5 × 18 = 18 dp. The last value
     * falls from 1.5 at progress 1 to 0.85 at progress 100.
     */
    fun createBrush(): BrushConfig = BrushConfig(
        style.defaultColorRes,
        paintColor ?: App.getInstance().resources.getColor(style.defaultColorRes),
        if (style == BrushStyle.ERASER) computeWidth() else computeWidth(),
        ((alphaProgress / 100.0f) * 255f).toInt(),
        Utils.dpToPx(
            App.getInstance(),
            arrowMinSize + (sizeProgress / 100.0f * (arrowMaxSize - arrowMinSize))
        ),
        1.5f - (sizeProgress - 1) / 99f * 0.65f
    )

    /**
     * Progress 1 gives minWidth, 50 gives middleWidth and 100 gives maxWidth. For example, with
     * min 2, middle 6, max 20 and progress 75: (20 − 6) × 25/50 + 6 = 13 dp.
     */
    fun computeWidth(): Float {
        // 以 50 为分界，在 min-middle 与 middle-max 之间线性插值
        val value = if (sizeProgress <= 50) {
            (middleWidth - minWidth) * ((sizeProgress - 1).toFloat() / (50 - 1)) + minWidth
        } else {
            (maxWidth - middleWidth) * ((sizeProgress - 50).toFloat() / 50) + middleWidth
        }
        return Utils.dpToPx(App.getInstance(), value).toFloat()
    }
}
