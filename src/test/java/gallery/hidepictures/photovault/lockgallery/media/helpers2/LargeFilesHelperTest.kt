package gallery.hidepictures.photovault.lockgallery.media.helpers2

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Calendar

/** The cleaner's large-files card: media of 50 MB and more, counted, summed and grouped by day, newest first. */
@RunWith(RobolectricTestRunner::class)
class LargeFilesHelperTest {

    private fun day(year: Int, month: Int, date: Int, hour: Int) =
        Calendar.getInstance().apply { clear(); set(year, month, date, hour, 0) }.timeInMillis

    private fun medium(name: String, modified: Long, size: Long) =
        Medium(null, name, "/s/DCIM/$name", "/s/DCIM", modified, modified, size, 2, 0, false)

    @Test
    fun keepsFilesFromFiftyMegabytesUpGroupedByDayNewestFirst() {
        val mb = 1024L * 1024
        val media = arrayListOf(
            medium("small.mp4", day(2020, 2, 1, 10), 50 * mb - 1),
            medium("edge.mp4", day(2020, 2, 1, 9), 50 * mb),
            medium("big.mp4", day(2021, 5, 7, 8), 3_000 * mb),
            medium("same-day.mp4", day(2020, 2, 1, 23), 60 * mb),
        )

        val (count, total, rows) = LargeFilesHelper(RuntimeEnvironment.getApplication()).getLargeFiles(media).dataAny

        assertEquals(3, count)
        // 3,000 MB alone passes Int's range: the sum is kept as a Long.
        assertEquals(3_110 * mb, total)
        val layout = rows.map { if (it is ThumbnailSection) "#" + it.childKeys.size else (it as Medium).name }
        assertEquals(listOf("#1", "big.mp4", "#2", "edge.mp4", "same-day.mp4"), layout)
        // Each header names its day; each medium points at the header of its day.
        val headers = rows.filterIsInstance<ThumbnailSection>()
        assertTrue(headers[0].title, headers[0].title.contains("2021") && headers[1].title.contains("2020"))
        assertEquals(headers[1].title.hashCode(), (rows[3] as Medium).parentKey)
    }
}
