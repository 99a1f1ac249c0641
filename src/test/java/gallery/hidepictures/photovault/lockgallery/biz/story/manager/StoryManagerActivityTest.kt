/*
 * Drives a story's manager and its photos screen with real Room rows and files, without running
 * the manager's onCreate. The manager is only built; its binding, story and content fragment are
 * set by hand, and its list runs inside Host, which delegates MediaListView to it. Media rows are
 * inserted on short-lived threads that are joined at once, so each row exists before the next
 * step. Asynchronous loads and results are awaited with waitFor, which runs the main looper's
 * queued work. The tests cover listing and picking, picks returned by the viewer, the viewer's
 * pending list, select mode, the photos screen's result, and removal of a path from a stored
 * story.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.manager

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.LayoutInflater
import androidx.core.os.bundleOf
import app.deferred.MediaDatabase
import com.selvovan.room.bean.story.ImageStory
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.FolderListActionsTest
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.biz.main.MediaListView
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.GridMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryManagerBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryPhotosBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlPhotoVideoItemGridNewBinding
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivityTest
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowEnvironment
import phone.cleaner.cache.junk.clean.JunkCleanManagerTest

/** A story's manager: its pictures, and a pick changed in the viewer its zoom opens. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, instrumentedPackages = ["androidx.core.content.res"],
    shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class, FolderListActionsTest.PlainContent::class,
        FolderListActionsTest.PlainTopSelect::class, FolderListActionsTest.PlainSelectNum::class, StoryManagerActivityTest.PlainPhotos::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class StoryManagerActivityTest {

    /** The manager's list in a screen of its own: the manager stays built, not created (its onCreate checks the app's signature). */
    class Host : SimpleActivity(), MediaListView by manager!! { companion object { var manager: StoryManagerActivity? = null } }

    /** The photos screen's layout over plain views (its id is hidden); its list's container under its own id. */
    @Implements(ActivityStoryPhotosBinding::class)
    class PlainPhotos { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater) =
        FolderListActionsTest.Plain.of(ActivityStoryPhotosBinding::class.java, i.context).apply { containerView.id = R.id.containerView } } }

    /**
     * Polls up to 1000 times, with a 10 ms sleep and an idle of the main looper between checks, so
     * work posted to the main thread can finish. The limit is about 10 seconds before it fails
     * with "timed out".
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(1000) { if (done()) return; Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        throw AssertionError("timed out")
    }

    /** The manager over a story of a..d (a..c picked); with [listFirst], its list is set before the screen starts. */
    private fun open(listFirst: Boolean): Pair<StoryManagerActivity, ContentFragment> {
        // The application is created lazily, and a failure during its creation is ignored; only
        // its context is used below.
        runCatching { RuntimeEnvironment.getApplication() }
        // Drops the database singleton, so the next getInstance or getMediaDao call opens a fresh
        // one instead of reusing one from an earlier test.
        GalleryDatabase.instance = null
        // Gives the shadowed external storage a real folder under the cache, so
        // getExternalStorageDirectory points somewhere writable.
        ShadowEnvironment.addExternalDir(File(App.getAppContext().cacheDir, "storage").path)
        val dir = File(Environment.getExternalStorageDirectory(), "Story").apply { mkdirs() }
        // Each file has i + 1 bytes, from 1 for a.jpg to 4 for d.jpg, and that size is passed to
        // its row. The fifth argument counts down from 9 to 6, so no two rows share it.
        val paths = listOf("a.jpg", "b.jpg", "c.jpg", "d.jpg").mapIndexed { i, name ->
            val f = File(dir, name).apply { writeBytes(ByteArray(i + 1)) }
            Thread { MediaDatabase.getMediaDao(App.getAppContext()).insertMedium(Medium(null, name, f.path, dir.path, 9L - i, 0L, i + 1L, 1, 0, false)) }
                .apply { start(); join() }
            f.path
        }
        // materialList holds all four paths and playList only the first three, which is why a..c
        // show as picked and d does not.
        val story = ImageStory(id = 1L, storyId = 7, createTime = 1L, matchDate = 1L, priority = 0, primaryCategory = 0, secondaryCategory = 0,
            title = "s", materialList = paths.toMutableList(), playList = paths.take(3).toMutableList(), musicKey = "m", cover = paths[0],
            recommendStatus = 0, recommendedDate = 0L, generation = 1, isFavorite = 0, titleLocation = 0, extra = "")
        // get() without create() leaves onCreate unrun; the fields it would set are assigned just
        // below.
        val manager = Robolectric.buildActivity(StoryManagerActivity::class.java, Intent().putExtra("key_story_data", story)).get()
        manager.currentStory = story
        manager._viewBinding = FolderListActionsTest.Plain.of(ActivityStoryManagerBinding::class.java, manager)
        val content = ContentFragment().apply { arguments = bundleOf("which_page" to Page.STORY_MANAGER(story)) }
        manager.contentFragment = content
        // Host's delegation reads manager!! when a Host is constructed, so it must be set before
        // buildActivity, or construction throws.
        Host.manager = manager
        val host = Robolectric.buildActivity(Host::class.java).create()
        // With listFirst false, Host is started before the fragment is added; otherwise starting
        // waits until the list's data is loaded.
        if (!listFirst) host.start()
        // commitNow attaches the fragment synchronously, so initViews below finds it in place.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, content).commitNow()
        manager.initViews()
        // A non-null data value means the load has finished; only then is the screen started and
        // resumed.
        if (listFirst) { waitFor { content.stateFlowHolder.value.data != null }; host.start().resume() }
        waitFor { content.mediaAdapter?.items.orEmpty().isNotEmpty() }
        return manager to content
    }

    @Test
    fun eachPictureIsListedOnceAndOneTickedInTheViewerIsPicked() {
        val (manager, content) = open(false)
        // Lists the cells by name, with "*" marking each enabled (picked) one; other item types
        // are skipped.
        fun shown() = content.mediaAdapter?.items.orEmpty().filterIsInstance<MediaItem2>().map { it.media.name + if (it.enabled) "*" else "" }
        waitFor { shown().isNotEmpty() }
        assertEquals(listOf("a.jpg*", "b.jpg*", "c.jpg*", "d.jpg"), shown())

        // The zoom on d.jpg (a tap on its cell's badge, unpicked) opens the viewer on it; there it is ticked.
        content.mediaAdapter!!.itemClickListener.onClick(ClickEvent.ClickFileItem(content.mediaAdapter!!.items!!.filterIsInstance<MediaItem2>()[3]))
        // The zoom starts the viewer for a result, which may happen after queued work runs, so the
        // test waits for it.
        waitFor { shadowOf(manager).peekNextStartedActivityForResult() != null }
        val started = shadowOf(manager).nextStartedActivityForResult.intent
        // The viewer runs on the intent the manager sent, and its result code and intent are
        // handed back to the manager as that activity's result.
        val viewer = shadowOf(ViewPagerActivityTest.tickAndBack(started))
        shadowOf(manager).receiveResult(started, viewer.resultCode, viewer.resultIntent)

        // The pick from the viewer reaches the list asynchronously, so the test polls until d.jpg
        // shows as picked.
        waitFor { shown().last() == "d.jpg*" }
        assertEquals(listOf("a.jpg*", "b.jpg*", "c.jpg*", "d.jpg*"), shown())
    }

    @Test
    fun theViewerOpenedFromAPictureListsTheManagersPictures() {
        val (manager, content) = open(false)
        // A picture from another folder is added to the same media table. The assertion below
        // shows the viewer still lists only the story's four.
        val g1 = File(Environment.getExternalStorageDirectory(), "DCIM/Cam/g1.jpg").apply { parentFile!!.mkdirs(); writeText("g1") }
        Thread { MediaDatabase.getMediaDao(App.getAppContext()).insertMedium(Medium(null, g1.name, g1.path, g1.parent!!, 99L, 0L, 2L, 1, 0, false)) }.apply { start(); join() }
        // Index 1 is b.jpg; opening the viewer from it fills ViewPagerActivity.pendingMedia.
        content.mediaAdapter!!.itemClickListener.onClick(ClickEvent.ClickFileItem(content.mediaAdapter!!.items!!.filterIsInstance<MediaItem2>()[1]))
        waitFor { shadowOf(manager).peekNextStartedActivityForResult() != null }
        assertEquals(listOf("a.jpg", "b.jpg", "c.jpg", "d.jpg"), ViewPagerActivity.pendingMedia!!.map { it.name })
    }

    /**
     * open(true) sets the list before the screen starts; its adapter must still end up in
     * selection mode.
     */
    @Test
    fun aListSetBeforeTheScreenStartsShowsInSelectMode() = assertTrue(open(true).second.mediaAdapter!!.selectionMode)

    @Test
    fun picturesLoadedBeforeThePhotosGridExistsAreStillPickedByTaps() {
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        // Clears the provider's cached media, so this screen's load reads the rows inserted below
        // rather than an earlier test's.
        MediaDataProvider.clearCache(null)
        ShadowEnvironment.addExternalDir(File(App.getAppContext().cacheDir, "storage").path)
        val dir = File(Environment.getExternalStorageDirectory(), "Story").apply { mkdirs() }
        val paths = listOf("a.jpg", "b.jpg", "c.jpg").mapIndexed { i, name ->
            File(dir, name).apply { writeBytes(ByteArray(i + 1)) }.path.also {
                Thread { MediaDatabase.getMediaDao(App.getAppContext()).insertMedium(Medium(null, name, it, dir.path, 9L - i, 0L, i + 1L, 1, 0, false)) }
                    .apply { start(); join() }
            }
        }
        // The story holds only a.jpg, so b.jpg and c.jpg are the two pictures left to add.
        val story = ImageStory(id = 1L, storyId = 7, createTime = 1L, matchDate = 1L, priority = 0, primaryCategory = 0, secondaryCategory = 0,
            title = "s", materialList = paths.take(1).toMutableList(), playList = paths.take(1).toMutableList(), musicKey = "m", cover = paths[0],
            recommendStatus = 0, recommendedDate = 0L, generation = 1, isFavorite = 0, titleLocation = 0, extra = "")
        // The add cell's intent (StoryManagerActivity.onStoryAction); the pictures' load ends before the screen starts,
        // so before its list's grid exists.
        val screen = Robolectric.buildActivity(StoryPhotosActivity::class.java,
            Intent(App.getAppContext(), StoryPhotosActivity::class.java).putExtra("key_story_data", story)).create()
        val content = screen.get().contentFragment!!
        waitFor { content.stateFlowHolder.value.data != null }
        // A null adapter shows the data arrived before the grid was built, which is the case this
        // test covers.
        assertNull(content.mediaAdapter)
        screen.start().resume()
        waitFor { content.mediaAdapter?.items.orEmpty().filterIsInstance<MediaItem2>().size == 3 }

        // Taps on b.jpg and c.jpg, as their cells hand them on, then the button.
        val grid = content.mediaAdapter!!
        // a.jpg is skipped. Each of b and c is tapped through a grid view holder over a plain cell
        // binding, as a real cell would pass the tap on.
        grid.items!!.filterIsInstance<MediaItem2>().filter { it.media.path != paths[0] }
            .forEach { cell -> GridMediaFileViewHolder(FolderListActionsTest.Plain.of(ZlPhotoVideoItemGridNewBinding::class.java, screen.get()), grid).let { it.onItemClick(cell, it.itemView) } }
        screen.get().requireViewBinding().actionButton.performClick()
        // The button puts the changed story into the result under "key_story_result".
        val result = shadowOf(screen.get()).resultIntent.getSerializableExtra("key_story_result") as ImageStory
        // The two new paths come first in the play list, in either order.
        assertEquals(setOf(paths[1], paths[2]), result.playList.take(2).toSet())
        // A size of 3 means a.jpg stays in the play list next to the two added.
        assertEquals(3, result.playList.size)
    }

    @Test
    fun aPictureRemovedFromAStoryThatListsItTwiceLeavesItAndTheCoverBecomesOneThatPlays() {
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        // b appears twice in materialList and twice in playList, and it is also the cover.
        val story = ImageStory.createEmpty().apply { id = 1L; title = "s"; materialList = mutableListOf("a", "b", "c", "b")
            playList = mutableListOf("b", "c", "b"); cover = "b" }
        // Room refuses queries on the main thread, so the DAO is only used inside the joined
        // thread below.
        val dao = GalleryDatabase.getInstance(App.getAppContext()).storyDao()
        var stored: ImageStory? = null
        // As a picture's delete hands it on (StoryFeatureManager.deleteStoryFile).
        Thread { dao.saveStory(story); StoryMaterialCleaner.removePaths(story, setOf("b"), false); stored = dao.getStoryById(1L) }
            .apply { start(); join() }
        // Both copies of b are gone from the materials; a and c keep their order.
        assertEquals(listOf("a", "c"), stored!!.materialList)
        assertEquals(listOf("c"), stored!!.playList)
        // The cover moves off the removed b to c, the only path left in the play list.
        assertEquals("c", stored!!.cover)
    }
}
