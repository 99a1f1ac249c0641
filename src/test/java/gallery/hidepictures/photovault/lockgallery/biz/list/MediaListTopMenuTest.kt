/*
 * Checks the rows of the toolbar's "more" popup on a folder's list screen and on the bin's. open
 * builds a MediaListActivity without creating it, gives it a plain binding and a ContentFragment
 * hosted by a separate ListHost activity, and waits for its list to load. It then opens the popup
 * through the options menu, and tap clicks a row by its title text. Media rows go through the DAO
 * on a worker thread (io), and waitFor pumps the main looper until loads, locks or restores show.
 * Each test checks what some rows do: dialogs and select mode, a move to the vault, restoring the
 * bin.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import android.Manifest
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.view.menu.MenuBuilder
import app.deferred.MediaDatabase
import app.email.ListOptionsDialog
import app.dispatch7.DeleteTask
import extensions.config
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.FolderListActionsTest
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.biz.main.MainScreenTest
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMediaListBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemMainPopMenuBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutMainMoreBinding
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivityTest
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ChangeColumnsDialog
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowStatFs
import phone.cleaner.cache.junk.clean.JunkCleanManagerTest

/** A folder's list screen and the bin's: the rows of the toolbar's "more" popup reach their work (MediaListMenuListener). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, instrumentedPackages = ["androidx.core.content.res"],
    shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class, FolderListActionsTest.PlainContent::class,
        FolderListActionsTest.PlainTopSelect::class, MediaListTopMenuTest.PlainMenu::class, MediaListTopMenuTest.PlainRow::class,
        MainScreenTest.PlainColumns::class, MainScreenTest.PlainSorting::class, MainScreenTest.PlainProgressBinding::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class MediaListTopMenuTest {

    /** The popup and its rows over plain views, each label under its row (the layouts' ids are hidden by np.NPFog). */
    @Implements(LayoutMainMoreBinding::class)
    class PlainMenu { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater) = FolderListActionsTest.Plain.of(LayoutMainMoreBinding::class.java, i.context) } }

    /**
     * Each popup row is made of plain views, so tap can find its label TextView and click that
     * view's parent.
     */
    @Implements(ItemMainPopMenuBinding::class)
    class PlainRow { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater) = FolderListActionsTest.Plain.of(ItemMainPopMenuBinding::class.java, i.context) } }

    /**
     * Runs before each test.
     */
    @Before
    fun setUp() {
        // Forces the application's creation and swallows any exception it throws.
        runCatching { RuntimeEnvironment.getApplication() }
        // Clearing the singleton means the next access builds a database for this test's
        // application.
        GalleryDatabase.instance = null
        MediaDataProvider.clearCache(null)
        // Registers a folder under the app's cache directory as an external storage directory with
        // Robolectric's environment.
        ShadowEnvironment.addExternalDir(File(App.getAppContext().cacheDir, "storage").path)
    }

    /**
     * Runs block on a new thread and joins it, so database work stays off the main thread; an
     * exception from block is caught there and rethrown on the caller.
     */
    private fun <T> io(block: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(block) }.apply { start(); join() }
        // result is set before join returns, so the `!!` cannot fail.
        return result!!.getOrThrow()
    }

    /**
     * Checks before each sleep, so a condition that already holds returns at once; after 1000
     * tries of 10 ms each plus an idle, it fails with the name of what it waited for.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(1000) { if (done()) return; Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Three files of 1, 2 and 3 bytes; the distinct lengths let the bin test tell each restored
     * file apart.
     */
    private fun pictures(dir: File) = listOf("a.jpg", "b.jpg", "c.jpg").mapIndexed { i, n -> File(dir.apply { mkdirs() }, n).apply { writeBytes(ByteArray(i + 1)) } }

    /** [dir]'s list screen, built not created (its onCreate ends with the signature checks), its list shown, its popup open. */
    private fun open(dir: String, page: Page): Pair<MediaListActivity, ContentFragment> {
        // get() without create, so onCreate never runs and the screen's state is set by hand
        // below.
        val screen = Robolectric.buildActivity(MediaListActivity::class.java).get()
        screen.config.prefs.edit().putBoolean("first_open_media_activity", false).apply()
        screen.state.directory = dir
        // onCreate never ran, so the binding is assigned directly.
        screen._viewBinding = FolderListActionsTest.Plain.of(ActivityMediaListBinding::class.java, screen)
        val content = ContentFragment().apply { arguments = Bundle().apply { putSerializable("which_page", page) } }
        screen.contentFragment = content
        // ListHost takes the screen through this static field, which must be set before the host
        // is built.
        FolderListActionsTest.ListHost.screen = screen
        // commitNow adds the fragment at once, so it is attached before requestData loads the
        // list.
        Robolectric.buildActivity(FolderListActionsTest.ListHost::class.java).create().start().get().supportFragmentManager.beginTransaction().add(android.R.id.content, content).commitNow()
        // requestData starts the load; show then hands the loaded state to loadData.
        screen.requestData()
        show(screen, 3)
        waitFor("the list") { content.mediaAdapter?.items?.count { it is MediaItem2 } == 3 }
        // The menu is filled by the screen's own onCreateOptionsMenu, and selecting action_others
        // opens the popup that tap later finds as the latest popup window.
        val menu = MenuBuilder(screen)
        screen.onCreateOptionsMenu(menu)
        screen.onOptionsItemSelected(menu.findItem(R.id.action_others))
        return screen to content
    }

    /** The screen's load of [count] pictures, and what its collector of the loaded list does with it. */
    private fun show(screen: MediaListActivity, count: Int) {
        // Waits for a LoadedMedia state with exactly count media rows; with 0 it waits for the
        // reload that follows the restore.
        waitFor("the load") { (screen.viewModel.stateFlow.value as? MediaListState2.LoadedMedia)?.data?.count { it is MediaItem2 } == count }
        // loadData suspends, so it is run in runBlocking on the test thread with the state's data
        // cast to a list.
        @Suppress("UNCHECKED_CAST")
        runBlocking { screen.loadData((screen.viewModel.stateFlow.value as MediaListState2.LoadedMedia).data as ArrayList<Any>) }
    }

    /** Taps the open popup's row titled [title]. */
    private fun tap(title: Int) {
        // Every view in the tree, depth first, v itself included.
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val text = App.getAppContext().getString(title)
        (all(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView).single { it is TextView && it.text.toString() == text }.parent as View).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun sortByColumnsAndSelectRowsOpenTheirDialogsAndTheSelectMode() {
        val dir = File(Environment.getExternalStorageDirectory(), "Menu")
        // Dates of 9000, 8999 and 8998 make each picture's date distinct.
        pictures(dir).forEachIndexed { i, f -> io { MediaDatabase.getMediaDao(App.getAppContext()).insertMedium(Medium(null, f.name, f.path, dir.path, 9000L - i, 0L, f.length(), 1, 0, false)) } }
        val content = open(dir.path, Page.LIST(dir.path)).second
        tap(2131887408)
        // The sort dialog is recognised by its orderName view.
        assertTrue(ShadowDialog.getLatestDialog().let { it.isShowing && it.findViewById<View>(R.id.orderName) != null })
        tap(2131886417)
        assertTrue(ShadowDialog.getLatestDialog().let { it is ChangeColumnsDialog && it.isShowing })
        tap(2131887332)
        assertTrue(content.mediaAdapter!!.selectionMode)
    }

    @Test
    @Config(shadows = [FolderListActionsTest.PlainPicker::class])
    fun moveToVaultLocksTheFoldersPicturesOnly() {
        // Grants the media read permissions before the move.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val dirs = listOf("DCIM/Holiday", "DCIM/Target").map { File(Environment.getExternalStorageDirectory(), it) }
        // Two folders of three pictures each, all in the media database, but only the first
        // folder's list is opened.
        val files = dirs.flatMap { dir -> pictures(dir).onEach { io { MediaDatabase.getMediaDao(App.getAppContext()).insertMedium(Medium(null, it.name, it.path, dir.path, 1L, 1L, it.length(), 1, 0, false)) } } }
        val screen = open(dirs[0].path, Page.LIST(dirs[0].path)).first
        tap(2131886869)
        // The picker's lock button, with the vault's first folder picked.
        waitFor("the picker") { ShadowDialog.getLatestDialog() is ListOptionsDialog && ShadowDialog.getLatestDialog().isShowing }
        (ShadowDialog.getLatestDialog() as ListOptionsDialog).onClick(View(screen).apply { id = 2131364384 })
        // Waits until the vault holds three private rows.
        waitFor("the lock") { io { MediaDatabase.getMediaDao(App.getAppContext()).getPrivateMedia() }.size == 3 }
        assertEquals(files.take(3).map { it.path }.toSet(), io { MediaDatabase.getMediaDao(App.getAppContext()).getPrivateMedia() }.map { it.originalPath }.toSet())
        // The first folder's files are gone from their place; the second folder's three are
        // untouched.
        assertEquals(listOf(false, false, false, true, true, true), files.map { it.exists() })
    }

    @Test
    fun restoreAllInTheBinPutsEveryPictureBackAndEmptiesTheList() {
        val dir = File(Environment.getExternalStorageDirectory(), "Binned")
        val files = pictures(dir)
        // Registers StatFs figures for the folder with Robolectric before the delete runs.
        ShadowStatFs.registerStats(dir, 100, 100, 100)
        // The app's own delete moves them to the bin.
        val host = Robolectric.buildActivity(FolderListActionsTest.Host::class.java).get()
        io {
            files.forEach { MediaDatabase.getMediaDao(host).insertMedium(Medium(null, it.name, it.path, dir.path, 1L, 1L, it.length(), 1, 0, false)) }
            // The delete runs at once on the worker thread through invoke, with a predicate that
            // returns Unit for any input.
            DeleteTask(files.map { it.path }, host, object : FilterPredicate { override fun invoke(p1: Any?): Any? = Unit }, null, 0).invoke()
        }
        // The delete's end takes the pictures out of their folder.
        files.forEach { it.delete() }
        // Opens the bin's list as the page to show.
        val (screen, content) = open("recycle_bin", Page.RECYCLE)
        tap(2131887257)
        // The restore's end asks the screen for its list again.
        waitFor("the restore") { files.all { it.exists() } }
        // Feeds the reloaded, empty list to loadData, as the collector would.
        show(screen, 0)
        waitFor("the empty list") { content.mediaAdapter!!.items!!.none { it is MediaItem2 } }
        // Lengths of 1, 2 and 3 bytes show each file came back with its own content.
        assertEquals(listOf(1L, 2L, 3L), files.map { it.length() })
        // After the restore no deleted-media rows remain in the database.
        assertEquals(0, io { MediaDatabase.getMediaDao(host).getDeletedMedia() }.size)
    }
}
