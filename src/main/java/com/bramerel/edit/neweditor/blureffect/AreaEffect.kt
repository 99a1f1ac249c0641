package com.bramerel.edit.neweditor.blureffect

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RadialGradient
import android.graphics.Shader
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.sin

/**
 * Which part of the photo the blur tool keeps sharp. Auto uses the cut-out of the subject, the
 * manual mode a round area and the custom mode a straight band. Each state can draw its gray
 * mask: white where the photo stays sharp, black where the blur shows, with a soft edge between.
 *
 * Manual holds only RoundState and Custom only LineState, so a `when` over either naming
 * (Auto/Manual/Custom or Auto/RoundState/LineState) covers every state.
 */
sealed class AreaEffect {

    /** The place of this mode in the mode list (see [EffectPos]). */
    abstract val pos: Int

    /** When true, the area is blurred and the rest stays sharp. */
    abstract val inverse: Boolean

    /** Draws this state's gray mask at the given size. */
    abstract fun createMask(width: Int, height: Int): Bitmap

    /** The subject found by the cut-out stays sharp; a missing mask keeps the whole photo sharp. */
    class Auto(
        val mask: Bitmap? = null,
        override val inverse: Boolean = false
    ) : AreaEffect() {
        override val pos: Int get() = EffectPos.AI.pos

        override fun createMask(width: Int, height: Int): Bitmap {
            val out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(out)
            val source = mask
            if (source == null || source.isRecycled) {
                canvas.drawColor(if (inverse) Color.BLACK else Color.WHITE)
                return out
            }
            canvas.drawColor(Color.BLACK)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
            val matrix = Matrix().apply {
                setScale(width / source.width.toFloat(), height / source.height.toFloat())
            }
            canvas.drawBitmap(source, matrix, paint)
            if (inverse) invert(out)
            return out
        }

        override fun toString(): String = "Auto(mask=$mask, inverse=$inverse)"
    }

    /** The manual mode: a round area. */
    sealed class Manual : AreaEffect() {
        override val pos: Int get() = EffectPos.ROUND.pos
    }

    /** The custom mode: a straight band. */
    sealed class Custom : AreaEffect() {
        override val pos: Int get() = EffectPos.LINE.pos
    }

    /**
     * A circle around (centerX, centerY), in fractions of the photo's width and height, whose
     * radius is a fraction of the photo's longer side. The edge fades out over feather (a
     * fraction of the radius).
     */
    class RoundState(
        val centerX: Float = 0.5f,
        val centerY: Float = 0.5f,
        val radius: Float = 0.25f,
        val feather: Float = 0.3f,
        override val inverse: Boolean = false
    ) : Manual() {

        override fun createMask(width: Int, height: Int): Bitmap {
            val out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(out)
            val cx = centerX * width
            val cy = centerY * height
            val outer = max(1f, radius * max(width, height) * (1f + feather))
            val hard = (1f / (1f + feather)).coerceIn(0f, 1f)
            val inside = if (inverse) Color.BLACK else Color.WHITE
            val outside = if (inverse) Color.WHITE else Color.BLACK
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.shader = RadialGradient(
                cx, cy, outer,
                intArrayOf(inside, inside, outside),
                floatArrayOf(0f, hard, 1f),
                Shader.TileMode.CLAMP
            )
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            return out
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RoundState) return false
            return centerX == other.centerX && centerY == other.centerY && radius == other.radius &&
                feather == other.feather && inverse == other.inverse
        }

        override fun hashCode(): Int {
            var result = centerX.hashCode()
            result = 31 * result + centerY.hashCode()
            result = 31 * result + radius.hashCode()
            result = 31 * result + feather.hashCode()
            result = 31 * result + inverse.hashCode()
            return result
        }

        override fun toString(): String =
            "RoundState(centerX=$centerX, centerY=$centerY, radius=$radius, feather=$feather, inverse=$inverse)"
    }

    /**
     * A band through (centerX, centerY), in fractions of the photo's size, turned by angle
     * degrees (0 runs left to right). halfWidth is half the band's thickness as a fraction of the
     * photo's longer side; the edges fade out over feather (a fraction of halfWidth).
     */
    class LineState(
        val centerX: Float = 0.5f,
        val centerY: Float = 0.5f,
        val angle: Float = 0f,
        val halfWidth: Float = 0.15f,
        val feather: Float = 0.5f,
        override val inverse: Boolean = false
    ) : Custom() {

        override fun createMask(width: Int, height: Int): Bitmap {
            val out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(out)
            val cx = centerX * width
            val cy = centerY * height
            val side = max(width, height).toFloat()
            val half = max(1f, halfWidth * side)
            val reach = half * (1f + feather)
            // The gradient runs across the band, along its normal.
            val rad = Math.toRadians(angle.toDouble())
            val nx = -sin(rad).toFloat()
            val ny = cos(rad).toFloat()
            val inside = if (inverse) Color.BLACK else Color.WHITE
            val outside = if (inverse) Color.WHITE else Color.BLACK
            val hardStart = (0.5f - 0.5f * half / reach).coerceIn(0f, 0.5f)
            val hardEnd = 1f - hardStart
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.shader = LinearGradient(
                cx - nx * reach, cy - ny * reach, cx + nx * reach, cy + ny * reach,
                intArrayOf(outside, inside, inside, outside),
                floatArrayOf(0f, hardStart, hardEnd, 1f),
                Shader.TileMode.CLAMP
            )
            // A diagonal covers the photo whatever the angle.
            val diagonal = hypot(width.toFloat(), height.toFloat())
            canvas.drawRect(-diagonal, -diagonal, width + diagonal, height + diagonal, paint)
            return out
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LineState) return false
            return centerX == other.centerX && centerY == other.centerY && angle == other.angle &&
                halfWidth == other.halfWidth && feather == other.feather && inverse == other.inverse
        }

        override fun hashCode(): Int {
            var result = centerX.hashCode()
            result = 31 * result + centerY.hashCode()
            result = 31 * result + angle.hashCode()
            result = 31 * result + halfWidth.hashCode()
            result = 31 * result + feather.hashCode()
            result = 31 * result + inverse.hashCode()
            return result
        }

        override fun toString(): String =
            "LineState(centerX=$centerX, centerY=$centerY, angle=$angle, halfWidth=$halfWidth, feather=$feather, inverse=$inverse)"
    }

    companion object {
        /** Turns white to black and back, keeping alpha. */
        private fun invert(bitmap: Bitmap) {
            val pixels = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            for (i in pixels.indices) {
                val p = pixels[i]
                pixels[i] = (p and -0x1000000) or (p.inv() and 0x00FFFFFF)
            }
            bitmap.setPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        }

        /** The default state of a mode position: AI, round or line. */
        @JvmStatic
        fun forPos(pos: Int): AreaEffect = when (pos) {
            EffectPos.ROUND.pos -> RoundState()
            EffectPos.LINE.pos -> LineState()
            else -> Auto()
        }
    }
}
