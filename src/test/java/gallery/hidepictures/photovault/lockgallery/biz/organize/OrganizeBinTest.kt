/*
 * Runs quick organize's bin end to end: two photo files are written and inserted as Medium rows,
 * then QuickOrganizeActivity is built but not created and given a hand-made binding. Its view
 * model reloads and waits for the newest photo, and a dismiss sends that photo to the bin.
 * OrganizeRecycleBinActivity, also never created, gets a ContentFragment assigned by hand, loads
 * the bin into it, selects every row and restores them. The rows must be in the database before
 * reload, and the bin's list needs its adapter before RestoreFilesAction runs.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.os.Looper
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.AdapterDelegate
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityQuickOrganizeBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutEmptyOrganizeBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.zl.views.LoadingView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import phone.cleaner.cache.junk.clean.JunkCleanManagerTest

/** Quick organize's bin: a photo flung away lands there, the bin screen lists it, and its restore gives it back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [JunkCleanManagerTest.AnyTextResources::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class OrganizeBinTest {

    /**
     * Runs body on a fresh thread and joins it, so the caller waits for the result while the
     * database work stays off the test's own thread, which Robolectric treats as the main thread.
     * If body throws, the exception ends only that thread and null comes back through the
     * unchecked cast.
     */
    private fun <T> offMain(body: () -> T): T {
        var value: T? = null
        Thread { value = body() }.apply { start(); join() }
        @Suppress("UNCHECKED_CAST")
        return value as T
    }

    /**
     * Polls for up to 5 s. Each round sleeps 10 ms so background work can move on, then runs the
     * main looper's queued tasks. On timeout it returns quietly and leaves the failure to the next
     * assertion.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aPhotoFlungAwayIsInTheOrganizeBinListedByItsScreenAndRestoredFromIt() {
        runCatching { RuntimeEnvironment.getApplication() }
        // Drops any GalleryDatabase instance cached by an earlier test, so this run does not reuse
        // it.
        GalleryDatabase.instance = null
        val context = App.getAppContext()
        val dao = MediaDatabase.getMediaDao(context)
        val photos = listOf("p1.jpg", "p2.jpg").map { File(context.filesDir, it).apply { writeText(it) } }
        // The two time fields are i + 1, so p1.jpg gets 1 and p2.jpg gets 2; p2.jpg is the newest,
        // which is why it comes first on the page.
        offMain { dao.insertAll(photos.mapIndexed { i, f -> Medium(null, f.name, f.path, f.parent!!, i + 1L, i + 1L, 4L, 1, 0, false) }) }

        // The screen with plain views in place of its hidden layout (np.NPFog) loads the photos; the newest is on the page.
        val screen = Robolectric.buildActivity(QuickOrganizeActivity::class.java).get()
        val c = screen
        screen._viewBinding = ActivityQuickOrganizeBinding(RelativeLayout(c), ImageView(c), ImageView(c),
            LayoutEmptyOrganizeBinding(ConstraintLayout(c), ImageView(c), TypeFaceTextView(c, null)), LinearLayout(c), LoadingView(c, null), Toolbar(c, null, 0), ViewPager(c))
        screen.viewModel.reload(screen)
        // currentPath starts empty and is only checked after reload has posted its result to the
        // main looper.
        idleUntil { screen.currentPath.isNotEmpty() }
        assertEquals(photos[1].path, screen.currentPath)

        // ArrangeFragment hands a photo flung up off its page to the screen.
        (screen as ArrangeFragment.ArrangeListener).onDismiss()
        // Once p2.jpg leaves the page, the next photo, p1.jpg, becomes current and the bin count
        // rises to 1.
        idleUntil { screen.currentPath == photos[0].path }
        assertEquals(1, screen.viewModel.binCount.value)

        // The bin screen's load lists it; restoring it (all selected) takes it out of the bin.
        val bin = Robolectric.buildActivity(OrganizeRecycleBinActivity::class.java).get()
        // The bin screen is never created, so its list fragment is set directly; getData then
        // publishes the bin's rows through the fragment's stateFlowHolder.
        val list = ContentFragment()
        bin.contentFragment = list
        bin.getData()
        idleUntil { list.stateFlowHolder.value.data != null }
        @Suppress("UNCHECKED_CAST")
        val rows = list.stateFlowHolder.value.data as List<MediaItem2>
        // Only the dismissed p2.jpg is in the bin; p1.jpg was never flung away.
        assertEquals(listOf(photos[1].path), rows.map { it.media.path })
        // A stub delegate with no labels, ignored clicks and spans off. setItems followed by
        // selectAll leaves every bin row selected for the restore to act on.
        list.mediaAdapter = MediaBindingAdapter(object : AdapterDelegate {
            override fun getLabels() = emptyList<String>()
            override fun onClick(event: ClickEvent) {}
            override fun isSpanEnabled() = false
        }, null).apply { setItems(rows); selectAll() }
        RestoreFilesAction(bin).invoke()
        idleUntil { bin.restoredPaths.isNotEmpty() }
        assertEquals(listOf(photos[1].path), bin.restoredPaths)
        // After the restore, the test expects getMediaBatch to return nothing.
        assertEquals(emptyList<Medium>(), offMain { dao.getMediaBatch() })
    }
}
