/*
 * Holds the blur effect as one of three states: Disabled, or a round or line state that carries a
 * progress value and a bitmap.
 */
package com.bramerel.edit.neweditor.blureffect

import android.graphics.Bitmap

sealed class BlurEffectState {
    object Disabled : BlurEffectState()

    class RoundState(
        val progress: Int,
        val bitmap: Bitmap
    ) : BlurEffectState() {

        /**
         * Equal only to another RoundState with an equal bitmap and the same progress. A LineState
         * with the same fields is never equal because of the type check.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RoundState) return false
            if (bitmap != other.bitmap) return false
            return progress == other.progress
        }

        /**
         * Uses the same fields as equals, e.g. bitmap hash 7 and progress 5 give 7 * 31 + 5 = 222.
         */
        override fun hashCode(): Int = bitmap.hashCode() * 31 + progress

        override fun toString(): String = "Round(bitmap=$bitmap, progress=$progress)"
    }

    class LineState(
        val progress: Int,
        val bitmap: Bitmap
    ) : BlurEffectState() {

        /**
         * Mirrors RoundState.equals: a RoundState with the same bitmap and progress is never equal
         * to a LineState.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LineState) return false
            if (bitmap != other.bitmap) return false
            return progress == other.progress
        }

        override fun hashCode(): Int = bitmap.hashCode() * 31 + progress

        override fun toString(): String = "Line(bitmap=$bitmap, progress=$progress)"
    }
}
