/*
 * A panel of two seek bars with value labels and titles, inflated into this FrameLayout, which
 * callers drive and theme. Construction wires each bar to listener objects that receive this view,
 * and blockFirst and blockSecond are hooks that outside code assigns to react to a channel's
 * progress. updateProgress pushes both values into the bars and labels and then calls applyTheme,
 * so every update made in code also repaints the colors. applyTheme swaps the drawables, the thumb
 * tint and the text colors together, and it keeps each bar's drawable bounds across the swap.
 */
package me.selnotec.imaging.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import app.dispatch.FirstChannelSeekListener
import app.dispatch.ForwardTouchListener
import app.dispatch.GestureTouchListener
import app.dispatch.InteractionTouchListener
import app.dispatch.SecondChannelSeekListener
import me.selnotec.imaging.R
import me.selnotec.imaging.databinding.LayoutFunctionViewBinding
import app.toastbridge.ToastManager
import app.toastholder.ToastHolder

@SuppressLint("ClickableViewAccessibility")
class ColorFunctionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    /**
     * Inflates the layout on first access, which happens in init, and attaches it to this view
     * because the third argument is true.
     */
    val binding by lazy { LayoutFunctionViewBinding.inflate(LayoutInflater.from(context), this, true) }
    private var colorState: ToastManager? = null

    /**
     * Takes a progress value and a flag; the default does nothing until a caller assigns a
     * handler.
     */
    var blockFirst : (progress:Float,defaultValue:Boolean) -> Unit = { p,b-> }
    var blockSecond : (progress:Float,defaultValue:Boolean )-> Unit = { p,b->}
    /**
     * Holds the flag last passed to applyTheme; it starts as true before any call.
     */
    var darkMode = true
    companion object {
        const val DEFAULT_INT = 0
    }

    init {
        colorState = ToastHolder.toastManager.value
        binding.firstSeekBar.setOnSeekBarChangeListener(
            FirstChannelSeekListener(this)
        )
        binding.firstSeekBar.setOnTouchListener(GestureTouchListener(this, 0))
        binding.secondSeekBar.setOnSeekBarChangeListener(
            SecondChannelSeekListener(this)
        )
        binding.secondSeekBar.setOnTouchListener(InteractionTouchListener(this, 0))
        binding.firstSeekBar.setOnTouchListener(ForwardTouchListener(this, 0))
    }

    fun updateProgress(value: Float, value1: Float, value2: Boolean) {
        // Bars get the rounded value while labels truncate, so 2.6 moves the bar to 3 while its
        // label reads 2.
        binding.firstSeekBar.progress = Math.round(value)
        binding.secondSeekBar.progress = Math.round(value1)
        binding.firstValue.text = value.toInt().toString()
        binding.secondValue.text = value1.toInt().toString()
        // Runs last, so the theme is applied to bars whose progress is already set; it also
        // overwrites darkMode with value2.
        this.applyTheme(value2)
    }

    /** Lets both seek bars take touches, or stops them. */
    fun setBlockEnabled(enabled: Boolean) {
        binding.firstSeekBar.isEnabled = enabled
        binding.secondSeekBar.isEnabled = enabled
    }

    fun applyTheme(darkMode: Boolean) {
        this.darkMode = darkMode
        val progressBound = binding.firstSeekBar.progressDrawable.bounds
        val progressBound2 = binding.secondSeekBar.progressDrawable.bounds
        // True picks the resources without the _dark suffix and false picks the _dark ones; in the
        // false branch the titles use solid_parse_color rather than a text color.
        if (darkMode) {
            binding.firstSeekBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.adjust_progress_bg)
            binding.secondSeekBar.progressDrawable =  ContextCompat.getDrawable(context, R.drawable.adjust_progress_bg)
            // SRC_IN keeps the thumb's shape and fills its pixels with the given color.
            binding.firstSeekBar.thumb.setColorFilter(ContextCompat.getColor(context, R.color.adjust_seekbar_thumb_color), PorterDuff.Mode.SRC_IN)
            binding.secondSeekBar.thumb.setColorFilter(ContextCompat.getColor(context, R.color.adjust_seekbar_thumb_color), PorterDuff.Mode.SRC_IN)
            binding.firstValue.setTextColor(ContextCompat.getColor(context, R.color.color_setting_text))
            binding.secondValue.setTextColor(ContextCompat.getColor(context, R.color.color_setting_text))
            binding.firstTitle.setTextColor(ContextCompat.getColor(context, R.color.color_setting_text))
            binding.secondTitle.setTextColor(ContextCompat.getColor(context, R.color.color_setting_text))
        }else{
            binding.firstSeekBar.progressDrawable = ContextCompat.getDrawable(context, R.drawable.adjust_progress_bg_dark)
            binding.secondSeekBar.progressDrawable =  ContextCompat.getDrawable(context, R.drawable.adjust_progress_bg_dark)
            binding.firstSeekBar.thumb.setColorFilter(ContextCompat.getColor(context, R.color.adjust_seekbar_thumb_color_dark), PorterDuff.Mode.SRC_IN)
            binding.secondSeekBar.thumb.setColorFilter(ContextCompat.getColor(context, R.color.adjust_seekbar_thumb_color_dark), PorterDuff.Mode.SRC_IN)
            binding.firstValue.setTextColor(ContextCompat.getColor(context, R.color.color_setting_text_dark))
            binding.secondValue.setTextColor(ContextCompat.getColor(context, R.color.color_setting_text_dark))
            binding.firstTitle.setTextColor(ContextCompat.getColor(context, R.color.solid_parse_color))
            binding.secondTitle.setTextColor(ContextCompat.getColor(context, R.color.solid_parse_color))
        }
        // Swapping the drawables resets their bounds, so restore the previous ones
        binding.firstSeekBar.progressDrawable.setBounds(progressBound)
        binding.secondSeekBar.progressDrawable.setBounds(progressBound2)
    }
}
