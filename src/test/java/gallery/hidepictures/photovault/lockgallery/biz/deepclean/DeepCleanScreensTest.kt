/*
 * Runs the deep clean end to end: files are written to external storage, an app-cache rule is
 * stored in the cache database, the scan screen is built, one file and one app cache entry are
 * unticked, and the clean starts the result screen. The shadows listed in the config replace the
 * inflate of both screens' bindings and of the list rows with plain, which builds each binding
 * from plain views. idleUntil pumps the main looper while the scan and the clean run off it. The
 * last checks compare which files survive, and the freed size shown, with sizes taken from the
 * written files.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import android.content.Context
import android.content.initializer.KotprefInitProvider
import android.os.Environment
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import android.content.ContentValues
import app.junk.ui.AppViewHolder
import app.junk.ui.JunkItemViewHolder
import app.junk.ui.SizeSelectorAdapter
import crypto.TextCipher
import phone.cleaner.cache.junk.app.CacheDbHelper
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDeepCleanResultBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityDeepCleanScanBinding
import gallery.hidepictures.photovault.lockgallery.databinding.G1JunkAppItemBinding
import gallery.hidepictures.photovault.lockgallery.databinding.G1JunkFooterBinding
import gallery.hidepictures.photovault.lockgallery.databinding.G1JunkGroupItemBinding
import gallery.hidepictures.photovault.lockgallery.databinding.G1JunkItemBinding
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivityTest
import format.SizeFormatter as FileSizeFormatter
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import phone.cleaner.cache.junk.clean.JunkCleanManagerTest

/** The deep clean through its screens: the scan's list, a file unticked, the clean button, the result's freed size. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [JunkCleanManagerTest.AnyTextResources::class, ViewPagerActivityTest.ColorLists::class, DeepCleanScreensTest.PlainScan::class,
    DeepCleanScreensTest.PlainResult::class, DeepCleanScreensTest.PlainGroupRow::class, DeepCleanScreensTest.PlainFileRow::class, DeepCleanScreensTest.PlainFooter::class, DeepCleanScreensTest.PlainAppRow::class])
/**
 * With lazy loading the application is only made on its first access, which the test forces itself
 * and wraps in runCatching.
 */
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeepCleanScreensTest {

    /**
     * plain sits in the companion so that the shadows' static inflate methods can call it without
     * an instance.
     */
    companion object {
        /** A binding of plain views (its layout's id is hidden): each of its constructor's views made from its class. */
        fun <T> plain(type: Class<T>, c: Context): T {
            // The constructor with the most parameters is taken as the one that gets the root and
            // every bound view.
            val make = type.constructors.maxBy { it.parameterCount }
            // Each parameter type is built from a (Context) constructor, and failing that from
            // (Context, AttributeSet) with a null set; a type with neither makes plain throw.
            val views = make.parameterTypes.map { t ->
                runCatching { t.getConstructor(Context::class.java).newInstance(c) }
                    .getOrElse { t.getConstructor(Context::class.java, AttributeSet::class.java).newInstance(c, null) }
            }
            // The first parameter must be a ViewGroup or this cast throws; any parameter that is
            // not a View goes to the constructor but is not added.
            val root = views[0] as ViewGroup
            // Width -1 is MATCH_PARENT and the height is a fixed 100 px, so measuring and layout
            // give each child a real size.
            views.drop(1).forEach { if (it is View) root.addView(it, ViewGroup.LayoutParams(-1, 100)) }
            // The cast holds because make is one of type's own constructors.
            @Suppress("UNCHECKED_CAST")
            return make.newInstance(*views.toTypedArray()) as T
        }
    }

    /**
     * plain puts every view directly under the root, so the scan binding's bottom sheet is moved
     * afterwards.
     */
    @Implements(ActivityDeepCleanScanBinding::class) class PlainScan { companion object {
        /**
         * Robolectric calls this in place of the binding's static inflate; the parent and the
         * attach flag are ignored, so the root is never attached to p.
         */
        @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) = plain(ActivityDeepCleanScanBinding::class.java, i.context).apply {
            // The bottom sheet sits in the coordinator, as the screen's insets and layout steps take it.
            rootLayout.removeView(bottomSheet)
            // These params carry a BottomSheetBehavior, which BottomSheetBehavior.from requires of
            // a view inside a CoordinatorLayout.
            coordinatorLayout.addView(bottomSheet, CoordinatorLayout.LayoutParams(-1, -1).apply { behavior = BottomSheetBehavior<View>() })
        } } }
    @Implements(ActivityDeepCleanResultBinding::class) class PlainResult { companion object {
        @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) = plain(ActivityDeepCleanResultBinding::class.java, i.context) } }
    /**
     * Row bindings that the scan list's adapter inflates get plain views too, so that the holders'
     * fields, such as labelText, exist when the test reads them.
     */
    @Implements(G1JunkGroupItemBinding::class) class PlainGroupRow { companion object {
        @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) = plain(G1JunkGroupItemBinding::class.java, i.context) } }
    @Implements(G1JunkItemBinding::class) class PlainFileRow { companion object {
        @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) = plain(G1JunkItemBinding::class.java, i.context) } }
    @Implements(G1JunkFooterBinding::class) class PlainFooter { companion object {
        @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) = plain(G1JunkFooterBinding::class.java, i.context) } }

    /**
     * The app row's binding holds a nested RecyclerView of that app's cache entries.
     */
    @Implements(G1JunkAppItemBinding::class) class PlainAppRow { companion object {
        @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) = plain(G1JunkAppItemBinding::class.java, i.context) } }

    /**
     * Polls for up to 20 seconds; a timeout returns quietly, so it only shows up as a failure of a
     * later assertion or `!!`.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Idling runs whatever the background work has posted to the main thread so far.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aScanWithOneFileUntickedCleansTheRestAndTheResultShowsItsSize() {
        // Forces the application's creation and swallows any exception it throws, keeping whatever
        // it set up before that.
        runCatching { RuntimeEnvironment.getApplication() }
        // Builds the provider and calls its onCreate, as the platform would at start-up.
        Robolectric.setupContentProvider(KotprefInitProvider::class.java)
        JunkCleanManagerTest().forgetTheRuleDatabase()
        val root = Environment.getExternalStorageDirectory()
        // Makes the parent folders and writes size zero bytes, so each file's length is exactly
        // size.
        fun file(path: String, size: Int) = File(root, path).apply { parentFile!!.mkdirs(); writeBytes(ByteArray(size)) }
        // old.log is unticked later and must survive; t.tmp's 5000 bytes are the only loose file
        // in the freed total.
        val kept = file("Download/old.log", 3000)
        val cleaned = file("t.tmp", 5000)
        // An app's cache among the junk: its cache folder (a rule of its own) and its logs folder.
        val app = RuntimeEnvironment.getApplication()
        val data = "Android/data/${app.packageName}"
        // Only each file's parent folder is kept: the cache folder and the logs folder.
        val appCache = listOf(file("$data/cache/c.bin", 13), file("$data/logs/l.txt", 17)).map { it.parentFile!! }
        // A folder's size is its own length plus its file's length, e.g. the cache folder's length
        // + 13.
        val sizes = appCache.associateWith { it.length() + it.listFiles()!!.sumOf { f -> f.length() } }
        CacheDbHelper.getInstance(app).use {
            // The second insert stores this row's returned id, linking the rule row to the package
            // row.
            val id = insert("a", null, ContentValues().apply { put("b", app.packageName) })
            insert("a", null, ContentValues().apply {
                put("b", TextCipher.encrypt("/$data/cache", "42W#RE>KWDRMaFy;")); put("c", "cache"); put("d", 1); put("e", 1); put("f", id)
            })
        }

        // setup() runs create, start and resume, so the scan begins on its own.
        val scan = Robolectric.buildActivity(DCScanActivity::class.java).setup().get()
        // A RecyclerView only makes child views once it is measured and laid out; 10000 px of
        // height leaves room for every row, and rows past that would not be returned.
        fun rows(): List<RecyclerView.ViewHolder> {
            val list: RecyclerView = scan.binding.junkList
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1000, 10000)
            return (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
        }
        // Null until the scan has listed a row labelled name.
        fun row(name: String) = rows().filterIsInstance<JunkItemViewHolder>().firstOrNull { it.binding.labelText.text == name }
        idleUntil { scan.mAdapter.expanded && row("old.log") != null && rows().any { it is AppViewHolder } }
        // Clicking the row unticks the file; kept.exists() checks this at the end.
        row("old.log")!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The app row lists its two cache entries; one of them unticked lowers the found size.
        val entries = rows().filterIsInstance<AppViewHolder>().single().binding.recyclerView
        assertEquals(2, entries.childCount)
        // The unticked folder is read from the adapter's data, so the test does not depend on
        // which folder is listed first.
        val keptEntry = File((entries.adapter as SizeSelectorAdapter).data[0].path)
        // Size and unit are joined, so a change in either counts.
        fun found() = "${scan.binding.sizeText.text}${scan.binding.unitText.text}"
        val before = found()
        entries.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotEquals(before, found())
        // Tapping the title starts the clean; the scan then starts the result screen, whose intent
        // is taken from the shadow below.
        scan.binding.titleText.performClick()

        // Built from the scan's own intent, so the result screen gets the scan's extras.
        val result = Robolectric.buildActivity(DCResultActivity::class.java, shadowOf(scan).nextStartedActivity).setup().get()
        idleUntil { result.getBinding().progressText.text == "100" }
        // Each cache folder must be gone exactly when it is not the unticked entry.
        assertEquals(appCache.map { it != keptEntry }, appCache.map { !it.exists() })
        assertEquals(listOf(true, false), listOf(kept.exists(), cleaned.exists()))
        // Expected freed size: 5000 bytes from t.tmp plus the size of the cleaned folder,
        // formatted with the same formatter and compared with the two text views joined.
        val freed = FileSizeFormatter.format(result, 5000 + sizes.filterKeys { it != keptEntry }.values.sum())
        assertEquals(freed.value + " " + freed.unit, "${result.getBinding().sizeValueText.text}${result.getBinding().sizeUnitText.text}")
    }
}
