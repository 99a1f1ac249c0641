package com.lanbetec.photo.puzzle

import android.graphics.PointF
import android.graphics.RectF

/**
 * The template of a collage: a rectangle cut by straight lines into areas, one picture to an
 * area. A subclass says in [layout] how it cuts, with [addLine], [cutAreaEqualPart] and
 * [addCross]; the cuts are kept as fractions of the area they cut, so the same template fits any
 * outer size (see [setOuterBounds]).
 *
 * Areas are kept in reading order (top to bottom, then left to right), so area i takes picture i.
 */
abstract class PuzzleLayout {

    private val outerRect = RectF()
    private val areaRects = ArrayList<RectF>()
    private val lineList = ArrayList<Line>()
    private val outerLineList = ArrayList<Line>()

    /** Gap between areas and around the edge, in pixels; each area is inset by half of it. */
    var padding: Float = 0f
        set(value) {
            field = value
            refreshAreas()
        }

    /** Corner radius of each area, in pixels. */
    var radius: Float = 0f

    /** Colour behind the areas, that shows in the gaps. */
    var color: Int = -1

    private val areaList = ArrayList<Area>()

    /** Cuts the outer rectangle into areas. Runs on every [setOuterBounds]. */
    abstract fun layout()

    /** Sets the outer rectangle and cuts it again. */
    open fun setOuterBounds(bounds: RectF) {
        reset()
        outerRect.set(bounds)
        outerLineList.clear()
        outerLineList.add(LineSegment(PointF(bounds.left, bounds.top), PointF(bounds.right, bounds.top), Line.Direction.HORIZONTAL))
        outerLineList.add(LineSegment(PointF(bounds.left, bounds.bottom), PointF(bounds.right, bounds.bottom), Line.Direction.HORIZONTAL))
        outerLineList.add(LineSegment(PointF(bounds.left, bounds.top), PointF(bounds.left, bounds.bottom), Line.Direction.VERTICAL))
        outerLineList.add(LineSegment(PointF(bounds.right, bounds.top), PointF(bounds.right, bounds.bottom), Line.Direction.VERTICAL))
        areaRects.add(RectF(bounds))
        layout()
        sortAreas()
        refreshAreas()
    }

    fun width(): Float = outerRect.width()

    fun height(): Float = outerRect.height()

    /** The outer rectangle as an area. */
    val outerArea: Area
        get() = RectArea(RectF(outerRect), 0f)

    fun areaCount(): Int = areaList.size

    fun getArea(index: Int): Area = areaList[index]

    /** The areas in reading order. */
    val areas: List<Area>
        get() = areaList

    /** The inner cut lines, in the order they were made. */
    val lines: List<Line>
        get() = lineList

    /** The four edges of the outer rectangle. */
    val outerLines: List<Line>
        get() = outerLineList

    /** Forgets every cut, leaving no areas until the next [setOuterBounds]. */
    open fun reset() {
        areaRects.clear()
        areaList.clear()
        lineList.clear()
    }

    /**
     * Cuts area [position] in two by a line at [ratio] of its height (HORIZONTAL line: top and
     * bottom parts) or of its width (VERTICAL line: left and right parts). The first part keeps
     * the position; the second comes right after it.
     */
    protected fun addLine(position: Int, direction: Line.Direction, ratio: Float): List<RectF> {
        val rect = areaRects[position]
        val r = ratio.coerceIn(0f, 1f)
        val first: RectF
        val second: RectF
        if (direction == Line.Direction.HORIZONTAL) {
            val y = rect.top + rect.height() * r
            first = RectF(rect.left, rect.top, rect.right, y)
            second = RectF(rect.left, y, rect.right, rect.bottom)
            lineList.add(LineSegment(PointF(rect.left, y), PointF(rect.right, y), direction))
        } else {
            val x = rect.left + rect.width() * r
            first = RectF(rect.left, rect.top, x, rect.bottom)
            second = RectF(x, rect.top, rect.right, rect.bottom)
            lineList.add(LineSegment(PointF(x, rect.top), PointF(x, rect.bottom), direction))
        }
        areaRects[position] = first
        areaRects.add(position + 1, second)
        return listOf(first, second)
    }

    /**
     * Cuts area [position] into an even grid of [hSize] horizontal lines by [vSize] vertical
     * lines, giving (hSize + 1) * (vSize + 1) areas in reading order in its place.
     */
    protected fun cutAreaEqualPart(position: Int, hSize: Int, vSize: Int): List<RectF> {
        val rect = areaRects.removeAt(position)
        val rows = hSize + 1
        val cols = vSize + 1
        val cellW = rect.width() / cols
        val cellH = rect.height() / rows
        val parts = ArrayList<RectF>(rows * cols)
        for (row in 0 until rows) {
            for (col in 0 until cols) {
                val left = rect.left + col * cellW
                val top = rect.top + row * cellH
                parts.add(RectF(left, top, left + cellW, top + cellH))
            }
        }
        for (i in 1 until rows) {
            val y = rect.top + i * cellH
            lineList.add(LineSegment(PointF(rect.left, y), PointF(rect.right, y), Line.Direction.HORIZONTAL))
        }
        for (i in 1 until cols) {
            val x = rect.left + i * cellW
            lineList.add(LineSegment(PointF(x, rect.top), PointF(x, rect.bottom), Line.Direction.VERTICAL))
        }
        areaRects.addAll(position, parts)
        return parts
    }

    /** Cuts area [position] in two both ways at the given ratios: four areas in its place. */
    protected fun addCross(position: Int, horizontalRatio: Float, verticalRatio: Float): List<RectF> {
        val rect = areaRects.removeAt(position)
        val x = rect.left + rect.width() * verticalRatio.coerceIn(0f, 1f)
        val y = rect.top + rect.height() * horizontalRatio.coerceIn(0f, 1f)
        val parts = listOf(
            RectF(rect.left, rect.top, x, y),
            RectF(x, rect.top, rect.right, y),
            RectF(rect.left, y, x, rect.bottom),
            RectF(x, y, rect.right, rect.bottom)
        )
        lineList.add(LineSegment(PointF(rect.left, y), PointF(rect.right, y), Line.Direction.HORIZONTAL))
        lineList.add(LineSegment(PointF(x, rect.top), PointF(x, rect.bottom), Line.Direction.VERTICAL))
        areaRects.addAll(position, parts)
        return parts
    }

    private fun sortAreas() {
        areaRects.sortWith(compareBy<RectF>({ it.top }, { it.left }))
    }

    /** Rebuilds the areas from the cut rectangles, inset by the current padding. */
    private fun refreshAreas() {
        areaList.clear()
        for (rect in areaRects) {
            areaList.add(RectArea(rect, padding / 2f))
        }
    }

    /** An area that is a rectangle inset on every side. */
    private class RectArea(private val rect: RectF, private val inset: Float) : Area {
        override fun left(): Float = rect.left + inset
        override fun top(): Float = rect.top + inset
        override fun right(): Float = rect.right - inset
        override fun bottom(): Float = rect.bottom - inset
        override fun toString(): String = "Area(${left()}, ${top()}, ${right()}, ${bottom()})"
    }

    /** A cut line from [start] to [end]. */
    class LineSegment(val start: PointF, val end: PointF, private val direction: Line.Direction) : Line {
        override fun direction(): Line.Direction = direction
        fun length(): Float = Math.hypot((end.x - start.x).toDouble(), (end.y - start.y).toDouble()).toFloat()
        override fun toString(): String = "Line($direction, ${start.x},${start.y} -> ${end.x},${end.y})"
    }
}
