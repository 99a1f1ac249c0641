/*
 * Checks SortComparator's two modes. Mode 0 orders Medium by modified time, newest first: times
 * 300, 200 and 100 give b, c, a. Mode 1 orders year-month keys in descending string order.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import org.junit.Assert.assertEquals
import org.junit.Test

class SortComparatorTest {
    private fun medium(name: String, modified: Long) =
        Medium(null, name, "/dcim/$name", "/dcim", modified, 0L, 1L, 1, 0, false)

    @Test
    fun organizeShowsTheNewestMediaFirstAndDayKeysDescending() {
        val media = listOf(medium("a.jpg", 100L), medium("b.jpg", 300L), medium("c.jpg", 200L))
        assertEquals(listOf("b.jpg", "c.jpg", "a.jpg"), media.sortedWith(SortComparator(0)).map { it.name })
        assertEquals(listOf("2024-05", "2024-03", "2023-12"),
            listOf("2024-03", "2023-12", "2024-05").sortedWith(SortComparator(1)))
    }
}
