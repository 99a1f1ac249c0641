package app.sizeselect

import beans.CacheEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** A junk list category's check boxes: the selected size it shows and its all (1), none (0) or some (2) state. */
class JunkCategoryTest {

    @Test
    fun checkingItemsKeepsTheSelectedSizeAndTheCategoryState() {
        val category = JunkCategory(false, 5, "junk", false)
        // An apk whose app is gone starts checked; one still installed does not.
        val stray = ApkJunk("/s/a.apk", "a", 10, "p.a", true)
        val installed = ApkJunk("/s/b.apk", "b", 20, "p.b", false)
        val app = AppCacheJunk("p.c", "c", "/s/Android/data/p.c/cache")
        app.addChild(JunkChild(CacheEntry("x", "/s/Android/data/p.c/cache/x", 5)).apply { selected = true })
        app.addChild(JunkChild(CacheEntry("y", "/s/Android/data/p.c/cache/y", 7)))
        listOf(stray, installed, app).forEach { category.addItem(it) }
        assertEquals(10L, category.selectedSize)

        category.setItemSelected(installed, true)
        category.setItemSelected(installed, true)
        assertEquals(30L, category.selectedSize)
        // The app's children are one checked, one not: the category is partly checked.
        assertEquals(2, category.mSelectState)

        category.selectAll(true)
        assertEquals(42L, category.selectedSize)
        assertTrue(app.children.all { it.selected })
        category.setItemSelected(stray, false)
        assertEquals(32L, category.selectedSize)
        category.setItemSelected(installed, false)
        category.selectAll(false)
        assertEquals(0L, category.selectedSize)
        assertEquals(0, category.mSelectState)
    }
}
