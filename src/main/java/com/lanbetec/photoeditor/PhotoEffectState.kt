/*
 * Holds the settings for one of three photo effects: a lookup filter with a duration, a blur set
 * by a single progress value, or a fuller blur; a `when` over the sealed class must cover all
 * three.
 */
package com.lanbetec.photoeditor

import android.graphics.Bitmap
import com.lanbetec.photoeditor.blur.BlurEffectType
import com.lanbetec.photoeditor.blur.BlurResolution
import com.lanbetec.photoeditor.lookup.LookupFilter

sealed class PhotoEffectState {
    data class Filter(
        val lookupFilter: LookupFilter,
        val duration: Long,
        val isStepToGetBitmap: Boolean,
    ) : PhotoEffectState()

    /**
     * `isStepToGetBitmap` defaults to false, so a Blur built from only `progress` has the flag
     * off.
     */
    data class Blur(val progress: Int, val isStepToGetBitmap: Boolean = false) : PhotoEffectState()
    /**
     * `bokehShapeBitmap` may be null, but `maskBitmap` must always be given.
     */
    data class Blur2(
        val strength: Float,
        val progress: Float,
        val angle: Float,
        val blurType: BlurEffectType,
        val maskBitmap: Bitmap,
        val bokehShapeBitmap: Bitmap?,
        val bokehBlurStrength: Float,
        val resolution: BlurResolution,
        val isAreaBlur: Boolean
    ) : PhotoEffectState()
}
