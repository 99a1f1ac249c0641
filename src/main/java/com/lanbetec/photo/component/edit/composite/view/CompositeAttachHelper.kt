package com.lanbetec.photo.component.edit.composite.view

import android.graphics.RectF
import kotlin.random.Random

/**
 * Geometry of placing a new sticker among the stickers already on the composite picture: the
 * corner points a free box may start from, and the test whether a box overlaps any placed one.
 */
object CompositeAttachHelper {

    /** A corner point (of the frame or of a placed sticker) where a candidate box may start. */
    class Anchor(@JvmField val x: Float, @JvmField val y: Float)

    /**
     * True when [box] overlaps none of [placed]. Boxes that only share an edge do not overlap, so
     * a box may start exactly at a placed sticker's right or bottom edge.
     */
    @JvmStatic
    fun isFree(box: RectF, placed: List<RectF>): Boolean = placed.none { RectF.intersects(box, it) }

    /**
     * One try at placing a box of [box]'s size inside [area]: a random spot that keeps the box
     * inside [area], returned when it overlaps none of [placed], else an empty rect (callers try
     * again). A box larger than [area] gives an empty rect.
     */
    @JvmStatic
    fun fitInside(area: RectF, placed: List<RectF>, box: RectF): RectF {
        val w = box.width()
        val h = box.height()
        if (w <= 0f || h <= 0f || w > area.width() || h > area.height()) return RectF()
        val left = area.left + Random.nextFloat() * (area.width() - w)
        val top = area.top + Random.nextFloat() * (area.height() - h)
        val candidate = RectF(left, top, left + w, top + h)
        return if (isFree(candidate, placed)) candidate else RectF()
    }
}
