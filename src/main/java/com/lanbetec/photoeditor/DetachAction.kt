package com.lanbetec.photoeditor

import android.graphics.Bitmap
import com.lanbetec.photoeditor.step.DrawingOperation
import com.lanbetec.photoeditor.step.TextOperation

/**
 * A when over DetachAction can be exhaustive because every subclass is declared here.
 */
sealed class DetachAction() {
    data class DetachTextAction(val bitmap: Bitmap? = null) : DetachAction()
    data class DetachText2Action(
        val bitmapForAnimation: Bitmap?,
        val bitmap: Bitmap?,
        val textOperation: TextOperation?
    ) : DetachAction()

    data class DetachRetouchAction(val bitmap: Bitmap? = null) : DetachAction()
    data class DetachCutOutAction(val bitmapForAnimation: Bitmap? = null) : DetachAction()
    data class DetachBlurEffectAction(val origin: Bitmap? = null) : DetachAction()

    // All of its values are always null, so every instance is equal to every other one.
    class DetachAddImageAction : DetachAction() {
        /**
         * This is written by hand so that it behaves like a data object: any two instances compare
         * equal.
         */
        override fun equals(other: Any?): Boolean = this === other || other is DetachAddImageAction

        /**
         * A constant hash is consistent with equals, since every instance is equal to every other
         * one.
         */
        override fun hashCode(): Int = 0

        override fun toString(): String =
            "DetachAddImageAction(bitmapForAnimation=null, currentBitmap=null, composeOperation=null)"
    }

    // All of its values are always null, so every instance is equal to every other one.
    class DetachFitAction : DetachAction() {
        override fun equals(other: Any?): Boolean = this === other || other is DetachFitAction

        override fun hashCode(): Int = 0

        override fun toString(): String =
            "DetachFitAction(bitmapForAnimation=null, currentBitmap=null, composeOperation=null)"
    }

    data class DetachDrawingAction(
        val bitmap: Bitmap?,
        val originalBitmap: Bitmap?,
        val drawingOperation: DrawingOperation?
    ) : DetachAction()

    data class DetachBlurAction(val bitmap: Bitmap?) : DetachAction()
    data class DetachCropAction(val bitmap: Bitmap?) : DetachAction()
    /**
     * A data object gives one shared instance, with equals and toString generated.
     */
    data object DetachLookupAction : DetachAction()
    data class DetachGPUAction(val bitmap: Bitmap?) : DetachAction()
}
