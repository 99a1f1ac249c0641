package sticker

import android.graphics.Paint

/**
 * Stand-in: holds the [paint] a path is drawn with (ActionDispatcher case 7 draws a path on a canvas
 * with it). Nothing passes case 7, so nothing makes one.
 */
class PaintHolder(@JvmField val paint: Paint)
