package util

import android.graphics.drawable.GradientDrawable
import androidx.core.content.ContextCompat
import appcontext.AppContextHolder

/**
 * The app's resources for code without a context of its own: texts, colours, and rounded
 * backgrounds built in code.
 */
object Res {
    /** The app's text for string resource [id]. */
    @JvmStatic
    fun string(id: Int): String = AppContextHolder.get().getString(id)

    /** The colour of colour resource [id], in the app's theme. */
    @JvmStatic
    fun color(id: Int): Int = ContextCompat.getColor(AppContextHolder.get(), id)

    /** A rectangle background set up by [block], e.g. `shape { cornerRadius(20f.dp); solid(c) }`. */
    @JvmStatic
    fun shape(block: Shape.() -> Unit): Shape = Shape().apply(block)

    /** A rectangle drawable under construction; [bgDrawable] is the result. */
    class Shape {
        val bgDrawable: GradientDrawable = GradientDrawable().apply { shape = GradientDrawable.RECTANGLE }

        /** Rounds every corner by [radius] pixels. */
        fun cornerRadius(radius: Int) {
            bgDrawable.cornerRadius = radius.toFloat()
        }

        /** Fills the shape with [color]. */
        fun solid(color: Int) {
            bgDrawable.setColor(color)
        }
    }
}
