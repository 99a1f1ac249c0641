package gallery.hidepictures.photovault.lockgallery.biz

import android.Manifest
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.deferred.AdViewManager
import app.deferred.MediaDatabase
import app.email.ListOptionsDialog
import extensions.config
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListAction
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListParams
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListState2
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListViewModel
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListViewModelOnActionClosure
import gallery.hidepictures.photovault.lockgallery.biz.list.SetCoverClickListener
import gallery.hidepictures.photovault.lockgallery.biz.main.MainScreenTest
import gallery.hidepictures.photovault.lockgallery.biz.main.MediaListView
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.biz.view.NormalBottomActionsLayout.BottomActionType
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.GridMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMediaListBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemPrivatePopMenuBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutMainMoreBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutSelectNumBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutTopSelectBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlMediaRecycleBottomActionsBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlPhotoVideoItemGridNewBinding
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.CopyMoveConflictLambda
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivityTest
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithTipsDialog
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import listeners.TrashItem
import models.FileDirItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteConfirmDialog
import org.robolectric.fakes.RoboMenuItem
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogMessageBinding
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.MediaDialog
import app.dispatch.SwitchSupplier
import app.dispatch7.DeleteTask
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.clean.SettingsChoicesTest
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

/**
 * A folder's list: its sort, a rename, a copy and a move to another folder, the delete confirm, and the list screen's
 * select mode, its lock and its cover pick.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FolderListActionsTest {

    /** A screen of the list, never created (its layouts are hidden by np.NPFog). */
    open class Host : BaseSimpleActivity() {
        override fun onPathsRenamed(paths: HashMap<String, String>) {}
        override fun onConflictDecision(item: TrashItem, hasMore: Boolean) {}
    }

    /** The delete dialog without its layout (hidden by np.NPFog); its buttons' answer is given by hand. */
    @Implements(DeleteWithTipsDialog::class)
    class TipsDialogWithoutLayout : ShadowDialog() {
        @Implementation
        protected fun onCreate(savedInstanceState: Bundle?) = Unit
    }

    /**
     * The list screen's bindings over plain views, their layouts' ids being hidden (np.NPFog): each view from its
     * context, put under the binding's root; the select bar's stub gives the bar of the select mode.
     */
    class Plain {
        companion object {
            fun <T> of(type: Class<T>, c: Context): T = type.cast(make(type, c))
            private fun make(type: Class<*>, c: Context): Any = when {
                ViewBinding::class.java.isAssignableFrom(type) -> type.constructors.maxBy { it.parameterCount }.let { k ->
                    val parts = k.parameterTypes.map { make(it, c) }
                    parts.drop(1).map { if (it is ViewBinding) it.root else it as View }.forEach { (parts[0] as? ViewGroup)?.addView(it) }
                    k.newInstance(*parts.toTypedArray())
                }
                type == ViewStub::class.java -> ViewStub(c, 1).apply {
                    layoutInflater = object : LayoutInflater(c) {
                        override fun cloneInContext(n: Context) = this
                        override fun inflate(r: Int, root: ViewGroup?, attach: Boolean): View = NormalBottomActionsLayout(c)
                    }
                }
                // The toolbar without its default style, whose title colours read android:lStar.
                type == Toolbar::class.java -> Toolbar(c, null, 0)
                else -> runCatching { type.getConstructor(Context::class.java).newInstance(c) }
                    .getOrElse { type.getConstructor(Context::class.java, AttributeSet::class.java).newInstance(c, Robolectric.buildAttributeSet().build()) }
            }
        }
    }

    /**
     * The list screen's fragment in a screen of its own: the list screen stays built, not created (its onCreate ends
     * with the app's signature checks), and answers the fragment as its host would; a SimpleActivity, as the list
     * screen is, whose list the fragment's reload asks for again.
     */
    class ListHost : SimpleActivity(), MediaListView by screen!! { companion object { var screen: MediaListView? = null } }

    @Implements(FragmentContentBinding::class)
    class PlainContent { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        Plain.of(FragmentContentBinding::class.java, i.context) } }

    @Implements(LayoutTopSelectBinding::class)
    class PlainTopSelect { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        Plain.of(LayoutTopSelectBinding::class.java, i.context).apply { if (a) p!!.addView(root) } } }

    @Implements(LayoutSelectNumBinding::class)
    class PlainSelectNum { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        Plain.of(LayoutSelectNumBinding::class.java, i.context).apply { if (a) p!!.addView(root) } } }

    @Implements(ZlMediaRecycleBottomActionsBinding::class)
    class PlainBinBar { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        Plain.of(ZlMediaRecycleBottomActionsBinding::class.java, i.context).apply { if (a) p!!.addView(root) } } }

    @Implements(DialogMessageBinding::class)
    class PlainMessage { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater) = Plain.of(DialogMessageBinding::class.java, i.context) } }

    @Implements(LayoutMainMoreBinding::class)
    class PlainMore { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater) =
        Plain.of(LayoutMainMoreBinding::class.java, i.context).apply { contentLayout.layoutParams = ViewGroup.MarginLayoutParams(0, 0) } } }

    @Implements(ItemPrivatePopMenuBinding::class)
    class PlainMoreRow { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater) = Plain.of(ItemPrivatePopMenuBinding::class.java, i.context) } }

    /** The lock's vault-folder picker without its views, whose ids are hidden (np.NPFog): it shows its folders unlisted. */
    @Implements(ListOptionsDialog::class)
    class PlainPicker : ShadowDialog() { @Implementation fun __constructor__(darkMode: Boolean, activity: Activity) = Unit }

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
    fun aRenamedPinnedFolderKeepsItsPinAndAPinSharingOnlyItsNameStartStays() {
        val root = Environment.getExternalStorageDirectory().path
        val prefs = app.dispatch7.AppDatabases.getPreferences(host)
        prefs.addPinnedFolders(hashSetOf("$root/Cam", "$root/Cam/Old", "$root/Camera"))
        // As RenameDirTask hands the folder's old and new path on.
        BottomActionHelper.replacePinnedFolderPrefix("$root/Cam", "$root/Pics")
        assertEquals(setOf("$root/Pics", "$root/Pics/Old", "$root/Camera"),
            app.settings.PinnedFolders.getStringSet(prefs, "pinned_folders").filter { it.startsWith(root) }.toSet())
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

    /** The views under [view] that show [text]. */
    private fun shown(view: View, text: String): List<View> =
        (if (view is TextView && view.text.toString() == text) listOf(view) else emptyList()) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it), text) } } ?: emptyList())

    /** [dir]'s list screen (picking a [cover]; the recycle bin's with [bin]), built but not created, with its list in the fragment it shows. */
    private fun list(dir: File, cover: Boolean, bin: Boolean = false): Pair<MediaListActivity, ContentFragment> {
        val screen = Robolectric.buildActivity(MediaListActivity::class.java).get()
        // What onCreate reads from the intent (cover mode takes one item) and bindViews hands the fragment.
        screen.state.apply { directory = if (bin) "recycle_bin" else dir.path; isSetCover = cover; allowMultiple = !cover; directoryTmb = File(dir, "a.jpg").path }
        screen._viewBinding = Plain.of(ActivityMediaListBinding::class.java, screen)
        val content = ContentFragment().apply { arguments = Bundle().apply { putSerializable("which_page", if (bin) Page.RECYCLE else Page.LIST(dir.path)) } }
        screen.contentFragment = content
        ListHost.screen = screen
        Robolectric.buildActivity(ListHost::class.java).create().start().get().supportFragmentManager.beginTransaction().add(android.R.id.content, content).commitNow()
        // The screen's load, and what its collector of the loaded list does with it.
        screen.requestData()
        waitFor("the load") { screen.viewModel.stateFlow.value is MediaListState2.LoadedMedia }
        @Suppress("UNCHECKED_CAST")
        runBlocking { screen.loadData((screen.viewModel.stateFlow.value as MediaListState2.LoadedMedia).data as ArrayList<Any>) }
        waitFor("the list") { content.mediaAdapter?.items?.count { it is MediaItem2 } == 3 }
        return screen to content
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["androidx.core.content.res"],
        shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class, PlainContent::class, PlainTopSelect::class, PlainMore::class, PlainMoreRow::class])
    fun twoPicturesSelectedAreCountedMovableAndFavouredFromTheMoreMenuAndATapPicksTheCover() {
        val dir = folder("Album", "a.jpg" to 1, "b.jpg" to 2, "c.jpg" to 3)
        // A list opened before: its first-open guide is a dialog whose layout np.NPFog hides.
        host.config.prefs.edit().putBoolean("first_open_media_activity", false).apply()
        val content = list(dir, false).second
        val adapter = content.mediaAdapter!!
        val files = adapter.items!!.filterIsInstance<MediaItem2>()
        // A long press starts the select mode; a tap then picks a cell, as the cells do.
        adapter.itemClickListener.onClick(ClickEvent.ClickFileItemLong(files[0]))
        files.take(2).forEach { adapter.toggleSelection(it, adapter.items!!.indexOf(it)); adapter.itemClickListener.onClick(ClickEvent.ClickRecycleBin) }
        // The count, and the select bar's work (Move's state among it) done: the list's collector alone runs on.
        waitFor("the count") { shown(content.requireViewBinding().topSelectView, "2 selected").isNotEmpty() && content.lifecycleScope.coroutineContext.job.children.count() == 1 }
        assertTrue(shown(content.bottomActions!!, "Move").single().isEnabled)

        content.bottomActions!!.moreView!!.performClick()
        val rows = content.moreMenuPopup!!.popupWindow.contentView as ViewGroup
        shown(rows, "Favorite").single().parent.let { it as View }.performClick()
        waitFor("the favourites") { io { dao().findByPath(File(dir, "b.jpg").path)!!.isFavorite } }
        assertEquals(setOf("a.jpg", "b.jpg"), listed(File("favorites")).toSet())

        // Cover mode, as the album's set-cover action opens the list: a tap on a picture picks it in place of the
        // current cover, and done hands it back.
        val (cover, pick) = list(dir, true)
        val c = pick.mediaAdapter!!.items!!.filterIsInstance<MediaItem2>().single { it.media.name == "c.jpg" }
        GridMediaFileViewHolder(Plain.of(ZlPhotoVideoItemGridNewBinding::class.java, cover), pick.mediaAdapter!!).let { it.onItemClick(c, it.itemView) }
        SetCoverClickListener(cover).onClick(cover.getBinding().tvEmpty)
        waitFor("the cover") { cover.isFinishing }
        assertEquals(File(dir, "c.jpg").path, shadowOf(cover).resultIntent.getStringExtra("directory_tmb"))
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["androidx.core.content.res"],
        shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class, PlainContent::class, PlainTopSelect::class, PlainSelectNum::class])
    fun aPictureTickedInTheViewerOpenedFromTheSelectModeIsPickedAndTheSelectModeStays() {
        val dir = folder("Viewed", "a.jpg" to 1, "b.jpg" to 2, "c.jpg" to 3)
        host.config.prefs.edit().putBoolean("first_open_media_activity", false).apply()
        val (screen, content) = list(dir, false)
        val adapter = content.mediaAdapter!!
        val files = adapter.items!!.filterIsInstance<MediaItem2>()
        adapter.itemClickListener.onClick(ClickEvent.ClickFileItemLong(files[0]))
        adapter.toggleSelection(files[0], adapter.items!!.indexOf(files[0]))
        // A tap on the badge of an unpicked picture opens the viewer on it; there it is ticked.
        adapter.itemClickListener.onClick(ClickEvent.ClickFileItem(files[1]))
        val opener = shadowOf(content.requireActivity())
        waitFor("the viewer") { opener.peekNextStartedActivityForResult() != null }
        val started = opener.nextStartedActivityForResult.intent
        val viewer = shadowOf(ViewPagerActivityTest.tickAndBack(started))
        shadowOf(screen).receiveResult(started, viewer.resultCode, viewer.resultIntent)

        waitFor("the pick") { adapter.getSelectedItems().size == 2 }
        assertEquals(listOf(true, true, false), files.map { it.selected })
        assertTrue(adapter.selectionMode)
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["androidx.core.content.res"],
        shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class, PlainContent::class, PlainTopSelect::class,
            PlainPicker::class, MainScreenTest.PlainProgressBinding::class])
    fun twoPicturesLockedFromTheListGoToTheVaultAndLeaveTheList() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val dir = folder("Locked", "a.jpg" to 1, "b.jpg" to 2, "c.jpg" to 3)
        host.config.prefs.edit().putBoolean("first_open_media_activity", false).apply()
        val (screen, content) = list(dir, false)
        val adapter = content.mediaAdapter!!
        val files = adapter.items!!.filterIsInstance<MediaItem2>()
        adapter.itemClickListener.onClick(ClickEvent.ClickFileItemLong(files[0]))
        files.take(2).forEach { adapter.toggleSelection(it, adapter.items!!.indexOf(it)) }
        val shown = screen.viewModel.stateFlow.value
        content.bottomActions!!.onActionClick(BottomActionType.LOCK)
        // The picker's lock button, with the vault's first folder picked.
        waitFor("the picker") { ShadowDialog.getLatestDialog() is ListOptionsDialog && ShadowDialog.getLatestDialog().isShowing }
        (ShadowDialog.getLatestDialog() as ListOptionsDialog).onClick(View(host).apply { id = 2131364384 })

        // The lock's end asks the screen for its list again; its collector hands the new list to the grid.
        waitFor("the lock") { io { dao().getPrivateMedia() }.size == 2 && screen.viewModel.stateFlow.value.let { it != shown && it is MediaListState2.LoadedMedia } }
        @Suppress("UNCHECKED_CAST")
        runBlocking { screen.loadData((screen.viewModel.stateFlow.value as MediaListState2.LoadedMedia).data as ArrayList<Any>) }
        waitFor("the list") { content.mediaAdapter!!.items!!.filterIsInstance<MediaItem2>().map { it.media.name } == listOf("c.jpg") }
        assertFalse(content.mediaAdapter!!.selectionMode)
        assertEquals(setOf("a.jpg", "b.jpg").map { File(dir, it).path }.toSet(), io { dao().getPrivateMedia() }.map { it.originalPath }.toSet())
        assertEquals(listOf(false, false, true), listOf("a.jpg", "b.jpg", "c.jpg").map { File(dir, it).exists() })
    }

    /** The files of [names] put in the bin by the app's delete (DeleteTask kind 0), and the bin's list screen over them. */
    private fun bin(vararg names: String): Pair<MediaListActivity, ContentFragment> {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val dir = folder("Binned", *names.map { it to 1 }.toTypedArray())
        io { DeleteTask(names.map { File(dir, it).path }, host, FilterPredicate { }, null, 0).invoke() }
        host.config.prefs.edit().putBoolean("first_open_media_activity", false).apply()
        return list(dir, false, true)
    }

    private fun shownIn(content: ContentFragment) = content.mediaAdapter!!.items!!.filterIsInstance<MediaItem2>().map { it.media.name }

    /** The bin's [name] picked in its select mode. */
    private fun pick(content: ContentFragment, name: String): MediaItem2 {
        val adapter = content.mediaAdapter!!
        val item = adapter.items!!.filterIsInstance<MediaItem2>().single { it.media.name == name }
        adapter.itemClickListener.onClick(ClickEvent.ClickFileItemLong(item))
        adapter.toggleSelection(item, adapter.items!!.indexOf(item))
        return item
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["androidx.core.content.res"],
        shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class, PlainContent::class, PlainTopSelect::class, PlainBinBar::class,
            SettingsChoicesTest.ShadowDeleteDialog::class, MainScreenTest.PlainProgressBinding::class])
    fun aPictureDeletedForGoodByTheBinsBarLeavesTheBinsList() {
        val (screen, content) = bin("a.jpg", "b.jpg", "c.png")
        val b = pick(content, "b.jpg")
        // The bar's Delete, and its dialog's confirm.
        SettingsChoicesTest.ShadowDeleteDialog.confirm = null
        SwitchSupplier(screen, 7).invoke()
        waitFor("the confirm") { SettingsChoicesTest.ShadowDeleteDialog.confirm != null }
        SettingsChoicesTest.ShadowDeleteDialog.confirm!!.invoke(true)
        // The delete's end leaves the select mode and asks the screen for its list again.
        waitFor("the delete") { !File(b.media.path).exists() && !content.mediaAdapter!!.selectionMode }
        fun loaded() = (screen.viewModel.stateFlow.value as? MediaListState2.LoadedMedia)?.data
        runCatching { waitFor("the reload") { loaded()?.size == 2 } }
        runBlocking { screen.loadData(ArrayList(loaded()!!)) }
        assertEquals(setOf("a.jpg", "c.png"), shownIn(content).toSet())
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["androidx.core.content.res"],
        shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class, PlainContent::class, PlainTopSelect::class, PlainBinBar::class,
            PlainMessage::class, MainScreenTest.PlainProgressBinding::class])
    fun deletePermanentlyWithAPictureSelectedDeletesItAndEmptiesTheBinsList() {
        val (screen, content) = bin("a.jpg", "b.jpg", "c.png")
        val c = pick(content, "c.png")
        screen.onOptionsItemSelected(RoboMenuItem(R.id.action_delete_permanently))
        waitFor("the dialog") { ShadowDialog.getLatestDialog() is MediaDialog }
        (ShadowDialog.getLatestDialog() as MediaDialog).binding.bottomButtons.secondButton.performClick()
        waitFor("the emptied bin") { !File(c.media.path).exists() && shownIn(content).isEmpty() }
        assertEquals(emptyList<Medium>(), io { dao().getDeletedMedia() })
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["androidx.core.content.res", "gallery.hidepictures.photovault.lockgallery.ui.dialogs"],
        shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class, PlainContent::class, PlainTopSelect::class,
            MainScreenTest.PlainDeleteConfirm::class, MainScreenTest.PlainProgressBinding::class])
    fun aPictureDeletedByTheListsBarLeavesTheListAndItsSelectMode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        val dir = folder("Trip", "p1.jpg" to 1, "p2.jpg" to 2, "p4.jpg" to 3)
        host.config.prefs.edit().putBoolean("first_open_media_activity", false).apply()
        val (screen, content) = list(dir, false)
        pick(content, "p4.jpg")
        content.bottomActions!!.onActionClick(BottomActionType.DELETE)
        // The bin's confirm, "for good" unticked.
        waitFor("the confirm") { ShadowDialog.getLatestDialog() is DeleteConfirmDialog }
        (ShadowDialog.getLatestDialog() as DeleteConfirmDialog).onConfirm(false)
        waitFor("the delete") { !File(dir, "p4.jpg").exists() }
        fun loaded() = (screen.viewModel.stateFlow.value as? MediaListState2.LoadedMedia)?.data
        runCatching { waitFor("the reload") { loaded()?.size == 2 } }
        runBlocking { screen.loadData(ArrayList(loaded()!!)) }
        assertEquals(listOf("p1.jpg", "p2.jpg"), shownIn(content))
        assertFalse(content.mediaAdapter!!.selectionMode)
    }
}
