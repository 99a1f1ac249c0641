package stickers

import android.graphics.PointF
import android.util.Size

/** Picks where a new sticker of [addSize] goes inside an element of [elSize]; the top-left corner. */
interface PlacementProvider {
    fun findPlacement(addSize: Size, elSize: Size): PointF
}
