package com.lanbetec.matting

import android.graphics.Bitmap

/** The outcome of cutting the subject out of a picture. */
sealed class MattingResult {
    /** [mask] is the subject's alpha mask; [result] is the picture kept only where the mask is. */
    data class Success(val mask: Bitmap, val result: Bitmap) : MattingResult()

    /** The cut-out failed; [image] is the untouched picture. */
    data class Failure(val image: Bitmap) : MattingResult()
}
