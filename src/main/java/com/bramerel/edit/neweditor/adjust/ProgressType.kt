package com.bramerel.edit.neweditor.adjust

import com.lanbetec.photoeditor.adjust.adjuststep.AdjustOptionType

/**
 * How the adjust panel's slider looks for an option: its range, whether it runs from the middle
 * out both ways, and whether its track is a colour gradient (warmth, tint) instead of one colour.
 * DEFALUT keeps the spelling the panel uses.
 */
enum class ProgressType(val min: Int, val max: Int, val twoSided: Boolean, val gradientTrack: Boolean) {
    /** -100..100 from the middle: brightness, contrast, saturation, highlight, shadow. */
    DEFALUT(-100, 100, true, false),

    /** 0..100 from the left: sharpen, vignette, fade. */
    STARTZERO(0, 100, false, false),

    /** -100..100 over a blue-to-yellow track: warmth. */
    GRAINTONE(-100, 100, false, true),

    /** -100..100 over a green-to-magenta track: tint. */
    GRAINTWO(-100, 100, false, true);

    /** The progress moved into this style's range. */
    fun clamp(progress: Int): Int = progress.coerceIn(min, max)

    /** The value of the slider's resting point: the middle for two-way ranges, else the start. */
    val neutral: Int
        get() = if (min < 0) 0 else min

    companion object {
        /** The style of an option's slider; options without a slider get DEFALUT. */
        @JvmStatic
        fun of(type: AdjustOptionType): ProgressType = when (type) {
            AdjustOptionType.SHARPEN, AdjustOptionType.VIGNETTE, AdjustOptionType.FADE -> STARTZERO
            AdjustOptionType.WARMTH -> GRAINTONE
            AdjustOptionType.TINT -> GRAINTWO
            else -> DEFALUT
        }
    }
}
