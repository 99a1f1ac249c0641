/*
 * Robolectric tests that drive the private media list screen against a real database. Each test
 * first clears the GalleryDatabase singleton. It then writes small files into app storage and
 * inserts Medium rows for a folder id on a joined background thread. Next it starts
 * PrivateMediaListActivity through its start helper, rebuilds the activity from the captured
 * intent, and polls with waitFor until the content fragment lists the rows. Shadows replace the
 * generated bindings' inflate with hand-built views, and AnyColor turns unknown colour ids into 0.
 * The tests act through fileHandler clicks, adapter toggleSelection and the bottom bar, then check
 * started intents, view visibility, files on disk and database rows.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import android.content.res.Resources
import android.os.Environment
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.deferred.MediaDatabase
import app.dispatch7.AppDatabases
import app.gallery.model.PrivateFolder
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.activities.PrivateMediaListActivity
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentContentBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPickerFileBinding
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PickerFileFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.VaultLockChoicesTest
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentPrivateListFileBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutTopSelectBinding
import gallery.hidepictures.photovault.lockgallery.databinding.RecycleEmptyViewBinding
import gallery.hidepictures.photovault.lockgallery.databinding.RecycleTipsBigLayoutBinding
import gallery.hidepictures.photovault.lockgallery.databinding.RecycleTipsSmallLayoutBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyRecyclerView
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceButton
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.zl.views.BottomActionsLayout
import gallery.hidepictures.photovault.lockgallery.zl.views.FastStickView
import gallery.hidepictures.photovault.lockgallery.zl.views.FloatDataView
import gallery.hidepictures.photovault.lockgallery.zl.views.FloatImageView
import gallery.hidepictures.photovault.lockgallery.zl.views.QuickActionView
import gallery.hidepictures.photovault.lockgallery.zl.views.TopSelectView
import gallery.hidepictures.photovault.lockgallery.biz.main.MainScreenTest
import gallery.hidepictures.photovault.lockgallery.databinding.DialogDeleteBinding
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogPermanentlyDeleteBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.MyTextView
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteDialog
import org.junit.Assert.assertFalse
import org.robolectric.shadows.ShadowDialog
import java.io.File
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
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/** A vault folder opened on its own screen: its files, the select bar, the private viewer. Hidden layouts (np.NPFog) are plain views. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [VaultFileScreenTest.PlainFileList::class, VaultFileScreenTest.PlainGrid::class, VaultFileScreenTest.PlainTopSelect::class, VaultFileScreenTest.AnyColor::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class VaultFileScreenTest {

    /**
     * Builds the list fragment's binding from bare views, ignoring parent and attach, so the root
     * is never attached to a parent. The linear layout, content container, import button, bottom
     * bar and refresh layout are added to the ConstraintLayout root in that order.
     */
    @Implements(FragmentPrivateListFileBinding::class)
    class PlainFileList {
        companion object {
            @JvmStatic @Implementation
            fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentPrivateListFileBinding {
                val c = inflater.context
                val root = ConstraintLayout(c)
                // The container is not a binding field, so it can only be found by its id under
                // the root; the id must match what the screen looks up for its content fragment.
                val grid = FragmentContainerView(c).apply { id = R.id.common_content_fragment_container }
                // Arguments follow the generated binding constructor's order; a view passed in the
                // wrong slot would land in the wrong field.
                val b = FragmentPrivateListFileBinding(root, LinearLayout(c), FloatImageView(c, null), BottomActionsLayout(c, null), SwipeRefreshLayout(c))
                listOf(b.linearLayout, grid, b.importFile, b.bottomActionsLayout, b.swipeRefreshLayout).forEach(root::addView)
                return b
            }
        }
    }

    /**
     * Builds the content binding from bare views; of its views only stickView is added to the
     * root, so the rest stay detached.
     */
    @Implements(FragmentContentBinding::class)
    class PlainGrid {
        companion object {
            @JvmStatic @Implementation
            fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentContentBinding {
                val c = inflater.context
                fun text() = TypeFaceTextView(c, null)
                val empty = ConstraintLayout(c)
                // The empty view's text carries R.id.title inside its own ConstraintLayout, so a
                // findViewById(R.id.title) on that layout finds it.
                val emptyText = text().apply { id = R.id.title; empty.addView(this) }
                // The recycler view is given an empty attribute set built by Robolectric, while
                // the custom views take null.
                return FragmentContentBinding(RelativeLayout(c), FloatDataView(c, null), MyRecyclerView(c, Robolectric.buildAttributeSet().build()), FastStickView(c, null),
                    RecycleEmptyViewBinding(ConstraintLayout(c), text(), empty, emptyText),
                    RecycleTipsBigLayoutBinding(RelativeLayout(c), TypeFaceButton(c, null), text(), ImageView(c)),
                    RecycleTipsSmallLayoutBinding(LinearLayout(c), text()), ViewStub(c), TopSelectView(c), QuickActionView(c))
                    .apply { rootView.addView(stickView) }
            }
        }
    }

    /**
     * Builds the top select bar's binding and keeps the latest one so a test can read its count
     * text.
     */
    @Implements(LayoutTopSelectBinding::class)
    class PlainTopSelect {
        companion object {
            /**
             * A companion var persists between tests in the same class loader and is only
             * overwritten by the next inflate, never cleared.
             */
            var last: LayoutTopSelectBinding? = null
            @JvmStatic @Implementation
            fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): LayoutTopSelectBinding {
                val c = inflater.context
                return LayoutTopSelectBinding(LinearLayout(c), ImageView(c), TypeFaceTextView(c, null), TypeFaceTextView(c, null)).also { last = it }
            }
        }
    }

    /** The screen's resume themes its bars with colours whose ids are hidden (np.NPFog): those read as 0. */
    @Implements(Resources::class)
    class AnyColor : ShadowResources() {
        /**
         * The Resources instance this shadow stands over, filled in by Robolectric.
         */
        @RealObject private lateinit var real: Resources

        /**
         * Calls the real getColor through the reflector, so this shadow is not re-entered. An id
         * the resources lack yields 0 in place of NotFoundException; any other exception still
         * propagates.
         */
        @Implementation
        fun getColor(id: Int, theme: Resources.Theme?): Int =
            try { reflector(Colors::class.java, real).getColor(id, theme) } catch (e: Resources.NotFoundException) { 0 }

        @ForType(Resources::class)
        interface Colors { @Direct fun getColor(id: Int, theme: Resources.Theme?): Int }
    }

    /**
     * Polls done for up to ten seconds of wall time, idling the main looper each round so posted
     * UI work runs, and sleeping 10 ms so background threads can progress. Exceeding the deadline
     * throws IllegalStateException("timed out"). A condition already true on entry returns without
     * idling.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aFolderOpenedListsItsFilesATapOpensThePrivateViewerAndASelectionShowsTheSelectBar() {
        // Touches the lazily loaded application so it exists before App.getAppContext(),
        // discarding any exception.
        runCatching { RuntimeEnvironment.getApplication() }
        // Clears the cached database so the next access builds it again rather than reusing one
        // from an earlier test.
        GalleryDatabase.instance = null
        val app = App.getAppContext()
        // Each file's content is its own name, e.g. a.jpg holds "a.jpg".
        val files = listOf("a.jpg", "b.jpg").map { File(app.filesDir, it).apply { writeText(it) } }
        // Inserts run on a separate thread that is joined, so both rows exist before the screen
        // opens.
        Thread {
            val dao = MediaDatabase.getMediaDao(app)
            // The last argument, 7L, matches the folder id passed in LockSnapshot below, which
            // ties the rows to the opened folder.
            files.forEach { dao.insertMedium(Medium(null, it.name, it.path, it.parent!!, 1L, 1L, 4L, 1, 0, false, 0L, true, "/s/DCIM/${it.name}", 7L)) }
        }.apply { start(); join() }

        // Under Robolectric, start only records the intent; nextStartedActivity then hands it over
        // to buildActivity.
        PrivateMediaListActivity.start(app, LockSnapshot(7L, "Trip vault"), 1)
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // setup() takes the activity through create, start and resume, so the fragments exist for
        // activeFragment and contentFragment.
        val screen = Robolectric.buildActivity(PrivateMediaListActivity::class.java, intent).setup().get()
        val list = screen.activeFragment!!
        val grid = list.contentFragment!!
        // Listed on opening, without a pull to refresh.
        waitFor { grid.currentItems().size == 2 }
        val items = grid.currentItems().filterIsInstance<MediaItem2>()

        grid.fileHandler.onClick(ClickEvent.ClickFileItem(items[0]))
        // peek leaves the intent queued; nextStartedActivity on the next line consumes it.
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val viewer = shadowOf(screen).nextStartedActivity
        assertEquals(ViewPagerActivity::class.java.name, viewer.component!!.className)
        assertTrue(viewer.getBooleanExtra(ViewPagerActivity.EXTRA_IS_PRIVATE, false))
        assertEquals(items[0].media.path, viewer.getStringExtra(ViewPagerActivity.EXTRA_PATH))

        // A long press starts selecting; a tap on a file (as its view holder does) selects it.
        grid.fileHandler.onClick(ClickEvent.ClickFileItemLong(items[1]))
        // The long press alone selects nothing; toggling the item at its current index stands in
        // for the view holder's tap.
        grid.mediaAdapter!!.toggleSelection(items[1], grid.currentItems().indexOf(items[1]))
        // Dispatched after each selection change and before the bar is read.
        grid.fileHandler.onClick(ClickEvent.ClickRecycleBin)
        val bar = list.requireViewBinding().bottomActionsLayout
        assertEquals(View.VISIBLE, bar.visibility)
        assertEquals(View.VISIBLE, bar.findViewById<View>(R.id.bottom_share)!!.visibility)
        // Share is for one file alone.
        grid.mediaAdapter!!.toggleSelection(items[0], grid.currentItems().indexOf(items[0]))
        grid.fileHandler.onClick(ClickEvent.ClickRecycleBin)
        // With a.jpg and b.jpg both selected, Share becomes GONE.
        assertEquals(View.GONE, bar.findViewById<View>(R.id.bottom_share)!!.visibility)
    }

    /** The delete's two confirms over plain views (their layouts' ids are hidden, np.NPFog); the second keeps its binding. */
    @Implements(DialogDeleteBinding::class)
    class PlainDelete { companion object { @JvmStatic @Implementation fun inflate(inflater: LayoutInflater) = inflater.context.let { c ->
        DialogDeleteBinding(RelativeLayout(c), TypeFaceButton(c, null), TypeFaceButton(c, null), ImageView(c), MyTextView(c, Robolectric.buildAttributeSet().build())) } } }

    /**
     * Builds the "for good" confirm's binding and keeps it in shown so the test can press its
     * action button.
     */
    @Implements(DialogPermanentlyDeleteBinding::class)
    class PlainForGood { companion object { var shown: DialogPermanentlyDeleteBinding? = null
        /**
         * shown holds the most recent inflation across tests; it is not cleared.
         */
        @JvmStatic @Implementation fun inflate(inflater: LayoutInflater) = inflater.context.let { c ->
            DialogPermanentlyDeleteBinding(ConstraintLayout(c), TypeFaceButton(c, null), TypeFaceTextView(c, null)).also { shown = it } } } }

    @Test
    @Config(shadows = [PlainDelete::class, PlainForGood::class, MainScreenTest.PlainProgressBinding::class])
    fun twoFilesDeletedForGoodLeaveTheListAndTheirRowsAndTheSelectModeEnds() {
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        val app = App.getAppContext()
        val files = (1..5).map { File(app.filesDir, "t$it.png").apply { writeText(name) } }
        // Reads folder 8's rows on a joined thread and returns their names sorted, so the order
        // does not depend on the query.
        fun rows(): List<String> { var names = listOf<String>()
            Thread { names = MediaDatabase.getMediaDao(app).getPrivateFolderMedia(8L).map { it.name }.sorted() }.apply { start(); join() }
            return names }
        Thread {
            files.forEach { MediaDatabase.getMediaDao(app).insertMedium(Medium(null, it.name, it.path, it.parent!!, 1L, 1L, 4L, 1, 0, false, 0L, true, "/s/DCIM/${it.name}", 8L)) }
        }.apply { start(); join() }
        PrivateMediaListActivity.start(app, LockSnapshot(8L, "Five vault"), 1)
        val screen = Robolectric.buildActivity(PrivateMediaListActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
        val list = screen.activeFragment!!
        val grid = list.contentFragment!!
        // Names of the media items the grid lists now, sorted to compare with rows().
        fun shown() = grid.currentItems().filterIsInstance<MediaItem2>().map { it.media.name }.sorted()
        waitFor { shown().size == 5 }

        // t3.png long-pressed, t4.png tapped; the bar's Delete, its confirm, then the "for good" confirm.
        val picked = grid.currentItems().filterIsInstance<MediaItem2>().filter { it.media.name == "t3.png" || it.media.name == "t4.png" }
        grid.fileHandler.onClick(ClickEvent.ClickFileItemLong(picked[0]))
        // Toggles both, including the long-pressed one, giving a selection of two.
        picked.forEach { grid.mediaAdapter!!.toggleSelection(it, grid.currentItems().indexOf(it)) }
        list.requireViewBinding().bottomActionsLayout.findViewById<View>(R.id.layout_delete)!!.performClick()
        // The first confirm is the DeleteDialog; its first button leads on to the second confirm.
        waitFor { ShadowDialog.getLatestDialog() is DeleteDialog }
        (ShadowDialog.getLatestDialog() as DeleteDialog).getDeleteBinding().firstButton.performClick()
        // PlainForGood.shown is set only when that second dialog has been inflated, so the !! also
        // checks that it appeared.
        PlainForGood.shown!!.actionButton.performClick()
        // files[2] and files[3] are t3.png and t4.png.
        waitFor { !files[2].exists() && !files[3].exists() }
        // Waits until both the database and the list are down to 3, i.e. 5 minus the two deleted.
        waitFor { rows().size == 3 && shown().size == 3 }

        val others = listOf("t1.png", "t2.png", "t5.png")
        assertEquals(others, shown())
        assertEquals(others, rows())
        assertFalse(grid.mediaAdapter!!.selectionMode)
        // A later pull to refresh: the listener the screen set on its layout.
        val pull = list.requireViewBinding().swipeRefreshLayout
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(pull) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The refresh is done once the layout clears its refreshing flag.
        waitFor { !pull.isRefreshing }
        assertEquals(others, shown())
        assertEquals(others, rows())
    }

    /** A vault folder of [n] files opened on its own screen, as the vault's list opens it. */
    private fun folder(id: Long, n: Int): PrivateMediaListActivity {
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        val app = App.getAppContext()
        Thread { AppDatabases.getDirectoryDao(app).saveRecords(listOf(PrivateFolder(id, "", "Trip vault", 0, 5L, 1, "")))
            (1..n).map { File(app.filesDir, "f$it.jpg").apply { writeText(name) } }.forEach {
            MediaDatabase.getMediaDao(app).insertMedium(Medium(null, it.name, it.path, it.parent!!, 1L, 1L, 4L, 1, 0, false, 0L, true, "/s/DCIM/${it.name}", id)) } }.apply { start(); join() }
        PrivateMediaListActivity.start(app, LockSnapshot(id, "Trip vault"), 1)
        return Robolectric.buildActivity(PrivateMediaListActivity::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup().get()
    }

    /**
     * Builds the picker's binding through VaultLockChoicesTest.plain, then gives its pager
     * RelativeLayout params of -1, -1 (MATCH_PARENT both ways).
     */
    @Implements(FragmentPickerFileBinding::class)
    class PlainPicker { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) = VaultLockChoicesTest.plain(FragmentPickerFileBinding::class.java, i.context)
        .apply { pager.layoutParams = RelativeLayout.LayoutParams(-1, -1) } } }

    @Test
    @Config(shadows = [PlainPicker::class, MainScreenTest.PlainProgressBinding::class])
    fun aGalleryPicturePickedInTheFoldersPickerAndConfirmedIsLockedIntoTheFolder() {
        val pic = File(Environment.getExternalStorageDirectory(), "DCIM/Camera/p.jpg").apply { parentFile!!.mkdirs(); writeText("p") }
        val screen = folder(9L, 1)
        // Inserted with the shorter Medium constructor, with no folder id given, unlike the
        // folder's own f1.jpg.
        Thread { MediaDatabase.getMediaDao(screen).insertMedium(Medium(null, pic.name, pic.path, pic.parent!!, 1L, 1L, 1L, 1, 0, false)) }.apply { start(); join() }
        val list = screen.activeFragment!!
        list.requireViewBinding().importFile.performClick()
        // Idles the looper so the picker's fragment transaction commits before it is looked up by
        // the tag "Picker".
        shadowOf(Looper.getMainLooper()).idle()
        val picker = screen.supportFragmentManager.findFragmentByTag("Picker") as PickerFileFragment
        val page = picker.fragments[0]
        waitFor { page.currentItems().any { it is MediaItem2 } }
        // single() fails unless exactly one media item is listed, so the folder's own f1.jpg must
        // not appear on this page.
        val item = page.currentItems().filterIsInstance<MediaItem2>().single()
        page.fileHandler.onClick(ClickEvent.ClickFileItemLong(item))
        page.mediaAdapter!!.toggleSelection(item, page.currentItems().indexOf(item))
        picker.binding.tvConfirm.performClick()
        var rows = listOf<Medium>()
        // Each round queries folder 9 on a joined thread, dropping f1.jpg, and stops once the
        // imported row exists.
        waitFor { Thread { rows = MediaDatabase.getMediaDao(screen).getPrivateFolderMedia(9L).filter { it.name != "f1.jpg" } }.apply { start(); join() }; rows.isNotEmpty() }
        assertFalse(pic.exists())
        assertEquals(pic.path, rows.single().originalPath)
        // The row's path holds the moved file, which still contains "p".
        assertEquals("p", File(rows[0].path).readText())
        waitFor { list.contentFragment!!.currentItems().any { (it as MediaItem2).media.path == rows[0].path } }
    }

    @Test
    fun theMoreMenusSelectAllCountsEveryFileAndTheBarFollows() {
        val list = folder(6L, 4).activeFragment!!
        val grid = list.contentFragment!!
        waitFor { grid.currentItems().size == 4 }
        val first = grid.currentItems()[0] as MediaItem2
        grid.fileHandler.onClick(ClickEvent.ClickFileItemLong(first))
        // first was read from index 0, so 0 is its adapter position.
        grid.mediaAdapter!!.toggleSelection(first, 0)
        grid.fileHandler.onClick(ClickEvent.ClickRecycleBin)
        val bar = list.requireViewBinding().bottomActionsLayout
        // The more popup's "Select all" row calls the bar's listener (BottomActionsLayout).
        bar.listener!!.onSelectAllClick()
        // The count text comes from the most recent top select binding, which PlainTopSelect.last
        // keeps.
        assertEquals("4 selected", PlainTopSelect.last!!.selectCountText.text.toString())
        assertFalse(bar.showSecondOption)
        assertEquals(View.GONE, bar.findViewById<View>(R.id.bottom_share)!!.visibility)
    }
}
