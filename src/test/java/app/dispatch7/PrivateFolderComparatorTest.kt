/*
 * Sorts PrivateFolder objects with PrivateFolderComparator under several flag values and compares
 * the resulting order of their sortValue strings.
 */
package app.dispatch7

import app.gallery.model.PrivateFolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrivateFolderComparatorTest {
    /**
     * The same string goes into two argument slots and the other fields stay empty or zero, so
     * only these values decide the order.
     */
    private fun folder(sortValue: String) = PrivateFolder(null, "", sortValue, 0, 0, 0, sortValue)

    private fun sorted(flags: Int, vararg values: String) =
        values.map(::folder).sortedWith(PrivateFolderComparator(flags)).map { it.sortValue }

    @Test
    fun namesSortNaturallyOrPlainAndTheReverseBitTurnsTheOrder() {
        // Flag 1 alone compares plainly and ignores case: at the fifth character '1' sorts before
        // '2'. Adding 0x8000 orders by number, so 2 comes before 10, and 0x400 turns the order
        // around.
        assertEquals(listOf("file10", "File2"), sorted(1, "File2", "file10"))
        assertEquals(listOf("File2", "file10"), sorted(1 or 0x8000, "file10", "File2"))
        assertEquals(listOf("file10", "File2"), sorted(1 or 0x8000 or 0x400, "File2", "file10"))
    }

    @Test
    fun dateAndSizeSortParseNumbersWithZeroForText() {
        // Under flag 4 the values sort as numbers, with "x" counted as 0: 0, 5, 20. Flag 2 plus
        // 0x400 gives the reverse.
        assertEquals(listOf("x", "5", "20"), sorted(4, "20", "x", "5"))
        assertEquals(listOf("20", "5", "x"), sorted(2 or 0x400, "5", "x", "20"))
    }
}
