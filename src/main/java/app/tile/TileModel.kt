/*
 * Describes one tile request: the source path, its region decoder, the area to decode and the
 * sample size.
 */
package app.tile

import android.graphics.BitmapRegionDecoder
import android.graphics.Rect

class TileModel(
    val filePath: String,
    val decoder: BitmapRegionDecoder,
    val area: Rect,
    val sampleSize: Int
) {
    /**
     * Equality and the hash cover all four fields, so two requests match only when they have the
     * same path, decoder, area and sample size. The decoder is compared with its own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TileModel) return false

        if (filePath != other.filePath) return false
        if (decoder != other.decoder) return false
        if (area != other.area) return false

        return sampleSize == other.sampleSize
    }

    override fun hashCode(): Int {
        var result = filePath.hashCode()
        result = 31 * result + decoder.hashCode()
        result = 31 * result + area.hashCode()
        result = 31 * result + sampleSize
        return result
    }

    /**
     * Leaves the decoder out of the text.
     */
    override fun toString(): String {
        return "GlideTileModel(filePath='$filePath', area=$area, simpleSize=${sampleSize})"
    }
}
