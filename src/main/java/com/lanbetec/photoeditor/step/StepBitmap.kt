/*
 * Pairs an edit step with the bitmap rendered for it, which may be null.
 */
package com.lanbetec.photoeditor.step

import android.graphics.Bitmap

data class StepBitmap constructor(
    val step: EditStep,
    val bitmap: Bitmap?
)
