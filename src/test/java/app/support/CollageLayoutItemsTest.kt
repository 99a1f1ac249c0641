/*
 * For each picture count, checks the number of collage templates StoryTaskState offers. It also
 * checks that every template splits a 300 by 400 frame into exactly that many pieces.
 */
package app.support

import android.graphics.RectF
import com.lanbetec.photo.puzzle.PuzzleLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The collage templates offered for a number of pictures: how many, and each one cut into that many pieces. */
@RunWith(RobolectricTestRunner::class)
class CollageLayoutItemsTest {

    @Test
    fun eachPictureCountGetsItsTemplatesAndEveryTemplateSharesTheWholeFrameIntoThatManyPieces() {
        // Picture count to the expected number of templates; for example, 4 pictures give 15
        // templates.
        val offered = mapOf(1 to 6, 3 to 8, 4 to 15, 10 to 9, 20 to 5, 25 to 2)
        for ((pictures, templates) in offered) {
            val layouts = StoryTaskState.createLayoutItems(pictures).map { it as PuzzleLayout }
            assertEquals("templates of $pictures", templates, layouts.size)
            for (layout in layouts) {
                // The bounds are set before any area is read, so the areas are measured in this
                // frame.
                layout.setOuterBounds(RectF(0f, 0f, 300f, 400f))
                assertEquals("pieces of $pictures", pictures, layout.areaCount())
                // Adds up each piece's width times height.
                val covered = (0 until layout.areaCount()).sumOf { i ->
                    layout.getArea(i).let { (it.right() - it.left()) * (it.bottom() - it.top()).toDouble() }
                }
                // The pieces must add up to the frame's 120000, within 1 for float rounding.
                assertEquals(300.0 * 400.0, covered, 1.0)
            }
        }
    }
}
