package app.cache.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The size a decoded photo is scaled to so that it fits the requested bounds. */
@RunWith(RobolectricTestRunner::class)
class BitmapUtilsTest {

    @Test
    fun aPhotoWiderThanItsBoundsOnlyIsScaledDownToFitThem() {
        val size = computeScaledSize(900, 1000, 800, 1200)
        assertEquals(800, size.width)
        assertEquals(888, size.height)
    }
}
