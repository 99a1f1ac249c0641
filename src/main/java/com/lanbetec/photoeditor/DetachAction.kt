package com.lanbetec.photoeditor

import android.graphics.Bitmap
import android.os.Parcelable
import android.util.SparseArray
import androidx.room.s_2
import com.lanbetec.photoeditor.step.DrawingOperation
import com.lanbetec.photoeditor.step.TextOperation

/**
 * A when over DetachAction can be exhaustive because every subclass is declared here.
 */
sealed class DetachAction() {
    data class DetachText(val bitmap: Bitmap? = null, val textOperation: TextOperation? = null) : DetachAction()
    data class DetachText2(
        val bitmapForAnimation: Bitmap?,
        val bitmap: Bitmap?,
        val textOperation: TextOperation?,
    ) : DetachAction() {
        /** Gets the text layer's state, in the preview's proportions, for [textOperation] (s_2 kind 2). */
        val initStateCallback: (SparseArray<Parcelable>) -> Unit = { s_2(this, 2)(it) }
    }

    data class DetachRetouch(val bitmap: Bitmap? = null) : DetachAction()
    data class DetachCutOut(val bitmapForAnimation: Bitmap? = null) : DetachAction()
    data class DetachBlurEffect(val bitmap: Bitmap? = null) : DetachAction()

    // All of its values are always null, so every instance is equal to every other one.
    class DetachAddImage : DetachAction() {
        /** Runs once the composed picture is back in the editor. */
        val initStateCallback: () -> Unit = {}

        /**
         * This is written by hand so that it behaves like a data object: any two instances compare
         * equal.
         */
        override fun equals(other: Any?): Boolean = this === other || other is DetachAddImage

        /**
         * A constant hash is consistent with equals, since every instance is equal to every other
         * one.
         */
        override fun hashCode(): Int = 0

        override fun toString(): String =
            "DetachAddImage(bitmapForAnimation=null, currentBitmap=null, composeOperation=null)"
    }

    // All of its values are always null, so every instance is equal to every other one.
    class DetachFit : DetachAction() {
        /** Runs once the fitted picture is back in the editor. */
        val initStateCallback: () -> Unit = {}

        override fun equals(other: Any?): Boolean = this === other || other is DetachFit

        override fun hashCode(): Int = 0

        override fun toString(): String =
            "DetachFit(bitmapForAnimation=null, currentBitmap=null, composeOperation=null)"
    }

    data class DetachDrawing(
        val bitmap: Bitmap?,
        val originalBitmap: Bitmap?,
        val drawingOperation: DrawingOperation?
    ) : DetachAction()

    data class DetachBlur(val bitmap: Bitmap?) : DetachAction()
    data class DetachCrop(val bitmap: Bitmap?) : DetachAction()
    /**
     * A data object gives one shared instance, with equals and toString generated.
     */
    data object DetachLookup : DetachAction()
    data class DetachGpu(val bitmap: Bitmap?) : DetachAction()
}
