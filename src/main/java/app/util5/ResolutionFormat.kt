/*
 * Formats a size as width x height plus megapixels to one decimal, so 4000 x 3000 gives "4000 x
 * 3000 (12.0MP)".
 */
package app.util5

import android.graphics.Point

object ResolutionFormat {

    fun formatResolution(point: Point): String {
        val width = point.x
        val height = point.y
        val megaPixels = (width * height) / 1_000_000f
        val roundedMegaPixels = Math.round(megaPixels * 10) / 10.0f
        return "$width x $height ($roundedMegaPixels" + "MP)"
    }
}
