@file:JvmName("TfKt")

package tf

import android.graphics.Point

/** A one-path list, for the calls that take a batch of paths. */
fun listOfPaths(path: String): ArrayList<String> = arrayListOf(path)

/**
 * The size as "width x height (megapixels MP)", the megapixels to one decimal: 1920 x 1080
 * gives "1920 x 1080 (2.1MP)" (the same text as app.stats.MediaHelpers' toResolutionString).
 */
fun Point.formatAsResolution(): String {
    val megapixels = Math.round(x * y / 1E06F * 10) / 10.0F
    return "$x x $y ($megapixels" + "MP)"
}
