/*
 * Pairs an edit step with its bitmap; toString labels it StepBitmap.
 */
package com.lanbetec.photoeditor.step

import android.graphics.Bitmap

data class ImageHolder(val step: EditStep, val bitmap: Bitmap) {
    override fun toString(): String = "StepBitmap(step=$step, bitmap=$bitmap)"
}
