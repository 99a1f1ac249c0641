package phone.cleaner.cache.junk.clean

import android.app.Application
import android.content.ContentValues
import android.content.initializer.KotprefInitProvider
import android.content.res.Resources
import android.os.Environment
import android.os.Looper
import android.os.UserHandle
import android.os.storage.StorageManager
import androidx.lifecycle.viewModelScope
import app.holder.AppHolder
import app.sizeselect.ApkJunk
import app.sizeselect.AppCacheJunk
import app.sizeselect.JunkCategory
import app.sizeselect.JunkChild
import app.util3.ActivityStack
import appcontext.AppContextHolder
import beans.CacheEntry
import crypto.TextCipher
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.VaultFileScreenTest
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowResources
import org.robolectric.shadows.StorageVolumeBuilder
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector
import phone.cleaner.cache.junk.app.CacheDbHelper
import java.io.File

/**
 * The deep clean: the scan that DCScanActivity starts sorts the junk it finds into categories, and
 * the clean deletes what they hold selected; first the count of files about to be deleted.
 */
@RunWith(RobolectricTestRunner::class)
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

    /** The app's texts, with a stand-in for the string ids that its resource table lacks (the scan's titles and log tag). */
    @Implements(Resources::class)
    class AnyTextResources : ShadowResources() {
        @RealObject
        private lateinit var real: Resources

        @Implementation
        fun getText(id: Int): CharSequence =
            try { reflector(Text::class.java, real).getText(id) } catch (e: Resources.NotFoundException) { "#$id" }

        /** Colours whose ids are hidden read as 0 (as VaultFileScreenTest.AnyColor; the deep clean's screens read some). */
        @Implementation
        fun getColor(id: Int, theme: Resources.Theme?): Int =
            try { reflector(VaultFileScreenTest.AnyColor.Colors::class.java, real).getColor(id, theme) } catch (e: Resources.NotFoundException) { 0 }

        @ForType(Resources::class)
        interface Text {
            @Direct
            fun getText(id: Int): CharSequence
        }
    }

    @Test
    @Config(application = App::class, shadows = [AnyTextResources::class])
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun anAppsCacheOnTwoStorageRootsIsOneEntryWithTheFoldersOfBoth() {
        runCatching { RuntimeEnvironment.getApplication() }
        Robolectric.setupContentProvider(KotprefInitProvider::class.java)
        val app: Application = AppHolder.app
        forgetTheRuleDatabase()
        // An SD card beside the internal storage, each with a cache folder of the app.
        val sd = File(app.cacheDir, "sd").apply { mkdirs() }
        shadowOf(app.getSystemService(StorageManager::class.java)).addStorageVolume(
            StorageVolumeBuilder("sd", sd, "SD", UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED).build())
        val data = "Android/data/${app.packageName}"
        for (root in listOf(Environment.getExternalStorageDirectory(), sd)) {
            File(root, "$data/cache/c.bin").apply { parentFile!!.mkdirs(); writeBytes(ByteArray(13)) }
        }
        CacheDbHelper.getInstance(app).use {
            val id = insert("a", null, ContentValues().apply { put("b", app.packageName) })
            insert("a", null, ContentValues().apply {
                put("b", TextCipher.encrypt("/$data/cache", "42W#RE>KWDRMaFy;")); put("c", "cache")
                put("d", 1); put("e", 1); put("f", id)
            })
        }

        val viewModel = JunkScanViewModel()
        var reported: Long? = null
        viewModel.startScan(30000, false) { reported = it }
        val until = System.currentTimeMillis() + 20_000
        while (reported == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val apps = viewModel.junkDataSource.junkCategoryThree.items.map { it as AppCacheJunk }
        assertEquals(listOf(app.packageName), apps.map { it.pkg })
        assertEquals(2, apps[0].children.count { it.selected })
    }

    /** The rule database helper is kept per process, on the storage of the test that first opened it. */
    @After
    fun forgetTheRuleDatabase() {
        CacheDbHelper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AppContextHolder.application = null
    }

    @Test
    @Config(application = App::class, shadows = [AnyTextResources::class])
    @LazyApplication(LazyApplication.LazyLoad.ON)
    fun theScanFindsTheJunkFilesAndTheCleanOfItsSelectionDeletesThem() {
        // App.onCreate stops at a string np.NPFog hides, after it set AppHolder.app (which the scan's end reads).
        runCatching { RuntimeEnvironment.getApplication() }
        Robolectric.setupContentProvider(KotprefInitProvider::class.java)
        val app: Application = AppHolder.app
        forgetTheRuleDatabase()
        val root = Environment.getExternalStorageDirectory()
        fun file(path: String, size: Int) = File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }
        val junk = listOf(file("Download/old.log", 3), file("t.tmp", 5), file("a.apk", 7), file("a/b/c/ok.xlog", 11))
        val data = "Android/data/${app.packageName}"
        val appCache = listOf(file("$data/cache/c.bin", 13), file("$data/logs/l.txt", 17))
        val kept = listOf(
            file("Download/old.txt", 1), file("OLD.LOG", 1), file("a/b/c/d/e/deep.log", 1),
            file("Android/x.log", 1), file("$data/files/f.log", 1),
        )
        // The app's rows in the cache rules: the app itself, and a cache folder of its own.
        CacheDbHelper.getInstance(app).use {
            val id = insert("a", null, ContentValues().apply { put("b", app.packageName) })
            insert("a", null, ContentValues().apply {
                put("b", TextCipher.encrypt("/$data/cache", "42W#RE>KWDRMaFy;")); put("c", "cache")
                put("d", 1); put("e", 1); put("f", id)
            })
        }

        val viewModel = JunkScanViewModel()
        var reported: Long? = null
        viewModel.startScan(30000, false) { reported = it }
        val until = System.currentTimeMillis() + 20_000
        while (reported == null && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val model = viewModel.junkDataSource
        fun found(category: JunkCategory) = category.items.map { File(it.path).name to it.size }.toSet()
        assertEquals(setOf("old.log" to 3L, "t.tmp" to 5L, "ok.xlog" to 11L), found(model.junkCategoryFive))
        assertEquals(setOf("a.apk" to 7L), found(model.dataCategory))
        val apps = model.junkCategoryThree.items.map { it as AppCacheJunk }
        assertEquals(listOf(app.packageName), apps.map { it.pkg })
        // A folder's size counts the folder's own length too.
        val folders = appCache.map { it.parentFile!!.name to it.parentFile!!.length() + it.length() }
        assertEquals(folders.toSet(), apps[0].children.filter { it.selected }.map { File(it.path).name to it.size }.toSet())
        assertTrue(listOf(model.junkCategoryOne, model.junkCategoryTwo, model.junkCategoryFour, model.junkCategorySeven).all { it.items.isEmpty() })
        assertEquals(26L + folders.sumOf { it.second }, reported)

        // The clean button hands the categories on, and the clean deletes what they hold selected.
        JunkCleanManager.update(model.categories)
        assertEquals(6, JunkCleanManager.checkedCount())
        // The clean's texts come from the top open activity: one that another test left open has its resources' shadow.
        ActivityStack.activities.clear()
        val cleaner = JunkCleanViewModel()
        cleaner.viewModelScope.launch(block = JunkCleanViewModelCleanClosure(JunkSelectionHolder.groups, cleaner, app))
        val cleanUntil = System.currentTimeMillis() + 20_000
        while (cleaner.isCleaning.value != true && System.currentTimeMillis() < cleanUntil) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(listOf<File>(), (junk + appCache).filter { it.exists() })
        assertTrue(kept.all { it.exists() })
    }
}
