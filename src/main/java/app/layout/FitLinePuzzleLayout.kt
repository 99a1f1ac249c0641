/*
 * Lays its drawables out in one strip and returns the strip's bounds. In VERTICAL mode pieces sit
 * side by side, each scaled to the full available height; in HORIZONTAL mode they stack, each
 * scaled to the full width. onMeasure fills rects in drawable order, while a LineHelper tracks the
 * smallest cross size so that every piece can be re-cut to a common one. rescale then turns those
 * rect sizes into fractions for adjustLine, and swapPieces keeps drawables and rects paired by
 * index.
 */
package app.layout

import android.annotation.SuppressLint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.lanbetec.photo.puzzle.Line
import java.util.Collections
import kotlin.math.max
import kotlin.math.min

class FitLinePuzzleLayout(
    dw: ArrayList<Drawable>,
    mOrientation: Line.Direction
) : BasePuzzleLayout() {

    override val direction: Line.Direction = mOrientation

    /**
     * Int.MAX_VALUE as a float is so large that the capped branches in onMeasure are reached only
     * for extreme ratios, such as Infinity when an intrinsic side is 0.
     */
    override val maxRatio: Float = Int.MAX_VALUE.toFloat()

    override val drawables: ArrayList<Drawable> = arrayListOf()

    /**
     * Measured piece bounds, one per drawable and in the same order. The list stays empty until
     * onMeasure runs.
     */
    private val rects = arrayListOf<Rect>()

    /**
     * The pieces are copied into a list owned by the layout, so swaps and replacements leave the
     * caller's list untouched.
     */
    init {
        drawables.addAll(dw)
    }

    override fun swapPieces(i: Int, j: Int, addDrawable: BitmapDrawable?) {
        if ((i !in drawables.indices) || (j !in drawables.indices)) {
            // index is invalid
            return
        }

        // With the same index and a drawable, that piece is replaced and its stale rects are
        // dropped for onMeasure to rebuild, but refresh is not called. With the same index and
        // null, nothing happens.
        if (i == j) {
            if (addDrawable != null) {
                drawables[i] = addDrawable
                rects.clear()
            }
        } else {
            java.util.Collections.swap(drawables, i, j)
            // Rects, once measured, are swapped alongside drawables so each index still pairs a
            // piece with its rect.
            if (i in rects.indices && j in rects.indices) {
                Collections.swap(rects, i, j)
            }
            // refresh() measures and cuts anew at the same bounds (reset and rescale included).
            refresh()
        }
    }

    /**
     * Walks the measured rects along the strip and passes each piece's share of the length still
     * unsplit to adjustLine, always using the last index of lines.
     */
    override fun rescale() {

        val sideLength =
            if (direction == Line.Direction.VERTICAL) PuzzleSize.width() else PuzzleSize.height()

        // The strip length is truncated to an Int so that it can be compared exactly with the
        // integer rect sizes.
        var remain = sideLength.toInt()
        for (rect in rects) {
            val size = when (direction) {
                Line.Direction.VERTICAL -> rect.width()
                Line.Direction.HORIZONTAL -> rect.height()
            }
            // Example: with a width of 300 and widths 100 and 200, the first call gets 100/300 ≈
            // 0.33 and remain becomes 200. The second piece equals remain, so no further line is
            // adjusted.
            if (remain == size) break
            adjustLine(lines.size - 1, direction, size.toFloat() / remain)
            remain -= size
        }
    }

    /**
     * Builds one rect per drawable, re-cuts them to a common cross size if needed, and returns the
     * span from the first rect to the last.
     */
    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthSpec: Int, heightSpec: Int): RectF {
        val width = View.MeasureSpec.getSize(widthSpec).toFloat()
        val height = View.MeasureSpec.getSize(heightSpec).toFloat()

        // The early return happens before rects is cleared, so rects from any earlier measure are
        // kept.
        if (drawables.isEmpty()) {
            return RectF(0f, 0f, 0f, 0f)
        }

        rects.clear()

        // Holds the far x and y edges of the previous rect; the next piece starts at offset[0] in
        // VERTICAL mode or at offset[1] in HORIZONTAL mode.
        var offset = floatArrayOf(0f, 0f)

        val helper = if (direction == Line.Direction.VERTICAL) {
            VerticalHelper(height)
        } else {
            HorizontalHelper(width)
        }

        drawables.forEach {
            val dw = it.intrinsicWidth
            val dh = it.intrinsicHeight
            val currRect = if (direction == Line.Direction.VERTICAL) {
                val left = offset[0]

                val sideLength = dh.toFloat()
                val dimension = dw.toFloat()
                // Gives the width at full height. For example, a 400x200 drawable with a height of
                // 600 gives 400 / (200 / 600) = 1200.
                val ratio = dimension / (sideLength / height)
                val top: Float
                if (ratio > maxRatio) {
                    val bottom = dimension / maxRatio * sideLength
                    top = (height - bottom) / 2
                    offset[1] = top + bottom
                    offset[0] = left + maxRatio
                } else {
                    top = 0f
                    offset[1] = height
                    offset[0] = left + ratio
                }
                // The float edges are truncated to Int, so neighbouring pieces can lose a fraction
                // of a pixel.
                Rect(
                    left.toInt(),
                    top.toInt(),
                    offset[0].toInt(),
                    offset[1].toInt()
                )
            } else {
                val top = offset[1]
                val sideLength = dw.toFloat()
                val dimension = dh.toFloat()
                // Gives the height at full width. For example, a 250x100 drawable with a width of
                // 500 gives 100 / (250 / 500) = 200.
                val ratio = dimension / (sideLength / width)
                val left: Float

                if (ratio > maxRatio) {
                    val right = dimension / maxRatio * sideLength
                    left = (width - right) / 2
                    offset[0] = left + right
                    offset[1] = top + maxRatio
                } else {
                    left = 0f
                    offset[0] = width
                    offset[1] = top + ratio
                }

                Rect(left.toInt(), top.toInt(), offset[0].toInt(), offset[1].toInt())
            }
            // Keeps the smallest cross size seen so far, which the check below compares with the
            // available size.
            helper.shrinkRemaining(currRect)
            rects.add(currRect)
        }

        // Uncapped rects span the whole cross size, so remaining falls below initial only when
        // some rect came out shorter. Every piece is then re-cut at that smaller size.
        if (helper.remaining < helper.initial) { // not a whole rows/columns
            rects.clear()
            val tempRects = arrayListOf<Rect>()

            var p = 0
            // bound fixes the shared cross size for all the re-cut rects.
            helper.bound = 0 + helper.remaining
            drawables.forEach {
                val dw = it.intrinsicWidth
                val dh = it.intrinsicHeight
                // Example in VERTICAL mode: with remaining at 300, a 400x200 drawable gets a scale
                // of 200/300, so nextOffset advances p by 400 / (2/3) = 600.
                val ratio = helper.computeScale(dw, dh)
                val np = helper.nextOffset(p, ratio, dw, dh)
                tempRects.add(helper.createRect(p, np))
                p = np
            }
            rects.addAll(tempRects)
        }

        // rects is not empty here, because drawables was checked for emptiness above and each
        // drawable added a rect.
        val lastRect = rects.last()

        val rectF = if (direction == Line.Direction.VERTICAL) {
            RectF(
                rects.first().left.toFloat(),
                rects.first().top.toFloat(),
                lastRect.right.toFloat(),
                max(lastRect.bottom.toFloat(), helper.remaining)
            )
        } else {
            RectF(
                rects.first().left.toFloat(),
                rects.first().top.toFloat(),
                max(lastRect.right.toFloat(), helper.remaining),
                lastRect.bottom.toFloat()
            )
        }

        return rectF
    }

    /**
     * initial is the available cross size, remaining is the smallest cross size measured, and
     * bound is the cross size used when re-cutting.
     */
    private abstract class LineHelper(val initial: Float) {
        var remaining: Float = initial

        var bound = 0f

        abstract fun nextOffset(p: Int, ratio: Float, dw: Int, dh: Int): Int

        abstract fun computeScale(dw: Int, dh: Int): Float

        abstract fun createRect(p: Int, np: Int): Rect

        abstract fun shrinkRemaining(currRect: Rect)
    }

    /**
     * Stacks pieces downward: p and np are y offsets, and every rect spans x from 0 to bound.
     */
    private class HorizontalHelper(initial: Float) : LineHelper(initial) {

        override fun nextOffset(p: Int, ratio: Float, dw: Int, dh: Int): Int {
            return p + (dh / ratio).toInt()
        }

        override fun computeScale(dw: Int, dh: Int): Float {
            return (dw / remaining)
        }

        override fun createRect(p: Int, np: Int): Rect {
            return Rect(0, p, bound.toInt(), np)
        }

        override fun shrinkRemaining(currRect: Rect) {
            remaining = min(currRect.width().toFloat(), remaining)
        }
    }

    /**
     * Places pieces left to right: p and np are x offsets, and every rect spans y from 0 to bound.
     */
    private class VerticalHelper(initial: Float) : LineHelper(initial) {

        override fun nextOffset(p: Int, ratio: Float, dw: Int, dh: Int): Int {
            return p + (dw / ratio).toInt()
        }

        override fun computeScale(dw: Int, dh: Int): Float {
            return ((dh / remaining))
        }

        override fun createRect(p: Int, np: Int): Rect {
            return Rect(p, 0, np, bound.toInt())
        }

        override fun shrinkRemaining(currRect: Rect) {
            remaining = min(currRect.height().toFloat(), remaining)
        }
    }
}
