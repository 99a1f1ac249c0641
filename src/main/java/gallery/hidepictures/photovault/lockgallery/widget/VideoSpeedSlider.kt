/*
 * Draws a horizontal playback-speed slider from 0.5 to 2.0 in steps of 0.05: ticks with labels
 * every 0.5, a vertical thumb bar and a small triangular pointer above it. While a finger is down
 * or moving, its x position is mapped to a value, mirrored for right-to-left layouts. The device
 * vibrates once when the finger nears a tick, and onValue receives the snapped value. On release,
 * the value is animated to the nearest tick over 100 ms. snapToTick rounds to two decimals so its
 * results match the keys of tickLabels. Drawing and touch mapping share sideMargin and
 * sliderWidth, so thumb positions and ticks line up.
 */
package gallery.hidepictures.photovault.lockgallery.widget

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.core.animation.doOnCancel
import androidx.core.animation.doOnEnd
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.toColorInt
import com.ga.editor.basecommon.language.LanguageUtils
import java.util.Locale
import kotlin.math.roundToInt

class VideoSpeedSlider(context: Context, attrs: AttributeSet?) : View(context, attrs, 0) {
    private val minValue = 0.5f
    private val maxValue = 2f
    /**
     * (2 - 0.5) / 0.05 gives 30 intervals, so 31 ticks are drawn.
     */
    private val step = 0.05f
    /**
     * 1.5 / 0.5 gives 3 big intervals, which makes every tenth tick a big tick.
     */
    private val bigTickInterval = 0.5f

    private val tickPaint = Paint().apply {
        color = "#7A89A4".toColorInt()
        isAntiAlias = true
    }

    private val smallTickPaint = Paint().apply {
        color = "#807A89A4".toColorInt()
        isAntiAlias = true
    }

    private val thumbPaint = Paint().apply {
        color = "#226AF8".toColorInt()
        isAntiAlias = true
    }

    // 添加指针画笔和路径
    private val pointerPaint = Paint().apply {
        color = "#226AF8".toColorInt()
        isAntiAlias = true
        style = Paint.Style.FILL
        // 添加圆角效果
        pathEffect = CornerPathEffect(dpToPx(3f))
    }

    private val pointerPath = Path()

    // 添加倍速
    private val tickLabels = buildMap<Float, String> {
        // Keys are tick values rounded to two decimals. Whole numbers drop the decimals, giving
        // "1" or "2". Values like 0.55 keep two places. For 1.5, either the one-place branch or
        // the two-place branch with trailing zeros trimmed yields "1.5".
        for (index in 0..((maxValue - minValue) / step).roundToInt()) {
            val tickValue = (minValue + index * step)
            val roundedValue = (tickValue * 100).roundToInt() / 100f
            put(
                roundedValue, when {
                    roundedValue % 1f == 0f -> "${roundedValue.toInt()}"
                    roundedValue % 0.1f < 0.001f -> String.format(Locale.US, "%.1f", roundedValue)

                    else -> String.format(Locale.US, "%.2f", roundedValue).trimEnd('0')
                }
            )
        }
    }

    // 左右的margin
    private val sideMargin =
        resources.getDimension(com.ga.editor.basecommon.R.dimen.dp_15)

    // 小刻度的尺寸
    private val smallTickWidth = dpToPx(1f)
    private val smallTickHeight = dpToPxInt(7)
    private val smallTickRadius = smallTickWidth / 2

    // 大刻度的尺寸
    private val bigTickWidth = dpToPx(2f)
    private val bigTickHeight = dpToPxInt(16)
    private val bigTickRadius = bigTickWidth / 2

    // thumb的尺寸
    private val thumbWidth = dpToPx(2f)
    private val thumbHeight = dpToPxInt(26)
    private val thumbRadius = thumbWidth / 2

    // 指针的尺寸和间距
    private val pointerWidth = dpToPxInt(14) // 指针底边宽度
    private val pointerHeight = dpToPxInt(9) // 指针高度
    private val pointerGap = dpToPxInt(3) // 指针与拖动条的间距

    // 倍速文本的间距
    private val labelGap = dpToPxInt(5)

    private val labelPaint = Paint().apply {
        color = "#7A89A4".toColorInt()
        isAntiAlias = true
        textSize = context.resources.getDimension(com.ga.editor.basecommon.R.dimen.text_small_3)
        typeface =
            ResourcesCompat.getFont(context, com.ga.editor.basecommon.R.font.aeonik_font_regular)
    }

    private val highlightLabelPaint = Paint().apply {
        color = "#226AF8".toColorInt()
        isAntiAlias = true
        textSize = context.resources.getDimension(com.ga.editor.basecommon.R.dimen.text_small_3)
        typeface =
            ResourcesCompat.getFont(context, com.ga.editor.basecommon.R.font.aeonik_font_regular)
    }

    /**
     * One fixed sample width centres every label, rather than each label's own measured width.
     */
    private val labelWidth = labelPaint.measureText("0.0X")

    /**
     * Values outside 0.5 to 2.0 and unchanged values are ignored; only an accepted change triggers
     * a redraw.
     */
    var value: Float = 1f
        set(x) {
            if (field == x) return
            if (x <= maxValue && minValue <= x) {
                field = x
                invalidate()
            }
        }
    /**
     * 1.5 / 0.05 truncates to 30 for these constants.
     */
    private val tickCount: Int = (valueWidth / step).toInt()
    /**
     * 1.5 / 0.5 = 3, so tickCount / bigTicks is 10 in onDraw.
     */
    private val bigTicks: Int
        get() = (valueWidth / bigTickInterval).toInt()
    private val sliderWidth: Float
        get() = width - 2 * sideMargin
    /**
     * percent = (value - 0.5) / 1.5. For value 1.0 that is one third, so the thumb sits sideMargin
     * + sliderWidth / 3 from the left, or the same distance from the right edge in RTL.
     */
    private val thumbCenterX: Float
        get() {
            val percent = (value - minValue) / valueWidth
            val isRtl = LanguageUtils.isRtl(context)
            return if (isRtl) {
                width - sideMargin - sliderWidth * percent
            } else {
                sliderWidth * percent + sideMargin
            }
        }


    private val valueWidth: Float
        get() = maxValue - minValue

    /**
     * True means armed: a tick zone causes one vibration and disarms it, and leaving the zone
     * re-arms it.
     */
    private var vibrated = true

    // 添加监听器接口
    var onValue: ((Float, String) -> Unit)? = null


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event goes straight to the View default handling.
        event ?: return super.onTouchEvent(event)
        when (event.action) {
            // Down and move break out of the when and fall through to the position mapping below.
            MotionEvent.ACTION_DOWN,
            MotionEvent.ACTION_MOVE -> {
            }

            // On release, the value is animated to its nearest tick; if it already sits on a tick,
            // no animation runs and onValue is not called here.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val snappedValue = snapToTick(value)
                if (snappedValue != value) {
                    // Each animation frame goes through the value setter, which redraws; the end
                    // and cancel handlers both leave the exact snapped value.
                    val animator = ValueAnimator.ofFloat(value, snappedValue)
                    animator.addUpdateListener { animation ->
                        value = animation.animatedValue as Float
                    }
                    animator.doOnEnd {
                        value = snappedValue
                    }
                    animator.doOnCancel {
                        value = snappedValue
                    }
                    animator.duration = 100L
                    animator.start()

                    // 通知监听器
                    if (onValue != null) {
                        // The label comes from tickLabels with an "X" suffix; for example, snapped
                        // 1.5 reports "1.5X".
                        val result = snapToTick(snappedValue)
                        val label = tickLabels[result]
                        onValue?.invoke(
                            snappedValue,
                            (label
                                ?: result).toString().trimEnd('0') + "X"
                        )
                    }
                }

                invalidate()
                return true
            }

            else -> return true
        }
        // For LTR, (x - sideMargin) / sliderWidth scales to 0..1.5, then 0.5 is added and the
        // result is clamped. Example: sideMargin 15, sliderWidth 300, x 165 gives 0.5 × 1.5 + 0.5
        // = 1.25.
        val x = event.x
        val isRtl = LanguageUtils.isRtl(context)
        val newValue = (if (isRtl) {
            (width - x - sideMargin) / sliderWidth
        } else {
            (x - sideMargin) / sliderWidth
        }) * valueWidth
        val fixValue = (newValue + minValue).coerceIn(minValue, maxValue)
        val snappedValue = snapToTick(fixValue)
        // The vibration zone is ±0.01 around a tick: 1.259 snaps to 1.25 and lies 0.009 away, so
        // it vibrates.
        val distance = step / 5
        if (fixValue > snappedValue - distance && fixValue < snappedValue + distance) {
            if (vibrated) {
                vibrated = false
                val msg = 10L
                // API 26 and up vibrate with a 10 ms one-shot effect at amplitude 100; older
                // devices use the plain duration call.
                val vib = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vib.vibrate(VibrationEffect.createOneShot(msg, 100))
                } else {
                    vib.vibrate(msg)
                }
            }
        } else {
            vibrated = true
        }
        // The raw value is stored while dragging, so the thumb follows the finger; snapping
        // happens only on release.
        value = fixValue

        // 通知监听器
        if (onValue != null) {
            // During a drag the listener gets the snapped value, not the raw position.
            val result = snapToTick(fixValue)
            val label = tickLabels[snapToTick(fixValue)]
            onValue?.invoke(
                result,
                (label
                    ?: result).toString().trimEnd('0') + "X"
            )
        }

        return true
    }

    /**
     * onDraw uses this to pick which tick label is highlighted.
     */
    val currentTick: Float
        get() {
            return snapToTick(value)
        }

    fun dpToPxInt(dp: Int): Int {
        return (dp * context.resources.displayMetrics.density).toInt()
    }

    /**
     * 刻度吸附逻辑
     */
    fun snapToTick(rawValue: Float): Float {
        // Inside the range, the value is rounded to the nearest multiple of 0.05, then to two
        // decimals. Example: 1.237 / 0.05 = 24.74 rounds to 25, giving 1.25.
        if (rawValue < minValue) return minValue
        if (rawValue > maxValue) return maxValue

        val step = this.step

        // 吸附到最近的刻度并保留两位小数
        return ((rawValue / step).roundToInt() * step * 100).roundToInt() / 100f
    }

    fun dpToPx(dp: Float): Float {
        return dp * context.resources.displayMetrics.density
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Big ticks and the thumb start at the same top line centred on the view; small ticks are
        // centred within the big-tick height.
        val centerY = height / 2
        // 绘制刻度
        val bigTickStartY = centerY - bigTickHeight / 2
        val smallTickStartY = bigTickStartY + (bigTickHeight - smallTickHeight) / 2
        // The tick spacing is sliderWidth / 30 pixels.
        val padding = sliderWidth / tickCount
        for (i in 0..tickCount) {
            val x  = run {
                val isRtl = LanguageUtils.isRtl(context)
                if (isRtl) {
                    width - sideMargin - i * padding
                } else {
                    i * padding + sideMargin
                }
            }
            // i = 0, 10, 20 and 30 are the big ticks, at 0.5, 1.0, 1.5 and 2.0.
            if (i % (tickCount / bigTicks) == 0) {
                canvas.drawRoundRect(
                    x - bigTickRadius,
                    bigTickStartY.toFloat(),
                    x + bigTickRadius,
                    (bigTickStartY + bigTickHeight).toFloat(),
                    bigTickRadius,
                    bigTickRadius,
                    tickPaint
                )
                // 绘制刻度下方的数字
                val textX = x - labelWidth / 2
                // The label text is this Float's string form with an "X" suffix, centred on the
                // tick using labelWidth.
                val tickValue = minValue + i * step
                // 确保当前值与当前刻度值完全匹配
                val currentTickValue = currentTick
                val currentLabelPaint = if (tickValue == currentTickValue) {
                    highlightLabelPaint // 当前刻度
                } else {
                    labelPaint
                }

                // 计算文本位置
                val baseline = bigTickStartY + thumbHeight + labelGap - currentLabelPaint.ascent()
                // Ascent is negative, so subtracting it puts the text top labelGap below the
                // thumb's bottom edge.
                canvas.drawText("${tickValue}X", textX, baseline, currentLabelPaint)
            } else {
                canvas.drawRoundRect(
                    x - smallTickRadius,
                    smallTickStartY.toFloat(),
                    x + smallTickRadius,
                    (smallTickStartY + smallTickHeight).toFloat(),
                    smallTickRadius,
                    smallTickRadius,
                    smallTickPaint
                )
            }
        }

        // 绘制 Thumb
        val thumbX = thumbCenterX

        // The thumb starts at the big-tick top and is 26 dp tall against 16 dp ticks, so it
        // reaches below them.
        canvas.drawRoundRect(
            thumbX - thumbRadius,
            bigTickStartY.toFloat(),
            thumbX + thumbRadius,
            (bigTickStartY + thumbHeight).toFloat(),
            thumbRadius,
            thumbRadius,
            thumbPaint
        )

        // 绘制指针
        val pointerY = bigTickStartY - pointerGap // 指针底部位置
        // Apex at pointerY points down toward the track, with the base pointerHeight above it; the
        // paint's CornerPathEffect rounds the corners.
        pointerPath.reset()
        pointerPath.moveTo(thumbCenterX, pointerY.toFloat()) // 顶点
        pointerPath.lineTo(thumbCenterX - pointerWidth / 2f, pointerY - pointerHeight.toFloat()) // 左底点
        pointerPath.lineTo(thumbCenterX + pointerWidth / 2f, pointerY - pointerHeight.toFloat()) // 右底点
        pointerPath.close()
        canvas.drawPath(pointerPath, pointerPaint)


    }
}
