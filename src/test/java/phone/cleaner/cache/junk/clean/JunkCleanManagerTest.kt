package phone.cleaner.cache.junk.clean

import app.sizeselect.ApkJunk
import app.sizeselect.AppCacheJunk
import app.sizeselect.JunkCategory
import app.sizeselect.JunkChild
import beans.CacheEntry
import org.junit.Assert.assertEquals
import org.junit.Test

/** The deep clean's count of files about to be deleted, from the categories its scan hands over. */
class JunkCleanManagerTest {

    @Test
    fun countsEachSelectedPathOnceAcrossCategoriesAndAppCacheGroups() {
        val apks = JunkCategory(false, 0, "apks", true)
        apks.addItem(ApkJunk("/sdcard/a.apk", "a", 10, "p.a", true))
        apks.addItem(ApkJunk("/sdcard/b.apk", "b", 20, "p.b", false))
        val caches = JunkCategory(false, 1, "caches", true)
        val app = AppCacheJunk("p.c", "c", "/sdcard/Android/data/p.c/cache")
        val picked = JunkChild(CacheEntry("x", "/sdcard/Android/data/p.c/cache/x", 5)).apply { selected = true }
        app.addChild(picked)
        app.addChild(JunkChild(CacheEntry("y", "/sdcard/Android/data/p.c/cache/y", 7)))
        caches.addItem(app)
        // The same selected apk listed a second time is one file to delete.
        caches.addItem(ApkJunk("/sdcard/a.apk", "a", 10, "p.a", true))

        JunkCleanManager.update(listOf(apks, "not a category", caches))

        assertEquals(2, JunkCleanManager.checkedCount())
    }
}
