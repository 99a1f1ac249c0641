package util

import android.graphics.drawable.Drawable

/** Drawable sizing for the PIN pad's delete key. */
object CoroutineLauncher {

    /**
     * [drawable] with its bounds set to [width] x [height], as setCompoundDrawables needs; a
     * size of 0 or less takes the drawable's own size on that side. Null when [drawable] is null.
     */
    @JvmStatic
    fun resizeDrawable(drawable: Drawable?, width: Int, height: Int): Drawable? {
        if (drawable == null) return null
        val w = if (width > 0) width else drawable.intrinsicWidth
        val h = if (height > 0) height else drawable.intrinsicHeight
        drawable.setBounds(0, 0, w.coerceAtLeast(0), h.coerceAtLeast(0))
        return drawable
    }
}
