package app.layout

import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import com.lanbetec.photo.puzzle.Line
import com.lanbetec.photo.puzzle.PuzzleLayout

/**
 * A collage template whose areas follow its pictures ([drawables]) instead of fixed fractions:
 * the subclass measures the pictures in [onMeasure] (one rect per picture, for the given view
 * size) and cuts the outer rectangle to those rects in [rescale]. Every [setOuterBounds] measures
 * at the new outer size ([PuzzleSize]) and cuts again, so the layout fits any bounds; [refresh]
 * does it again at the same bounds after the pictures changed.
 */
abstract class BasePuzzleLayout : PuzzleLayout() {

    /** The direction of the cut lines between the pictures. */
    abstract val direction: Line.Direction

    /** The largest length a picture may take along the line, in pixels. */
    abstract val maxRatio: Float

    /** The pictures, one area each, in order. */
    abstract val drawables: ArrayList<Drawable>

    /** The current outer rectangle, as last given to [setOuterBounds]. */
    @Suppress("PropertyName")
    protected val PuzzleSize = RectF()

    /** Measures the pictures for a view of the given measure specs; returns the rect they take. */
    abstract fun onMeasure(widthSpec: Int, heightSpec: Int): RectF

    /** Cuts the outer rectangle to the measured pictures. */
    abstract fun rescale()

    /** Swaps the pictures at [i] and [j], or puts [addDrawable] at [i] when both are the same. */
    abstract fun swapPieces(i: Int, j: Int, addDrawable: BitmapDrawable?)

    override fun setOuterBounds(bounds: RectF) {
        PuzzleSize.set(bounds)
        super.setOuterBounds(bounds)
    }

    override fun layout() {
        onMeasure(
            View.MeasureSpec.makeMeasureSpec(PuzzleSize.width().toInt(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(PuzzleSize.height().toInt(), View.MeasureSpec.EXACTLY)
        )
        rescale()
    }

    /**
     * Cuts the area that follows cut line [lineIndex] (-1: the first area) by a line of
     * [direction] at [ratio] of its length: the part before the line keeps a picture, the rest
     * stays for the next ones.
     */
    protected fun adjustLine(lineIndex: Int, direction: Line.Direction, ratio: Float) {
        addLine(lineIndex + 1, direction, ratio)
    }

    /** Measures and cuts again at the current outer bounds. */
    fun refresh() {
        if (PuzzleSize.isEmpty) return
        setOuterBounds(RectF(PuzzleSize))
    }
}
