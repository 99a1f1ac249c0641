/*
 * Describes an effect as one of three sealed variants: Blur with integer progress, Blur2 with
 * float settings and a required mask bitmap, or Filter with a lookup filter and duration.
 */
package com.lanbetec.photoeditor

import android.graphics.Bitmap
import com.lanbetec.photoeditor.blur.BlurEffectType
import com.lanbetec.photoeditor.blur.BlurResolution
import com.lanbetec.photoeditor.lookup.LookupFilter

sealed class ImageEffect {
    /**
     * isStepToGetBitmap defaults to false here, but Filter has no default for it.
     */
    data class Blur(
        val progress: Int,
        val isStepToGetBitmap: Boolean = false
    ) : ImageEffect()

    data class Blur2(
        val strength: Float,
        val progress: Float,
        val angle: Float,
        val blurType: BlurEffectType,
        val maskBitmap: Bitmap,
        val bokehShapeBitmap: Bitmap?,
        val bokehBlurStrength: Float,
        val resolution: BlurResolution,
        val isAreaBlur: Boolean,
    ) : ImageEffect()

    data class Filter(
        val lookupFilter: LookupFilter,
        val duration: Long,
        val isStepToGetBitmap: Boolean
    ) : ImageEffect()
}
