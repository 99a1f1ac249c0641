/*
 * Drives the quick organize screen under Robolectric, with shadows that replace each binding's
 * inflate by plain views from FolderListActionsTest.Plain.of. screen() seeds five pictures across
 * three DCIM folders and fully creates, starts and resumes the activity. createSorted adds
 * OrganizeFolderFragment, taps the folder list's add cell, types "Sorted" into the last dialog
 * binding made and confirms, waiting for the list to grow from four items to five. cells lays out
 * the RecyclerView so its children exist and reads their labels. The tests check the new folder's
 * directory and cell, a move into it, and the unorganized list.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import android.animation.ValueAnimator
import android.os.Environment
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.deferred.MediaDatabase
import app.list.ItemAdapter
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.FolderListActionsTest
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityQuickOrganizeBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSelectStorageBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentOrganizeFolderBinding
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentUnorganizedListBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemOrganizePreviewAddBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ItemOrganizePreviewBinding
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivityTest
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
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
import org.robolectric.annotation.experimental.LazyApplication
import phone.cleaner.cache.junk.clean.JunkCleanManagerTest

/**
 * The inflater matters only for its context; parent and attach flag are ignored by every shadow
 * that calls this.
 */
private fun <T> plain(type: Class<T>, i: LayoutInflater) = FolderListActionsTest.Plain.of(type, i.context)

/**
 * The quick organize screen, created over plain views (its layouts' ids are hidden by np.NPFog): the folder list's
 * "Create folder" and the new folder's cell, and the unorganized list of its content area.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, instrumentedPackages = ["androidx.core.content.res"], shadows = [ViewPagerActivityTest.ColorLists::class,
    JunkCleanManagerTest.AnyTextResources::class, FolderListActionsTest.PlainContent::class, FolderListActionsTest.PlainTopSelect::class,
    QuickOrganizeFoldersTest.PlainScreen::class, QuickOrganizeFoldersTest.PlainFolders::class, QuickOrganizeFoldersTest.PlainCell::class,
    QuickOrganizeFoldersTest.PlainAdd::class, QuickOrganizeFoldersTest.PlainNewFolder::class, QuickOrganizeFoldersTest.PlainUnorganized::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class QuickOrganizeFoldersTest {
    // Each shadow answers the binding's static inflate with plain views and never attaches them to
    // a parent.
    @Implements(ActivityQuickOrganizeBinding::class)
    class PlainScreen { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater) = plain(ActivityQuickOrganizeBinding::class.java, i) } }
    @Implements(FragmentOrganizeFolderBinding::class)
    class PlainFolders { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) = plain(FragmentOrganizeFolderBinding::class.java, i) } }
    @Implements(ItemOrganizePreviewBinding::class)
    class PlainCell { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) = plain(ItemOrganizePreviewBinding::class.java, i) } }
    @Implements(ItemOrganizePreviewAddBinding::class)
    class PlainAdd { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) = plain(ItemOrganizePreviewAddBinding::class.java, i) } }
    /** The new-folder dialog's views; the last one made is kept to type the name in. */
    @Implements(DialogSelectStorageBinding::class)
    class PlainNewFolder { companion object { var last: DialogSelectStorageBinding? = null
        /**
         * last is kept in the companion, so the test can reach the dialog binding that the folder
         * list creates internally.
         */
        @JvmStatic @Implementation fun inflate(i: LayoutInflater) = plain(DialogSelectStorageBinding::class.java, i).also { last = it } } }
    // Adds a FrameLayout under R.id.contentFragment to the plain root, so the list has a container
    // with that id.
    @Implements(FragmentUnorganizedListBinding::class)
    class PlainUnorganized { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        plain(FragmentUnorganizedListBinding::class.java, i).apply { root.addView(FrameLayout(i.context).apply { id = R.id.contentFragment }) } } }

    // Polls up to 500 times with 10 ms sleeps and main-looper runs, about 5 s. Unlike a quiet
    // wait, it throws on timeout so the test fails right at the stuck step.
    private fun idle(done: () -> Boolean) {
        repeat(500) { if (done()) return; Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        throw AssertionError("timed out")
    }

    private val dcim = File(Environment.getExternalStorageDirectory(), "DCIM")

    /** Three pictures in DCIM/Org, one each in DCIM/Trips and DCIM/Family; the screen made on them. */
    private fun screen(): QuickOrganizeActivity {
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        // Each file's content is its relative path. The time fields fall with the index: o1 gets
        // 9000, o2 8999, o3 8998, t 8997 and f 8996, so o1.png is newest.
        val rows = listOf("Org/o1.png", "Org/o2.png", "Org/o3.png", "Trips/t.png", "Family/f.png").mapIndexed { i, p ->
            val f = File(dcim, p).apply { parentFile!!.mkdirs(); writeText(p) }
            Medium(null, f.name, f.path, f.parent!!, 9000L - i, 9000L - i, 4L, 1, 0, false)
        }
        // The insert runs on a joined thread to keep it off the main thread.
        Thread { MediaDatabase.getMediaDao(App.getAppContext()).insertAll(rows) }.apply { start(); join() }
        // The shadows supply every layout, so the activity can go through create, start and
        // resume.
        return Robolectric.buildActivity(QuickOrganizeActivity::class.java).create().start().resume().get()
    }

    /** The folder list (the screen's layout holds it), laid out; the names its cells show. */
    private fun cells(list: RecyclerView): List<Pair<String, ItemOrganizePreviewBinding>> {
        // An exact 3000x300 measure and layout makes the RecyclerView create its child views.
        // mapNotNull keeps only preview cells, so the add cell is left out of the result.
        list.measure(View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 3000, 300)
        return list.children.mapNotNull { (list.getChildViewHolder(it) as ItemAdapter.AdapterBinding).binding as? ItemOrganizePreviewBinding }
            .map { it.label.text.toString() to it }.toList()
    }

    /** "Create folder" named Sorted from the folder list; its cells after. */
    private fun createSorted(screen: QuickOrganizeActivity): List<Pair<String, ItemOrganizePreviewBinding>> {
        val folders = OrganizeFolderFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, folders).commitNow()
        // The add cell only exists once the adapter has loaded its items.
        idle { folders.adapter?.items?.size == 4 }
        val list = folders.requireViewBinding().folderList
        // Called for its layout, so the add cell's view is among the list's children before it is
        // searched for.
        cells(list)
        list.children.firstNotNullOf { (list.getChildViewHolder(it) as ItemAdapter.AdapterBinding).binding as? ItemOrganizePreviewAddBinding }.content.performClick()
        idle { PlainNewFolder.last != null }
        PlainNewFolder.last!!.searchEditText.setText("Sorted")
        // secondButton is the confirm that creates the folder. The wait that follows expects one
        // more item in the adapter.
        PlainNewFolder.last!!.bottomButtons.secondButton.performClick()
        idle { folders.adapter!!.items.size == 5 }
        return cells(list)
    }

    // The getter rebuilds the File on each read, under the public Pictures directory.
    private val sorted get() = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Sorted")

    @Test
    fun aFolderMadeWithCreateFolderShowsItsCell() {
        val names = createSorted(screen()).map { it.first }
        assertTrue(sorted.isDirectory)
        // The sorted list matches its distinct version only if no label repeats, so "Sorted" must
        // not appear twice.
        assertEquals(names.sorted(), names.distinct().sorted())
        assertTrue(names.toString(), "Sorted" in names)
    }

    @Test
    fun aPictureMovedWithTheNewFolderCellLandsInIt() {
        val screen = screen()
        val cell = createSorted(screen).first { it.first == "Sorted" }.second
        var picked: ToAddDirectory? = null
        // Collection starts before the click so the first toAddDirectory emission the tap causes
        // is caught.
        screen.lifecycleScope.launch { picked = screen.viewModel.toAddDirectory.first() }
        cell.container.performClick()
        idle { picked != null }
        // The picture flies onto the cell on its page (hidden layout); the flight's end is replayed.
        val image = screen.viewModel.dataLiveData.value!!.first { it.imageBean.name == "o2.png" }
        // A new ValueAnimator is enough here; the listener acts on the end event and carries the
        // picked directory and image.
        AddToDirectoryListener(screen, picked!!, image).onAnimationEnd(ValueAnimator())
        idle { File(sorted, "o2.png").exists() }
        // The source file is gone, so the picture was moved, not copied.
        assertTrue(!File(dcim, "Org/o2.png").exists())
    }

    @Test
    fun theContentAreaListsTheUnorganizedPictures() {
        val screen = screen()
        screen.requireViewBinding().contentLayout.performClick()
        // A lambda, because the fragment only appears after the click has been processed; each
        // call looks it up again by tag.
        val list = { screen.supportFragmentManager.findFragmentByTag("UnorganizedListFragment") as UnorganizedListFragment? }
        idle { list()?.contentFragment?.mediaAdapter?.items?.isNotEmpty() == true }
        val adapter = list()!!.contentFragment!!.mediaAdapter!!
        (0 until adapter.itemCount).forEach { adapter.getItemViewType(it) }
        // Names are compared sorted, so the check holds whatever order the list shows; all five
        // seeded pictures must be there.
        assertEquals(listOf("f.png", "o1.png", "o2.png", "o3.png", "t.png"), adapter.items.filterIsInstance<MediaItem2>().map { it.media.name }.sorted())
    }
}
