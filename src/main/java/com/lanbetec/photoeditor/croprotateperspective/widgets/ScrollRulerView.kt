/*
 * Scroll ruler that maps the inner scroller's horizontal offset to a signed scale value and
 * publishes it through scaleState, with scrollStateFlow true while scrolling. User scrolls reach
 * scrollChangeListener, which vibrates on whole values, snaps to zero when a slow drag approaches
 * the center, and emits values tagged true. scrollToValue moves the ruler in code with that
 * listener detached and emits a value tagged false. centerOffset and lastPosition hold scroll
 * offsets in pixels and are shared between the listener, init and resetToCenter.
 */
package com.lanbetec.photoeditor.croprotateperspective.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Vibrator
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.util3.DensityUtil as DimenUtil
import numeric.roundScale
import res.ColorCompat
import photo.scale.ScaleState as ScaleValue
import app.story2.SystemCompat
import app.story2.VibratorCompat
import java.math.BigDecimal
import kotlin.math.abs
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@SuppressLint("ClickableViewAccessibility")
class ScrollRulerView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val staticRulerView: StaticRulerView by lazy {
        findViewById<StaticRulerView>(R.id.static_ruler_view)!!
    }

    private val scaleNumber: TextView by lazy {
        findViewById<TextView>(R.id.scale_number)!!
    }

    private val lineSelect: View by lazy {
        findViewById<View>(R.id.line_select)!!
    }

    val scrollRulerView: CustomHorizontalScrollView by lazy {
        findViewById<CustomHorizontalScrollView>(R.id.scroll_ruler_view)!!
    }

    private val vibrator: Vibrator by lazy {
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }

    /**
     * 刻度数值 Flow
     */
    private val scaleStateFlow = MutableStateFlow(ScaleValue(null, false))

    /**
     * 滚动状态 Flow
     */
    val scrollStateFlow = MutableStateFlow(false)

    /**
     * 刻度数值 State
     */
    @get:JvmName("getScaleStateProperty")
    val scaleState = scaleStateFlow.asStateFlow()

    /**
     * 滚动状态 State
     */
    private val scrollState = scrollStateFlow.asStateFlow()

    private var centerOffset = 0
    private var lastPosition = 0

    /**
     * Swaps in a no-op listener so the programmatic scroll emits no listener value and no
     * vibration; the real listener returns on the next message-loop pass. Example: value 2.5, tick
     * spacing 20 and a centering offset of 300 scroll to 350.
     */
    fun scrollToValue(value: Float) {
        scrollRulerView.setOnScrollChangeListener { _, _, _, _ -> }
        setScaleNumber(value)
        val numberIndexOffset = staticRulerView.measuredWidth / 2 - this.measuredWidth / 2
        val lineIndexOffset = staticRulerView.tickSpacing.toInt()
        scrollRulerView.scrollTo((lineIndexOffset * value + numberIndexOffset).toInt(), 0)
        scaleStateFlow.value = ScaleValue(value, false)
        this.post {
            scrollRulerView.setOnScrollChangeListener(scrollChangeListener)
        }
    }

    /**
     * Explicit getter; the scaleState property's JVM getter is renamed above so the two do not
     * clash.
     */
    fun getScaleState(): StateFlow<ScaleValue> {
        return scaleState
    }

    fun getScrollState(): StateFlow<Boolean> {
        return scrollState
    }

    private fun setScaleNumber(number: Float) {
        // Zero is shown as an empty label with a background drawable instead of text.
        if (number == 0.0f) {
            scaleNumber.background = ColorCompat.getDrawable(context, R.drawable.bg_rect_without_white_with_corners)
            scaleNumber.text = ""
        } else {
            scaleNumber.background = null
            scaleNumber.text = number.roundScale().toString()
        }
    }

    /**
     * True while a finger is moving on the scroller; while set, scroll events do not schedule the
     * 100 ms reset of scrollStateFlow.
     */
    var isScrollPending = false

    val scrollRunnable = Runnable {
        scrollStateFlow.value = false
    }

    /**
     * 刻度变化监听
     */
    private val scrollChangeListener: (Int, Int, Int, Int) -> Unit by lazy {
        listener@{ scrollX: Int, _: Int, _: Int, _: Int ->

            /**
             * 恢复滑动监听
             */
            fun restoreScrollListener() {
                scrollRulerView.setOnScrollChangeListener(scrollChangeListener)
            }

            // Each scroll event cancels the pending reset, so scrollStateFlow turns false 100 ms
            // after the later of the last scroll event and the finger's release.
            removeCallbacks(scrollRunnable)
            System.currentTimeMillis()
            scrollStateFlow.value = true
            if (!isScrollPending) {
                postDelayed(scrollRunnable, 100)
            }

            val xOffset = scrollX
            // Example: tickSpacing 20 and maxScale 40 turn scrollX 500 into 25 - 20 = 5.
            val number: Float = (xOffset / staticRulerView.tickSpacing) - staticRulerView.maxScale / 2
            val numberInt = number.toInt()
            val numberDecimal = BigDecimal(number.toDouble())
            // Vibrates only when the value is exactly whole and its roundScale is not zero, for
            // example 5.0 but not 5.2.
            if ((numberDecimal.compareTo(BigDecimal(numberInt)) == 0) && number.roundScale() != 0f) {
                // 整数值时振动提示
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    VibratorCompat.vibrate(vibrator, SystemCompat.createOneShotVibration(5))
                } else {
                    @Suppress("DEPRECATION")
                    vibrator.vibrate(50)
                }
            }

            // 手指拖动且速度较慢时, 靠近中心则吸附回中心
            scrollRulerView.currentMotionEvent?.let { event ->
                if (event.action == MotionEvent.ACTION_MOVE) {
                    val unitWidthHalf = staticRulerView.tickSpacing.toInt() / 2
                    val xOffsetCenter = xOffset - centerOffset

                    // Snaps when within half a tick of center and moving toward it. Example:
                    // tickSpacing 20 gives 10, so with centerOffset 400 a move from 406 to 404
                    // (offset 4, delta -2) qualifies, as does 395 to 397.
                    val isLeft2CenterScroll = xOffsetCenter in 0..unitWidthHalf && xOffset - lastPosition < 0
                    val isRight2CenterScroll = xOffsetCenter in -unitWidthHalf until 1 && xOffset - lastPosition > 0

                    if (abs(scrollRulerView.velocity) < scrollRulerView.velocityLimit) {
                        if (isLeft2CenterScroll || isRight2CenterScroll) {
                            // Scrolling is frozen and the listener stays in place for 1 s;
                            // scrollable is set back together with the listener.
                            scrollRulerView.scrollable = false
                            // scrollTo in resetToCenter does not go through overScrollBy, so it
                            // still moves the frozen scroller.
                            resetToCenter()
                            // 播放震动, 稍后恢复滑动监听
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                VibratorCompat.vibrate(vibrator, SystemCompat.createOneShotVibration(-1))
                            } else {
                                @Suppress("DEPRECATION")
                                vibrator.vibrate(50)
                            }
                            scrollRulerView.postDelayed({
                                scrollRulerView.scrollable = true
                                restoreScrollListener()
                            }, 1000)

                            // The snap path publishes zero itself and returns, skipping the
                            // general update below.
                            lastPosition = xOffset
                            setScaleNumber(0.0f)
                            scaleStateFlow.value = ScaleValue(0.0f, true)
                            return@listener
                        }
                    }
                }
            }

            lastPosition = xOffset
            setScaleNumber(number)
            scaleStateFlow.value = ScaleValue(number, true)
        }
    }

    init {
        System.currentTimeMillis()
        inflate(context, R.layout.layout_scroll_ruler, this)
        // Widths are read right after inflation, before any measure pass, and the posted block
        // below recomputes centerOffset from them later.
        centerOffset = staticRulerView.measuredWidth / 2 - this.measuredWidth / 2
        lastPosition = centerOffset
        scrollRulerView.setOnScrollChangeListener(scrollChangeListener)
        // On release or cancel the scroll-state reset is restarted, so it fires 100 ms later
        // unless more scroll events follow.
        scrollRulerView.moveStateChanged = { moveState ->
            isScrollPending = moveState
            if (!moveState) {
                removeCallbacks(scrollRunnable)
                postDelayed(scrollRunnable, 100)
            }
        }
        post {
            // reset center
            resetToCenter()
            lastPosition = centerOffset
        }
        DimenUtil.screenWidth(context)
        DimenUtil.screenHeight(context)
        DimenUtil.screenWidth(context)
        DimenUtil.screenHeight(context)
        // The selection line is set to 14 dp only for an 800 by 480 screen size as DimenUtil
        // reports it.
        if (DimenUtil.screenWidth(context) == 800 && DimenUtil.screenHeight(context) == 480) {
            lineSelect.layoutParams.height = DimenUtil.dp2px(context, 14f)
        }
    }

    /**
     * Places the ruler's midpoint under this view's midpoint: a 2000 px ruler in a 400 px view
     * gives 1000 - 200 = 800.
     */
    fun resetToCenter() {
        centerOffset = staticRulerView.measuredWidth / 2 - this.measuredWidth / 2
        scrollRulerView.scrollTo(centerOffset, 0)
    }

    fun isScrolling(): Boolean {
        return scrollStateFlow.value
    }

    /**
     * Applies the same typeface to the value label and to the ruler's own text.
     */
    fun setTypeface(typeface: Typeface) {
        scaleNumber.typeface = typeface
        staticRulerView.setTypeface(typeface)
        this.invalidate()
    }

}
