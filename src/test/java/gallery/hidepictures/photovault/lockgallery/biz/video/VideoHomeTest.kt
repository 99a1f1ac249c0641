/*
 * Fills a shadowed external storage with videos in five folders plus one photo, with a media row
 * for each. It opens VideoActivity and waits until its ContentFragment lists the five folders. The
 * tests then press the grid's cells and the bottom actions: they toggle selection, refresh, lock a
 * folder into the private vault, and delete a folder to the recycle bin. setUp puts the shared
 * singletons and static flags into a known state, because they persist across tests in one
 * process. tearDown destroys the activity and removes the vault's files. Database reads and writes
 * each run on a joined thread.
 */
package gallery.hidepictures.photovault.lockgallery.biz.video

import android.Manifest
import android.os.Environment
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.deferred.MediaDatabase
import app.list.ItemAdapter
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper
import gallery.hidepictures.photovault.lockgallery.biz.FolderListActionsTest
import gallery.hidepictures.photovault.lockgallery.biz.adapter.DirectoryModel
import gallery.hidepictures.photovault.lockgallery.biz.main.MainScreenTest
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout.BottomActionType
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityVideoBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMainGridItemBinding
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.VideoDurationWorker
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivityTest
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteConfirmDialog
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import phone.cleaner.cache.junk.clean.JunkCleanManagerTest

/** The video home's folders and its select mode, over plain views (its layouts' ids are hidden by np.NPFog). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, instrumentedPackages = ["androidx.core.content.res", "gallery.hidepictures.photovault.lockgallery.ui.dialogs"],
    shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class, FolderListActionsTest.PlainContent::class,
        FolderListActionsTest.PlainTopSelect::class, MainScreenTest.PlainGridItem::class, MainScreenTest.PlainProgressBinding::class,
        MainScreenTest.PlainDeleteConfirm::class, VideoHomeTest.PlainVideo::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class VideoHomeTest {

    /** The home's layout over plain views, with the fragment's container under its id. */
    @Implements(ActivityVideoBinding::class)
    class PlainVideo { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater) =
        FolderListActionsTest.Plain.of(ActivityVideoBinding::class.java, i.context).apply { rootView.addView(FrameLayout(i.context).apply { id = R.id.fl_content }) } } }

    /**
     * A getter, so every use reads the external directory that setUp has just registered.
     */
    private val root get() = Environment.getExternalStorageDirectory()
    /**
     * Set only by home(); tearDown destroys it when a test opened the screen.
     */
    private var controller: ActivityController<VideoActivity>? = null

    @Before
    fun setUp() {
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        MediaDataProvider.clearCache(null)
        // The static flags of DeleteHelper and VideoDurationWorker keep their values between
        // tests, so both are set here before each one.
        DeleteHelper.isDeleting = false
        VideoDurationWorker.isWorking = true
        // Registers a folder under the app's cache as external storage, so files written under
        // root go there.
        ShadowEnvironment.addExternalDir(File(App.getAppContext().cacheDir, "storage").path)
        // Grants the image and video read permissions that the home's media listing is opened
        // with.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
    }

    @After
    fun tearDown() {
        controller?.destroy()
        // Removes the private directory's files whose names are 16 characters long, so files
        // locked in one test do not reach the next.
        PrivateFolderManager.getPrivateDirectory().listFiles { file -> file.name.length == 16 }?.forEach { it.delete() }
    }

    /**
     * Tries up to 1000 times, sleeping 10 ms and then running the main looper's due tasks, about
     * 10 s in all.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(1000) { if (done()) return; Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        throw AssertionError("timed out waiting for $what")
    }

    /** A file and its row (a video for .mp4), [i] apart in date. */
    private fun add(path: String, i: Int = 0) = File(root, path).apply { parentFile!!.mkdirs(); writeText(path) }.also { f ->
        Thread { MediaDatabase.getMediaDao(App.getAppContext()).insertMedium(
            Medium(null, f.name, f.path, f.parent!!, 9000L - i, 0L, 9L, if (f.name.endsWith(".mp4")) 2 else 1, 0, false)) }.apply { start(); join() }
    }

    /**
     * Set by home() and read by folders(), selected() and cells().
     */
    private lateinit var content: ContentFragment

    /** The home over its folders, once it lists them. */
    private fun home(): VideoActivity {
        // Six files give five folders: Home (cam.mp4 and photo.jpg), Clips, Trip, Party and
        // Target; index i gives dates 9000 down to 8995.
        listOf("Movies/Home/cam.mp4", "Movies/Home/photo.jpg", "Download/Clips/c.mp4", "Movies/Trip/t.mp4", "Movies/Party/p.mp4", "Movies/Target/g.mp4")
            .forEachIndexed { i, p -> add(p, i) }
        // setup() takes the activity through create, start, resume and visible.
        controller = Robolectric.buildActivity(VideoActivity::class.java).setup()
        val screen = controller!!.get()
        content = screen.contentFragment!!
        // Five folders once all of them are listed; folders() ignores any directory outside root.
        waitFor("the folders") { folders().size == 5 }
        return screen
    }

    /**
     * Names of the listed folders under root, in adapter order; empty while the adapter or its
     * items are null.
     */
    private fun folders() = content.mediaAdapter?.items.orEmpty().filterIsInstance<DirectoryModel>().filter { it.directory.path.startsWith(root.path) }.map { it.directory.name }

    /**
     * A set, so the selection order does not matter.
     */
    private fun selected() = content.mediaAdapter!!.getSelectedItems().map { (it as DirectoryModel).directory.name }.toSet()

    /** The grid's cells laid out, in their order. */
    private fun cells(): List<ZlMainGridItemBinding> {
        // A fixed 1080 by 8000 size lays every cell out, so childCount covers the whole list.
        val list = content.requireViewBinding().recyclerView as RecyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        // Children come in layout order, each with the cell binding its holder carries.
        return (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as ItemAdapter.AdapterBinding).binding as ZlMainGridItemBinding }
    }

    /** The cell that shows the folder [name]. */
    private fun cell(name: String) = cells().single { it.nameText.text.toString() == name }.rootLayout

    @Test
    fun aTapInSelectModeAddsAndRemovesAFolder() {
        home()
        // The long press starts select mode with Trip selected; after that, a plain tap adds or
        // removes a folder.
        cell("Trip").performLongClick()
        cell("Party").performClick()
        assertEquals(setOf("Trip", "Party"), selected())
        cell("Party").performClick()
        assertEquals(setOf("Trip"), selected())
    }

    @Test
    fun afterAPullTheCellsShowTheNewList() {
        val screen = home()
        // The grid's cells as the old list made them.
        cells()
        // Index -1 gives the new row date 9001, newer than every other row.
        add("Movies/New/n.mp4", -1)
        // The refresh listener is called directly, as a pull on the screen would call it.
        VideoRefreshListener(screen, screen.viewBinding).onRefresh()
        waitFor("the new folder") { "New" in folders() }
        val names = content.mediaAdapter!!.items!!.map { (it as DirectoryModel).directory.name }
        // Every cell's name matches the adapter's order, so no cell still shows the old list's
        // binding.
        assertEquals(names, cells().map { it.nameText.text.toString() })
        cell("Trip").performLongClick()
        // Select mode still works on the refreshed cells.
        assertEquals(setOf("Trip"), selected())
    }

    @Test
    fun aLockedFolderLeavesTheListAndStaysOutAfterTheReload() {
        val screen = home()
        // ViewModelProvider on the activity returns the same VideoViewModel instance the screen
        // uses.
        val model = ViewModelProvider(screen)[VideoViewModel::class.java]
        // The state before the lock; the reload is detected below by comparing identity with it.
        val shown = model.stateFlow.value
        cell("Party").performLongClick()
        content.bottomActions!!.onActionClick(BottomActionType.LOCK)
        // The vault is not empty once the private media query returns a row.
        waitFor("the lock") { vault().isNotEmpty() }
        // The lock's end reloads the list: its new state reaches the grid.
        waitFor("the reload") { model.stateFlow.value.let { it !== shown && it is VideoState.LoadedMedia } }
        // One more idle lets the collected state reach the adapter before the list is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Only Party's video went to the vault, judged by the folder of its original path.
        assertEquals(listOf("Party"), vault())
        assertTrue("Party" !in folders())
    }

    @Test
    fun aFolderDeleteLeavesItsPhotoOnDisk() {
        home()
        // Home holds both cam.mp4 and photo.jpg, but this is the video home.
        cell("Home").performLongClick()
        content.bottomActions!!.onActionClick(BottomActionType.DELETE)
        // The bin's confirm, "for good" unticked.
        waitFor("the confirm") { ShadowDialog.getLatestDialog() is DeleteConfirmDialog }
        (ShadowDialog.getLatestDialog() as DeleteConfirmDialog).onConfirm(false)
        val cam = File(root, "Movies/Home/cam.mp4")
        // The delete's end leaves the select mode.
        waitFor("the delete") { File(MediaDatabase.recycleBinPath(App.getAppContext()), cam.path).exists() && !content.mediaAdapter!!.selectionMode }
        // The folder delete moved the video only, so the photo beside it stays on disk.
        assertTrue(File(root, "Movies/Home/photo.jpg").exists())
    }

    /**
     * Reads the private media rows on a joined thread and gives the folder name of each row's
     * original path.
     */
    private fun vault(): List<String> {
        var rows: List<String> = emptyList()
        Thread { rows = MediaDatabase.getMediaDao(App.getAppContext()).getPrivateMedia().map { File(it.originalPath).parentFile!!.name } }.apply { start(); join() }
        return rows
    }
}
