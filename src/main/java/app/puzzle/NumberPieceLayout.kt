package app.puzzle

import com.lanbetec.photo.puzzle.Line
import com.lanbetec.photo.puzzle.PuzzleLayout
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.sqrt

/**
 * A collage template of [pieceCount] pictures set out in straight rows (even themes) or columns
 * (odd themes). The themes of a count are the ways to share its pictures out over the rows, the
 * most even first: for 4 pictures theme 0 is two rows of two, theme 1 two columns of two, and so
 * on. A theme past the last way starts again from the first.
 */
abstract class NumberPieceLayout(val theme: Int, val pieceCount: Int) : PuzzleLayout() {

    /** How many pictures each row (or column) of this theme holds, top to bottom (left to right). */
    val split: IntArray by lazy {
        val ways = splits(pieceCount)
        ways[(theme / 2) % ways.size]
    }

    /** True when the pictures stand in rows, false when they stand in columns. */
    val inRows: Boolean
        get() = theme % 2 == 0

    override fun layout() {
        val count = split.size
        val across = if (inRows) Line.Direction.HORIZONTAL else Line.Direction.VERTICAL
        // Cut the whole area into equal bands: band i is cut off the rest, which stays after it.
        for (i in 0 until count - 1) {
            addLine(i, across, 1f / (count - i))
        }
        // Then share each band out; the last band first, so the earlier positions stay put.
        for (band in count - 1 downTo 0) {
            val pictures = split[band]
            if (pictures > 1) {
                if (inRows) cutAreaEqualPart(band, 0, pictures - 1) else cutAreaEqualPart(band, pictures - 1, 0)
            }
        }
    }

    companion object {
        /**
         * The ways to share [n] pictures over bands of at most `ceil(sqrt(n)) + 1` pictures and
         * at most as many bands: the most even first, then the ones whose band count is nearest
         * to the square root of n.
         */
        @JvmStatic
        fun splits(n: Int): List<IntArray> {
            if (n <= 1) return listOf(intArrayOf(1))
            val limit = maxOf(3, ceil(sqrt(n.toDouble())).toInt() + 1)
            val found = ArrayList<IntArray>()
            fun collect(left: Int, parts: ArrayList<Int>) {
                if (left == 0) {
                    found.add(parts.toIntArray())
                    return
                }
                if (parts.size == limit) return
                for (p in 1..minOf(left, limit)) {
                    parts.add(p)
                    collect(left - p, parts)
                    parts.removeAt(parts.size - 1)
                }
            }
            collect(n, ArrayList())
            val root = sqrt(n.toDouble())
            return found.sortedWith(
                compareBy<IntArray>({ it.max() - it.min() }, { abs(it.size - root) }, { it.size })
                    .thenComparator { a, b -> a.joinToString(",").compareTo(b.joinToString(",")) }
            )
        }
    }
}
