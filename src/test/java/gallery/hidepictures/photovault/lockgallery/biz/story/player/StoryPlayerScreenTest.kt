/*
 * Opens StoryPlayerActivity the way the story list does, with an ImageStoryBean extra wrapping a
 * stored story of four real JPEGs. The screen's binding inflates are shadowed to build plain
 * views. The first test checks that the player view receives the story's timeline, its pages in
 * play-list order and the view model's player. The second opens the filter selector, checks every
 * cell's label and taps one. It then expects the choice both in the database row and on the
 * activity's story. open() saves the story before building the activity, and waitFor moves the
 * paused main looper's clock so posted work and frames run.
 */
package gallery.hidepictures.photovault.lockgallery.biz.story.player

import android.content.Intent
import android.graphics.Bitmap
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.list.ItemAdapter
import com.selvovan.room.bean.story.ImageStory
import com.selvovan.room.bean.story.ImageStoryBean
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.FolderListActionsTest.Plain
import gallery.hidepictures.photovault.lockgallery.biz.select.CollagePickerTest
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryPlayerActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.manager.StoryDefaultMusic
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityStoryPlayerBinding
import gallery.hidepictures.photovault.lockgallery.databinding.LayoutStoryItemBinding
import gallery.hidepictures.photovault.lockgallery.databinding.RecycleStoryFilterItemBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ViewStoryFilterSelectorBottomBinding
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivityTest
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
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
import org.robolectric.shadows.ShadowChoreographer
import phone.cleaner.cache.junk.clean.JunkCleanManagerTest

/** The story player screen opened as the story list opens it, over plain views (its layouts' ids are hidden). */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, instrumentedPackages = ["androidx.core.content.res"], shadows = [ViewPagerActivityTest.ColorLists::class,
    JunkCleanManagerTest.AnyTextResources::class, StoryPlayerScreenTest.PlainScreen::class, StoryPlayerScreenTest.PlainBottom::class,
    StoryPlayerScreenTest.PlainPage::class, StoryPlayerScreenTest.PlainFilter::class, CollagePickerTest.NoGl::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class StoryPlayerScreenTest {

    /**
     * The filter selector starts GONE, so the filter test can tell the tap worked when it turns
     * VISIBLE; the filter button is given id 1.
     */
    @Implements(ActivityStoryPlayerBinding::class)
    class PlainScreen { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater) =
        Plain.of(ActivityStoryPlayerBinding::class.java, i.context).apply { filterSelector.visibility = View.GONE; playerController.ivFilter.id = 1 } } }
    @Implements(ViewStoryFilterSelectorBottomBinding::class)
    class PlainBottom { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        Plain.of(ViewStoryFilterSelectorBottomBinding::class.java, i.context) } }
    /**
     * Each page fills its parent, since -1 is MATCH_PARENT for both width and height.
     */
    @Implements(LayoutStoryItemBinding::class)
    class PlainPage { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        Plain.of(LayoutStoryItemBinding::class.java, i.context).apply { root.layoutParams = ViewGroup.LayoutParams(-1, -1) } } }
    /**
     * Each filter cell gets 9 by 9 px margin params, so many cells fit in the 2000 px list the
     * filter test lays out.
     */
    @Implements(RecycleStoryFilterItemBinding::class)
    class PlainFilter { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        Plain.of(RecycleStoryFilterItemBinding::class.java, i.context).apply { root.layoutParams = ViewGroup.MarginLayoutParams(9, 9) } } }

    /**
     * Tries up to 1000 times, about 10 s. Between tries it sleeps 10 ms and advances the main
     * looper by 10 ms, so delayed posts come due.
     */
    private fun waitFor(done: () -> Boolean) {
        repeat(1000) { if (done()) return; Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)) }
        throw AssertionError("timed out")
    }

    /**
     * Paths of the four JPEGs the last open() wrote, in the story's play order.
     */
    private lateinit var pictures: List<String>

    /** The player opened with the story list's intent on a stored story of four pictures. */
    private fun open(): StoryPlayerActivity {
        runCatching { RuntimeEnvironment.getApplication() }
        // The pages redraw on every frame (StoryPeriodGPUImageView.refreshUI): frames come only when the clock moves.
        ShadowChoreographer.setPaused(true)
        // With the singleton cleared, getInstance builds the database again for this test's
        // application.
        GalleryDatabase.instance = null
        val app = App.getInstance()
        val music = runBlocking { StoryDefaultMusic.getDefaultMusicFile() }!!
        pictures = (1..4).map { n -> File(app.cacheDir, "p$n.jpg").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) } }.path }
        // Id 1 is the key the filter test reads back with getStoryById(1L); musicKey holds the
        // default music file copied into the cache.
        val story = ImageStory.createEmpty().apply { id = 1L; title = "s"; playList = pictures.toMutableList(); musicKey = music; titleLocation = 1 }
        // Saved on a separate thread and joined, so the row is in the database before the activity
        // is built.
        Thread { GalleryDatabase.getInstance(app).storyDao().saveStory(story) }.apply { start(); join() }
        return Robolectric.buildActivity(StoryPlayerActivity::class.java,
            Intent(app, StoryPlayerActivity::class.java).putExtra("imageStoryKey", ImageStoryBean().apply { imageStory = story })).setup().get()
    }

    @Test
    fun theOpenedStorysTimelineAndPagesReachThePlayerView() {
        val screen = open()
        // The timeline reaches the player view after the screen loads the story, hence the wait.
        waitFor { screen.binding.storyPlayer.timeline != null }
        // One StoryPeriod page per picture, in the play list's order.
        assertEquals(pictures, screen.binding.storyPlayer.adapter.items!!.map { (it as StoryPeriod).uri })
        assertSame(screen.getViewModel().storyPlayer, screen.binding.storyPlayer.player)
    }

    @Test
    fun theFilterSelectorListsEveryFilterInItsCellAndATappedOneIsTheStorys() {
        val screen = open()
        // The LUT list must be loaded before the button is tapped, or the selector would have no
        // filters to show.
        waitFor { screen.lutList != null }
        screen.binding.playerController.ivFilter.performClick()
        waitFor { screen.binding.filterSelector.visibility == View.VISIBLE }
        val list = screen.binding.filterSelector.bottomView.binding.recyclerView
        // A fixed measure and layout make the RecyclerView bind its holders, so
        // findViewHolderForAdapterPosition finds a cell for every position.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 2000, 200)
        val cells = (0 until list.adapter!!.itemCount).map { (list.findViewHolderForAdapterPosition(it) as ItemAdapter.AdapterBinding).binding as RecycleStoryFilterItemBinding }
        // The first cell is Original, then one cell per lutEntries pair, labelled with its second
        // value, in that order.
        assertEquals(listOf("Original") + LutLibrary.lutEntries.map { it.second }, cells.map { it.textView.text.toString() })
        // Cell 6 is lutEntries' sixth entry, after Original; the waits below expect it to be
        // stored as "Warm".
        cells[6].root.performClick()
        var stored: String? = null
        // Each poll reads the row on a joined thread, until the stored filter name becomes "Warm".
        waitFor { Thread { stored = GalleryDatabase.getInstance(screen).storyDao().getStoryById(1L)?.filterName }.apply { start(); join() }; stored == "Warm" }
        assertEquals("Warm", screen.story?.filterName)
    }
}
