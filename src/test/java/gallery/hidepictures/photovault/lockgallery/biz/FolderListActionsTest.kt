package gallery.hidepictures.photovault.lockgallery.biz

import android.os.Bundle
import android.os.Environment
import android.os.Looper
import app.deferred.AdViewManager
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListAction
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListState2
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListViewModel
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListViewModelOnActionClosure
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.CopyMoveConflictLambda
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithTipsDialog
import kotlinx.coroutines.runBlocking
import listeners.TrashItem
import models.FileDirItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/** A folder's list: its sort, a rename, a copy and a move to another folder, and the delete confirm. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FolderListActionsTest {

    /** A screen of the list, never created (its layouts are hidden by np.NPFog). */
    class Host : BaseSimpleActivity() {
        override fun onPathsRenamed(paths: HashMap<String, String>) {}
        override fun onConflictDecision(item: TrashItem, hasMore: Boolean) {}
    }

    /** The delete dialog without its layout (hidden by np.NPFog); its buttons' answer is given by hand. */
    @Implements(DeleteWithTipsDialog::class)
    class TipsDialogWithoutLayout : ShadowDialog() {
        @Implementation
        protected fun onCreate(savedInstanceState: Bundle?) = Unit
    }

    private lateinit var host: Host

    @Before
    fun setUp() {
        // App.onCreate stops at a string np.NPFog hides, after App.instance is set.
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        MediaDataProvider.clearCache(null)
        // A delete dialog that an earlier test left showing still marks a delete as running.
        DeleteHelper.isDeleting = false
        // All-files access (Environment.isExternalStorageManager) reads the first storage volume.
        ShadowEnvironment.addExternalDir(File(App.getAppContext().cacheDir, "storage").path)
        host = Robolectric.buildActivity(Host::class.java).get()
    }

    /** Runs [block] off the main thread, as Room wants. */
    private fun <T> io(block: () -> T): T {
        var result: Result<T>? = null
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    private fun dao() = MediaDatabase.getMediaDao(host)

    /** A folder under the external storage with the files (name to size) and their rows, the first newest. */
    private fun folder(name: String, vararg files: Pair<String, Int>): File {
        val dir = File(Environment.getExternalStorageDirectory(), name).apply { mkdirs() }
        files.forEachIndexed { i, (file, size) ->
            val f = File(dir, file).apply { writeBytes(ByteArray(size)) }
            io { dao().insertMedium(Medium(null, file, f.path, dir.path, 9000L - i, 0L, size.toLong(), if (file.endsWith(".mp4")) 2 else 1, 0, false)) }
        }
        return dir
    }

    private fun listed(dir: File) = io { MediaDataProvider.loadMedia(host, dir.path, 15, false, "") }.map { (it as Medium).name }

    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(1000) {
            if (done()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    fun aFolderSortedBySizeThenByNameListsInThoseOrdersOnItsNextLoad() {
        val dir = folder("Sorted", "a.jpg" to 2, "c.jpg" to 1, "b.jpg" to 4)
        // The list's load, as the sort dialog's onSorted (MediaListTask 1 -> requestData) asks it.
        val screen = Robolectric.buildActivity(MediaListActivity::class.java).get()
        val model = MediaListViewModel()
        val params = MediaListParams().apply { directory = dir.path }
        fun load(): List<String> {
            io { runBlocking { MediaListViewModelOnActionClosure(model, MediaListAction.FetcherMediaData(screen, params, "", false, false)).invoke(this) } }
            return (model.stateFlow.value as MediaListState2.LoadedMedia).data.map { (it as MediaItem2).media.name }
        }
        assertEquals(listOf("a.jpg", "c.jpg", "b.jpg"), load())
        // Where the sort dialog stores the folder's order: size descending, then name ascending.
        AppSettings.setSortOrderForFolder(4 or 0x400, dir.path)
        assertEquals(listOf("b.jpg", "a.jpg", "c.jpg"), load())
        AppSettings.setSortOrderForFolder(1, dir.path)
        assertEquals(listOf("a.jpg", "b.jpg", "c.jpg"), load())
    }

    @Test
    fun aRenamedFileIsListedUnderItsNewNameAndItsRowCarriesIt() {
        val dir = folder("Renamed", "x.jpg" to 1, "y.png" to 2)
        val y = File(dir, "y.png")
        val sun = File(dir, "sun.png")
        val medium = io { dao().findByPath(y.path)!! }
        // The rename dialog renamed the file and hands the new path to its onFinished.
        assertTrue(y.renameTo(sun))
        var result: String? = null
        RenameConfirmCallback(AtomicReference(), medium, host, y.path) { result = it }.invoke(true, sun.path)
        waitFor("the rename's result") { result != null }

        assertEquals(sun.path, result)
        assertEquals("sun.png", io { dao().findByPath(sun.path)!!.name })
        assertEquals(listOf("x.jpg", "sun.png"), listed(dir))
    }

    @Test
    fun twoFilesCopiedAndOneMovedReachThePickedFolderWithTheirRows() {
        val beach = folder("Beach", "x.jpg" to 3, "y.png" to 5, "z.mp4" to 7)
        val party = File(Environment.getExternalStorageDirectory(), "Party").apply { mkdirs() }
        ShadowStatFs.registerStats(party, 100, 100, 100)
        val done = ArrayList<Boolean>()
        // The folder picker's answer (AdViewManager) with the callback BottomActionHelper's copy stores.
        fun pick(isCopy: Boolean, vararg names: String) {
            val items = names.mapTo(ArrayList()) { FileDirItem(File(beach, it).path, it) }
            @Suppress("UNCHECKED_CAST")
            val callback = MoveOrCopyCallback(host, { done.add(it) }, items as ArrayList<Medium>, isCopy)
            AdViewManager(host, items, "test", isCopy, beach.path, callback).invoke(party.path)
        }
        fun rowAt(file: File) = io { dao().findByPath(file.path) }

        pick(true, "x.jpg", "y.png")
        waitFor("the copy") { done.size == 1 && rowAt(File(party, "y.png")) != null && rowAt(File(party, "x.jpg")) != null }
        // The move's progress dialog (a layout np.NPFog hides) is not shown by a finishing screen.
        host.finish()
        pick(false, "z.mp4")
        waitFor("the move") { done.size == 2 && rowAt(File(party, "z.mp4")) != null }

        assertEquals(listOf(true, true), done)
        assertEquals(listOf(3L, 5L, 7L), listOf("x.jpg", "y.png", "z.mp4").map { File(party, it).length() })
        assertTrue(File(beach, "x.jpg").exists() && File(beach, "y.png").exists())
        assertFalse(File(beach, "z.mp4").exists())
        assertEquals(listOf("x.jpg", "y.png"), listed(beach))
        assertEquals(setOf("x.jpg", "y.png", "z.mp4"), listed(party).toSet())
    }

    @Test
    fun aCopyOntoATakenNameKeepsBothWhenTheConflictDialogSaysSo() {
        val beach = folder("Shore", "x.jpg" to 3)
        val party = folder("Fest", "x.jpg" to 9)
        ShadowStatFs.registerStats(party, 100, 100, 100)
        var done = false
        val items = arrayListOf(FileDirItem(File(beach, "x.jpg").path, "x.jpg"))
        // What the copy step stored before its conflict dialog, which answers "keep both" for all.
        host.fileItems = items
        host.basePath = party.path
        @Suppress("UNCHECKED_CAST")
        host.completionCallback = MoveOrCopyCallback(host, { done = it }, items as ArrayList<Medium>, true)
        CopyMoveConflictLambda(host, "test", true, null, false).invoke(linkedMapOf("" to 4))
        waitFor("the copy") { done && io { dao().findByPath(File(party, "x(1).jpg").path) } != null }

        assertEquals(listOf(9L, 3L), listOf("x.jpg", "x(1).jpg").map { File(party, it).length() })
        assertEquals(listOf(9L, 3L), listOf("x.jpg", "x(1).jpg").map { io { dao().findByPath(File(party, it).path)!!.size } })
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["gallery.hidepictures.photovault.lockgallery.ui.dialogs"],
        shadows = [TipsDialogWithoutLayout::class, JunkCleanManagerTest.AnyTextResources::class])
    fun aConfirmedDeleteGoesOnAndTakesTheFilesOutOfTheirFolder() {
        val dir = folder("Deleted", "d.jpg" to 1, "e.jpg" to 2, "f.jpg" to 3)
        val paths = listOf("d.jpg", "e.jpg").map { File(dir, it).path }
        // The list the screen shows; the delete takes its files out of the loaded lists.
        assertEquals(listOf("d.jpg", "e.jpg", "f.jpg"), listed(dir))
        // A finishing screen shows no progress dialog (a layout np.NPFog hides).
        host.finish()
        var done = false
        DeleteHelper(host, DeleteBean(false, true, false, false, 0)).confirmDelete(paths) { done = true }
        // The dialog's confirm button.
        val dialog = ShadowDialog.getLatestDialog() as DeleteWithTipsDialog
        dialog.onKeyResult(true, dialog)
        waitFor("the delete") { done }

        assertEquals(listOf(false, false, true), listOf("d.jpg", "e.jpg", "f.jpg").map { File(dir, it).exists() })
        assertEquals(listOf("f.jpg"), listed(dir))
        MediaDataProvider.clearCache(null)
        assertEquals(listOf("f.jpg"), listed(dir))
    }
}
