package phone.cleaner.cache.junk.data

import android.content.initializer.KotprefInitProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The junk cleaner's remembered sizes, kept in the "junk_cache_data" store once the app's init provider ran. */
@RunWith(RobolectricTestRunner::class)
class JunkCacheSettingsTest {

    @Test
    fun aCleanedSizeIsStoredAndReadBack() {
        Robolectric.setupContentProvider(KotprefInitProvider::class.java)
        JunkCacheSettings.cleanSize = 4096L
        // The write runs on the store's own scope; the read sees it once that write is done.
        val until = System.currentTimeMillis() + 10_000
        while (JunkCacheSettings.cleanSize != 4096L && System.currentTimeMillis() < until) Thread.sleep(20)
        assertEquals(4096L, JunkCacheSettings.cleanSize)
    }
}
