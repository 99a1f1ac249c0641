/*
 * Runs the vault's private folders against a real Room database and real files under Robolectric.
 * It covers locking gallery files into a named folder, listing folders, moving one to the bin and
 * restoring it, purging expired bin entries, deleting from the bin's screen, and moving files
 * between folders. Database work goes through offMain. The app's executors are drained by
 * submitting an empty task and waiting on it. Screens whose layout or onCreate cannot run here are
 * only constructed and get plain view bindings or binding shadows. Each test calls start() first.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.activities.PrivateMediaListActivity
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPrivateListBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPrivateListFileBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutTopSelectBinding
import gallery.hidepictures.photovault.lockgallery.databinding.RecycleEmptyViewBinding
import gallery.hidepictures.photovault.lockgallery.databinding.RecycleTipsBigLayoutBinding
import gallery.hidepictures.photovault.lockgallery.databinding.RecycleTipsSmallLayoutBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.fastscroll.views.FastScrollRecyclerView
import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import gallery.hidepictures.photovault.lockgallery.zl.views.BottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView
import gallery.hidepictures.photovault.lockgallery.zl.views.FloatDataView
import gallery.hidepictures.photovault.lockgallery.zl.views.FloatImageView
import gallery.hidepictures.photovault.lockgallery.zl.views.MyLoadingView
import gallery.hidepictures.photovault.lockgallery.zl.views.MySwipeRefreshLayout
import gallery.hidepictures.photovault.lockgallery.zl.views.QuickActionView
import gallery.hidepictures.photovault.lockgallery.zl.views.TopSelectView
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.os.Environment
import android.os.Handler
import android.widget.LinearLayout
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.os.Looper
import app.deferred.MediaDatabase
import fileops.FileOperationListener
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.backup.content.LockSession
import gallery.hidepictures.photovault.lockgallery.biz.privacy.PrivateRecycleNewActivity
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityPrivateRecycleBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMediaRecycleBottomActionsBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import gallery.hidepictures.photovault.lockgallery.common.utils.StoragePaths
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import androidx.core.os.bundleOf
import gallery.hidepictures.photovault.lockgallery.biz.FolderListActionsTest
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.media.utils.ObjectCache
import gallery.hidepictures.photovault.lockgallery.media.utils.DeleteState
import gallery.hidepictures.photovault.lockgallery.media.utils.FileDeleteTask
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivityTest
import org.robolectric.shadows.ShadowEnvironment
import phone.cleaner.cache.junk.clean.JunkCleanManagerTest
import gallery.hidepictures.photovault.lockgallery.biz.main.MainScreenTest
import gallery.hidepictures.photovault.lockgallery.biz.privacy.RecycleTitleClickListener
import gallery.hidepictures.photovault.lockgallery.clean.SettingsChoicesTest
import org.robolectric.fakes.RoboMenuItem
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.TimeUnit

/**
 * The vault: files locked into a named folder and listed there, moved to its bin, restored into their folder, purged by age,
 * and moved from a folder's screen to another folder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PrivateRecycleBinTest {

    /**
     * One day in milliseconds, 86,400,000, used to date the bin entries in the purge test.
     */
    private val day = TimeUnit.DAYS.toMillis(1)

    /** Room refuses queries on the main thread, as the app runs them off it. */
    private fun offMain(body: () -> Unit) {
        // A failure is caught on the worker thread and rethrown on the test thread. Without this,
        // a failing assert inside body would end only that thread and the test would pass.
        var failure: Throwable? = null
        val thread = Thread { try { body() } catch (e: Throwable) { failure = e } }
        thread.start()
        // join makes the call synchronous, and it also makes the worker's writes to captured
        // variables visible to the test afterwards.
        thread.join()
        failure?.let { throw it }
    }

    private fun start() {
        // App.onCreate stops at a string whose id np.NPFog hides; App.instance is set by then.
        runCatching { RuntimeEnvironment.getApplication() }
        // Dropping the database singleton makes the next use open a fresh database for this test's
        // app.
        GalleryDatabase.instance = null
    }

    /**
     * Writes a real file in filesDir whose content is its own name, then builds its vault row. In
     * these tests a non-zero deletedTs puts the row in the bin, private marks it as a vault file,
     * and folderId names its folder (null means none). The original path points under /s/DCIM.
     */
    private fun vaultFile(name: String, folderId: Long?, deletedTs: Long = 0L, private: Boolean = true): Medium {
        val file = File(App.getAppContext().filesDir, name).apply { writeText(name) }
        // Every vault row claims a size of 4 bytes, whatever the file's real length.
        return Medium(null, name, file.path, file.parent!!, 1L, 1L, 4L, 1, 0, false, deletedTs, private, "/s/DCIM/$name", folderId)
    }

    @Test
    fun filesLockedIntoANamedFolderAreListedThereAndOneComesBackFromTheBinIntoIt() {
        start()
        // Only constructed, not created. It serves as the context that restoreFiles needs.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        val album = File(Environment.getExternalStorageDirectory(), "DCIM/Trip").apply { mkdirs() }
        val files = listOf("p1.jpg", "p2.png").map { File(album, it).apply { writeText(it) } }
        // Each gallery file gets a row in the media table before the lock moves it.
        offMain { files.forEach { MediaDatabase.getMediaDao(App.getAppContext()).insertMedium(Medium(null, it.name, it.path, album.path, 1L, 1L, 6L, 1, 0, false)) } }
        var locked = -1
        // The session's name becomes the new folder's path, as checked below ("Trip vault").
        // onLockSet keeps doneCount so the test can check that both files were locked.
        LockSession("Trip vault").startLock(ArrayList(files.map { it.path }), object : LockController.LockCallback {
            override fun onPath(path: String) {}
            override fun onLockSet(excludedPaths: Set<String>, doneCount: Int, totalCount: Int, pendingPath: String?) { locked = doneCount }
            override fun onProgress(done: Int, total: Int) {}
            override fun onDone() {}
            override fun onPendingPath(path: String) {}
        })
        // Waits on two empty tasks in turn, so the lock work queued ahead of them has run.
        repeat(2) { MediaRepository.threadPool.submit {}.get() }
        // A folder made through the name dialog (which posts SaveFolderRunnable), still empty.
        PrivateFolderStore.executor.submit(SaveFolderRunnable(LockSnapshot(-1L, "Empty")) {}).get()
        // Idling delivers the callbacks posted to the main thread, onLockSet among them.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, locked)

        // The vault's list screen loads its folders (LoadFolderTask) and hears 291 (the list), 293 (done).
        val heard = HashMap<Int, Any?>()
        // Keeps each message's obj under its what, and returns true so the message counts as
        // handled.
        val handler = Handler(Looper.getMainLooper()) { msg -> heard[msg.what] = msg.obj; true }
        // doInBackground is called directly and off the main thread, since it queries Room. Its
        // results arrive as messages to the handler.
        offMain { LoadFolderTask(0, handler, AtomicBoolean(true), false).doInBackground() }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(heard.containsKey(293))
        @Suppress("UNCHECKED_CAST")
        val folders = heard[291] as List<LockSnapshot>
        // mediaCount is 2 for the locked folder and 0 for the folder that was only saved.
        assertEquals(mapOf("Trip vault" to 2, "Empty" to 0), folders.associate { it.path to it.mediaCount })
        val trip = folders.single { it.path == "Trip vault" }
        // The vault's files are moved into .private under the hidden video directory.
        val vaultDir = File(StoragePaths.getHiddenVideoDir(), ".private")
        assertEquals(listOf(vaultDir, vaultDir), trip.mediaItems.map { File(it.path).parentFile })
        // None of the gallery originals is left, so the lock moved the files rather than copying
        // them.
        assertFalse(files.any { it.exists() })

        // One goes to the bin from the folder; the bin's screen reads the folder names from recycle.json.
        // (In the app recycle.json's folder is the vault's; a JVM whose earlier test loaded StoragePaths
        // with that test's own storage keeps them apart.)
        if (PrivateFolderManager.recycleFile.parentFile != vaultDir) PrivateFolderManager.recycleFile.parentFile!!.mkdirs()
        val binned = trip.mediaItems.first()
        // The two executor waits that follow let the queued bin work, including the write of
        // recycle.json, finish before the names are read.
        PrivateFolderManager.recycleFiles(listOf(binned), HashMap(), trip.path, 1) {}
        repeat(2) { PrivateFolderStore.executor.submit {}.get() }
        val names = HashMap<Long, String>()
        // The names are filled on PrivateFolderStore's executor, so the empty task after this call
        // has to finish before the map is read.
        PrivateFolderManager.loadFolderNames(names)
        PrivateFolderStore.executor.submit {}.get()
        // The map is keyed by the medium's id, and its value is the name of the folder it was
        // binned from.
        assertEquals(mapOf(binned.mediaId to "Trip vault"), names)

        // The restore puts it back into that folder; a bin file with no recorded folder goes into a new one.
        var lone = 0L
        offMain {
            val dao = MediaDatabase.getMediaDao(App.getAppContext())
            // With a null folderId and a deletedTs of 5, this row sits in the bin with no folder
            // recorded.
            dao.insertMedium(vaultFile("lone.jpg", null, deletedTs = 5L))
            // The id is read back by the file's path, because the insert above gives it no id.
            lone = dao.findByPath(File(App.getAppContext().filesDir, "lone.jpg").path)!!.id!!
        }
        var success = false
        offMain {
            val dao = MediaDatabase.getMediaDao(App.getAppContext())
            // Rows are read fresh from the database, so the restore sees the binned file's current
            // state.
            val sources = listOf(binned.mediaId, lone).map { PrivateMedium(dao.getMediumById(it)) }
            PrivateFolderManager.restoreFiles(activity, sources, names, object : FileOperationListener {
                override fun onUpdateProgress(progressValue: Int, totalValue: Int) {}
                override fun onDealSuccess() { success = true }
                override fun onDismiss() {}
            })
        }
        // onDealSuccess is posted to the main thread, and idling runs it.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(success)
        // restoreFiles empties the names map by the time it reports success.
        assertTrue(names.isEmpty())
        offMain {
            val dao = MediaDatabase.getMediaDao(App.getAppContext())
            // Both of the folder's files are back in it, including the one that came back from the
            // bin.
            assertEquals(trip.mediaItems.map { it.mediaId }.toSet(), dao.getPrivateFolderMedia(trip.folderId).map { it.id }.toSet())
            val back = dao.getPrivateMedia().single { it.id == lone }
            // The lone file went into a folder that is neither null nor the trip folder.
            assertTrue(back.folderId != null && back.folderId != trip.folderId)
        }
        // The vault's directory outlives this test's storage (StoragePaths keeps its first root): it is emptied again.
        (trip.mediaItems.map { File(it.path) } + PrivateFolderManager.recycleFile).forEach { it.delete() }
    }

    /** The bin's screen lists what the purge leaves; its cleanup takes the row of a vault file deleted for good. */
    @Test
    fun thePurgeRemovesOnlyBinFilesPastTheKeepingDays() {
        // start() runs first, so the purge works on a fresh database.
        start()
        val now = System.currentTimeMillis()
        val files = HashMap<String, Medium>()
        offMain {
            val dao = MediaDatabase.getMediaDao(App.getAppContext())
            // Dates: "old" was binned 31 days ago and "recent" 2 days ago. "kept" and "gone" are
            // not in the bin, and "gallery" is not a vault file. The purge should take only "old".
            listOf(
                vaultFile("old.jpg", 1L, deletedTs = now - 31 * day),
                vaultFile("recent.jpg", 1L, deletedTs = now - 2 * day),
                vaultFile("kept.jpg", 1L),
                vaultFile("gone.jpg", 1L),
                vaultFile("gallery.jpg", null, private = false),
            ).forEach { dao.insertMedium(it); files[it.name] = it }
        }
        // Deleted for good from its folder's list: FileDeleteTask removes the file alone.
        File(files["gone.jpg"]!!.path).delete()
        // The bin's screen, over plain views (its layout's id is hidden), hears the purge through its own handler.
        val bin = Robolectric.buildActivity(PrivateRecycleNewActivity::class.java).get()
        // An empty attribute set for the TypeFaceTextView constructors below.
        val attrs = Robolectric.buildAttributeSet().build()
        // The binding is built by hand from plain views, in the order its constructor takes them.
        bin._viewBinding = ActivityPrivateRecycleBinding(ConstraintLayout(bin), ZlMediaRecycleBottomActionsBinding(LinearLayout(bin),
            TypeFaceTextView(bin, attrs), TypeFaceTextView(bin, attrs)), LinearLayout(bin), SwipeRefreshLayout(bin), Toolbar(bin, null, 0), TypeFaceTextView(bin, attrs))
        // The bin screen's own handler, so the purge's result reaches that screen's list.
        val handler = PrivateRecycleNewActivity.RecycleHandler(bin)
        // Run directly and off the main thread, because the purge queries Room.
        offMain { DeleteExpiredMediaRunnable(handler).run() }
        shadowOf(Looper.getMainLooper()).idle()
        // Only "recent" is left in the bin list. "old" was purged, and "kept" and "gallery" were
        // never in the bin.
        assertEquals(listOf("recent.jpg"), bin.mediaList.map { it.media.name })
        assertFalse(File(files["old.jpg"]!!.path).exists())
        for (name in listOf("recent.jpg", "kept.jpg", "gallery.jpg")) assertTrue(name, File(files[name]!!.path).exists())
        // The handler's cleanup (PickerResultViewModel.cleanInvalidData) runs off the main thread.
        var rows = emptySet<String>()
        // Polls up to 50 times, 100 ms apart, and stops once the row of "gone" has been removed.
        for (i in 0 until 50) {
            offMain {
                val dao = MediaDatabase.getMediaDao(App.getAppContext())
                rows = (dao.getAllUnfiltered().map { it.name } + dao.getRecycleBinItems().map { it.name }).toSet()
            }
            if ("gone.jpg" !in rows) break
            Thread.sleep(100)
        }
        // "old" lost its row to the purge and "gone" lost its row to the cleanup. Every other row
        // is still there.
        assertEquals(setOf("recent.jpg", "kept.jpg", "gallery.jpg"), rows)
    }

    @Test
    @Config(shadows = [MainScreenTest.PlainProgressBinding::class])
    fun aDeleteThatStopsAtAFailureDeletesEachFileAndReportsSuccess() {
        // start() runs first, so the test has a fresh database.
        start()
        // The bin screen is only constructed, as the host that DeleteState takes.
        val bin = Robolectric.buildActivity(PrivateRecycleNewActivity::class.java).get()
        val files = listOf("d1.jpg", "d2.jpg").map { File(App.getAppContext().filesDir, it).apply { writeText(it) } }
        var outcome = ""
        // Each callback writes its own word, so the assert shows which of the three fired.
        val state = DeleteState(bin, files.map { it.path }, object : DeleteState.DeleteCallback {
            override fun onSuccess() { outcome = "success" }
            override fun onFailure() { outcome = "failure" }
            override fun onStopped() { outcome = "stopped" }
        }).apply { stopOnError = true }
        // On the background thread ThreadUtils runs it on.
        offMain { FileDeleteTask(state).doInBackground() }
        // The callback is delivered on the main thread, so the looper is idled before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("success", outcome)
        // Both files are gone from disk.
        assertFalse(files.any { it.exists() })
    }

    /**
     * Polls up to 1000 times, 10 ms apart (about ten seconds), idling the main looper between
     * checks. It returns as soon as done() holds and throws AssertionError if it never does.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(1000) { if (done()) return; Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        throw AssertionError("timed out")
    }

    /**
     * The bin (s1, s2) of a vault with s3 and a gallery with g1: its screen built, not created (its onCreate checks the
     * app's signature), over plain views, its list in a screen of its own, loaded.
     */
    private fun bin(): Pair<PrivateRecycleNewActivity, ContentFragment> {
        // start() resets the database, so only the rows inserted below exist.
        start()
        // Registers an extra external storage directory under the app's cache directory.
        ShadowEnvironment.addExternalDir(File(App.getAppContext().cacheDir, "storage").path)
        // The gallery file is real on external storage, so the bin's deletes can be checked
        // against the disk.
        val g1 = File(Environment.getExternalStorageDirectory(), "DCIM/Cam/g1.jpg").apply { parentFile!!.mkdirs(); writeText("g1") }
        val now = System.currentTimeMillis()
        offMain {
            // s1 and s2 are binned now, s3 stays in vault folder 1, and g1 is a plain gallery row.
            listOf(vaultFile("s1.jpg", 1L, now), vaultFile("s2.jpg", 1L, now), vaultFile("s3.jpg", 1L), Medium(null, g1.name, g1.path, g1.parent!!, 1L, 1L, 2L, 1, 0, false))
                .forEach { MediaDatabase.getMediaDao(App.getAppContext()).insertMedium(it) }
        }
        val bin = Robolectric.buildActivity(PrivateRecycleNewActivity::class.java).get()
        // FolderListActionsTest.Plain.of fills the screen's binding with plain views.
        bin._viewBinding = FolderListActionsTest.Plain.of(ActivityPrivateRecycleBinding::class.java, bin)
        // The which_page argument makes the fragment show the private bin page.
        val content = ContentFragment().apply { arguments = bundleOf("which_page" to Page.PRIVATE_RECYCLE) }
        bin.contentFragment = content
        // The screen is set before ListHost is built, which is the order the host's own code
        // needs.
        FolderListActionsTest.ListHost.screen = bin
        // commitNow attaches the fragment right away, so its views exist before initViews runs.
        Robolectric.buildActivity(FolderListActionsTest.ListHost::class.java).create().start().get().supportFragmentManager.beginTransaction().add(android.R.id.content, content).commitNow()
        bin.initViews()
        // Ready once the adapter shows two media items, one each for s1 and s2.
        waitFor { content.mediaAdapter?.items?.count { it is MediaItem2 } == 2 }
        return bin to content
    }

    @Test
    @Config(instrumentedPackages = ["androidx.core.content.res"], shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class,
        FolderListActionsTest.PlainContent::class, FolderListActionsTest.PlainTopSelect::class])
    fun aBinPictureTappedOpensTheViewerOnTheBinsList() {
        // bin() returns with the list loaded, so the items can be read straight away.
        val content = bin().second
        val shown = content.mediaAdapter!!.items!!.filterIsInstance<MediaItem2>()
        // Tapping the first bin picture hands the viewer its list through ObjectCache under
        // "dataList".
        content.mediaAdapter!!.itemClickListener.onClick(ClickEvent.ClickFileItem(shown[0]))
        waitFor { ObjectCache.getInstance().cache["dataList"] != null }
        // The viewer gets the bin's pictures in the same order as the adapter, and nothing else.
        assertEquals(shown.map { it.media.path }, (ObjectCache.getInstance().cache["dataList"] as List<*>).map { (it as Medium).path })
    }

    @Test
    @Config(instrumentedPackages = ["androidx.core.content.res", "gallery.hidepictures.photovault.lockgallery.ui.dialogs"],
        shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class, FolderListActionsTest.PlainContent::class,
            FolderListActionsTest.PlainTopSelect::class, SettingsChoicesTest.ShadowDeleteDialog::class, MainScreenTest.PlainProgressBinding::class])
    fun theBinsDeleteOfASelectionAndItsDeleteAllRemoveTheBinsFilesAndRowsOnly() {
        // bin() returns the screen and its loaded list fragment together.
        val (bin, content) = bin()
        // The rows and the files left once the delete dialog's confirm is given: [count] of each, or the delete has had its time.
        fun confirmed(count: Int): List<Set<String>> {
            // The delete dialog's shadow keeps the confirm action of the dialog that was shown. It
            // is cleared after use, so the next wait needs a new dialog.
            waitFor { SettingsChoicesTest.ShadowDeleteDialog.confirm != null }
            // The confirm action is invoked with false.
            SettingsChoicesTest.ShadowDeleteDialog.confirm!!.invoke(false)
            SettingsChoicesTest.ShadowDeleteDialog.confirm = null
            // rows holds the names found by both queries; the files are the .jpg names in filesDir
            // and in DCIM/Cam.
            val left = { var rows = emptySet<String>(); offMain { MediaDatabase.getMediaDao(App.getAppContext()).let { rows = (it.getAllUnfiltered() + it.getRecycleBinItems()).map { m -> m.name }.toSet() } }
                listOf(rows, (App.getAppContext().filesDir.list()!! + File(Environment.getExternalStorageDirectory(), "DCIM/Cam").list()!!).filter { it.endsWith(".jpg") }.toSet()) }
            // A timeout is dropped here, so the assert that follows reports the sets that were
            // actually left.
            runCatching { waitFor { left().all { it.size == count } } }
            return left()
        }
        // The confirm slot is static, so a value left by an earlier test is cleared first.
        SettingsChoicesTest.ShadowDeleteDialog.confirm = null
        // s1 picked in the select mode, then the selection's delete (RecycleTitleClickListener) confirmed.
        val s1 = content.mediaAdapter!!.items!!.filterIsInstance<MediaItem2>().single { it.media.name == "s1.jpg" }
        // The long click starts the select mode, and toggleSelection then picks s1.
        content.mediaAdapter!!.itemClickListener.onClick(ClickEvent.ClickFileItemLong(s1))
        content.mediaAdapter!!.toggleSelection(s1, content.mediaAdapter!!.items!!.indexOf(s1))
        // The selection's delete runs on the bottom bar's first text view.
        RecycleTitleClickListener(bin).invoke(bin.viewBinding.bottomActionsBinding.firstText)
        // Only s1 is gone, both as a row and as a file. s2, s3 and g1 are left, three of each.
        setOf("s2.jpg", "s3.jpg", "g1.jpg").let { assertEquals(listOf(it, it), confirmed(it.size)) }
        // The toolbar's "Delete everything".
        bin.onOptionsItemSelected(RoboMenuItem(R.id.search_all))
        // Deleting everything takes s2, the last bin entry. The vault file s3 and the gallery file
        // g1 stay.
        setOf("s3.jpg", "g1.jpg").let { assertEquals(listOf(it, it), confirmed(it.size)) }
    }

    /** The move list over plain views: its layout's id is hidden (np.NPFog). */
    @Implements(FragmentPrivateListBinding::class)
    class PlainFolderList { companion object { @JvmStatic @Implementation
        /**
         * Replaces the binding's inflate and ignores parent and attach. The root is a
         * RelativeLayout with the bottomPanel id, and every view is added to it by id.
         */
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentPrivateListBinding {
            val c = inflater.context
            val a = Robolectric.buildAttributeSet().build()
            val root = RelativeLayout(c).apply { id = R.id.bottomPanel }
            // put gives the view its id and adds it to the root, so lookups by id under the root
            // find it.
            fun <V : View> put(id: Int, v: V) = v.also { it.id = id; root.addView(it) }
            val grid = put(R.id.folders_grid, FastScrollRecyclerView(c, a))
            val loading = put(R.id.progress_loading, MyLoadingView(c, a))
            put(R.id.swipe_refresh_layout, MySwipeRefreshLayout(c, a))
            put(R.id.ll_recovery_tip_bar, LinearLayout(c))
            put(R.id.stickItem, FastStickView(c, a))
            // These ids only need to exist, so each one gets a plain TypeFaceTextView.
            for (id in listOf(R.id.private_tip_text, R.id.tv_selection_text_bar, R.id.iv_warning, R.id.iv_close, R.id.hide, R.id.delete,
                R.id.rl_selection_bar, R.id.iv_cancel, R.id.tv_hidden_file_count, R.id.tv_single_select, R.id.tv_delete_empty_folder,
                R.id.tv_select_all, R.id.selectAll, R.id.selectNone, R.id.singleSelect, R.id.permanentDelete, R.id.hideText,
                R.id.permanentDeleteText, R.id.hideText1, R.id.tv_select_all1, R.id.privatePhotoPlaceholder, R.id.folderName)) put(id, TypeFaceTextView(c, a))
            // The binding's constructor takes only the root, the grid and the loading view.
            return FragmentPrivateListBinding(root, grid, loading)
        } } }

    @Test
    @Config(shadows = [VaultFileScreenTest.PlainFileList::class, VaultFileScreenTest.PlainGrid::class, VaultFileScreenTest.PlainTopSelect::class,
        VaultFileScreenTest.AnyColor::class, PlainFolderList::class])
    fun filesMovedFromAFoldersScreenGoToTheFolderPickedInTheMoveList() {
        // start() runs first, so the database holds only the three rows inserted next.
        start()
        offMain {
            val dao = MediaDatabase.getMediaDao(App.getAppContext())
            // a and b start in folder 1 and h in folder 2, so only a and b should move.
            listOf(vaultFile("a.jpg", 1L), vaultFile("b.jpg", 1L), vaultFile("h.jpg", 2L)).forEach { dao.insertMedium(it) }
        }
        // "Trip vault" opened from the vault's list (PrivateListFragment.toVideoList), one of two folders.
        val open = Intent(App.getAppContext(), PrivateMediaListActivity::class.java).putExtra(PrivateMediaListActivity.EXTRA_FOLDER_NUM, 2)
            .putExtra(PrivateMediaListActivity.EXTRA_LOCK_SUMMARY, LockSummary(LockSnapshot(1L, "Trip vault")))
        // The folder screen is created and started, so its file fragment exists.
        val screen = Robolectric.buildActivity(PrivateMediaListActivity::class.java, open).create().start().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The file fragment currently shown by the folder screen.
        val files = screen.activeFragment!!
        // Asks for the folder's files, while the grid queues a load of its own.
        files.loadMediaList()
        // The loads the screen asks for (this one and the grid's reload) have shown the folder's two files.
        var shown = 0
        // Waits for five rounds in which the list holds two items (++shown counts only those
        // rounds), or up to 100 rounds, so a later reload has settled before the select.
        for (i in 0 until 100) {
            PrivateFolderStore.executor.submit {}.get()
            shadowOf(Looper.getMainLooper()).idle()
            if (files.contentFragment!!.mediaAdapter!!.items?.size == 2 && ++shown == 5) break
            Thread.sleep(20)
        }
        // Every file on the screen is selected, both a and b.
        files.contentFragment!!.mediaAdapter!!.selectAll()

        // The select bar's move opens the folder list in the screen's container; "Home vault" is picked there.
        files.onMoveClicked()
        var move: PrivateListFragment? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            // The move list is added under the tag "Move".
            move = screen.supportFragmentManager.findFragmentByTag("Move") as PrivateListFragment?
            if (move != null) break
            Thread.sleep(20)
        }
        // Picking folder 2 moves the selected files into it.
        move!!.onFolderPicked(LockSnapshot(2L, "Home vault"))
        var rows = emptyMap<String, Long?>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            offMain { rows = MediaDatabase.getMediaDao(App.getAppContext()).getPrivateMedia().associate { it.name to it.folderId } }
            // Polls the rows until a.jpg reports folder 2, or up to 100 rounds.
            if (rows["a.jpg"] == 2L) break
            Thread.sleep(20)
        }
        // a and b moved into folder 2, and h was already there.
        assertEquals(mapOf("a.jpg" to 2L, "b.jpg" to 2L, "h.jpg" to 2L), rows)
    }
}
