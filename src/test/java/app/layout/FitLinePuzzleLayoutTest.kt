/*
 * Builds a FitLinePuzzleLayout from a 200x100 and a 100x100 drawable arranged in a vertical line.
 * It calls swapPieces twice: once before any bounds are set, and again after setOuterBounds and
 * the replacement of a piece.
 */
package app.layout

import android.graphics.Bitmap
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import com.lanbetec.photo.puzzle.Line
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The one-line collage: its pieces swap before the first measure and after a piece was replaced. */
@RunWith(RobolectricTestRunner::class)
class FitLinePuzzleLayoutTest {

    /**
     * Plain bitmap drawables that differ only in size.
     */
    private fun piece(width: Int, height: Int) = BitmapDrawable(
        RuntimeEnvironment.getApplication().resources,
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    )

    @Test
    fun piecesSwapBeforeTheFirstMeasureAndAfterAReplacement() {
        val wide = piece(200, 100)
        val square = piece(100, 100)
        val layout = FitLinePuzzleLayout(arrayListOf(wide, square), Line.Direction.VERTICAL)
        // No bounds are set yet, so the swap is checked only through the order of the drawables.
        layout.swapPieces(0, 1, null)
        assertEquals(listOf(square, wide), layout.drawables)

        layout.setOuterBounds(RectF(0f, 0f, 300f, 100f))
        // The same index twice, together with a drawable, swaps in a new 200x100 piece for piece
        // 1.
        layout.swapPieces(1, 1, piece(200, 100))
        layout.swapPieces(0, 1, null)
        // After the later swap the layout still has exactly two areas.
        assertEquals(2, layout.areaCount())
    }
}
