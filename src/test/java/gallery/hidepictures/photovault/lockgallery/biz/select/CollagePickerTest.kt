package gallery.hidepictures.photovault.lockgallery.biz.select

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.deferred.MediaDatabase
import app.puzzle.ThreePieceLayout
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityCollageBinding
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageData
import com.lanbetec.photo.puzzle.PuzzleLayout
import app.support.StoryTaskState
import com.bramerel.edit.collage.CollageActivity
import com.bramerel.edit.collage.CollageBaseActivity
import com.bramerel.edit.collage.collage.CollageViewModel
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.FolderListActionsTest
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaAction
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaModel
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentCollageListBinding
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivityTest
import java.io.File
import java.lang.invoke.MethodHandles
import java.lang.invoke.MethodType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** The collage's picker page: pictures picked from its grid, its next bar, and the collage screen opened with them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [CollagePickerTest.PlainList::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class CollagePickerTest {

    /** The page's layout over plain views: its id is hidden (np.NPFog). */
    @Implements(FragmentCollageListBinding::class)
    class PlainList { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater, p: ViewGroup?, a: Boolean) =
        FolderListActionsTest.Plain.of(FragmentCollageListBinding::class.java, i.context) } }

    @Test
    fun twoPicturesPickedThenNextOpenTheCollageWithThem() {
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        MediaDataProvider.clearCache(null)
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).create().start().get()
        val dir = File(host.cacheDir, "DCIM").apply { mkdirs() }
        Thread {
            listOf("a.jpg", "b.jpg", "c.jpg").forEachIndexed { i, name ->
                val f = File(dir, name).apply { writeBytes(ByteArray(3)) }
                MediaDatabase.getMediaDao(host).insertMedium(Medium(null, name, f.path, dir.path, 9000L - i, 0L, 3L, Medium.TYPE_IMAGES, 0, false))
            }
        }.apply { start(); join() }
        val page = CollageListFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        repeat(500) { if (page.mediaAdapter?.items?.size != 3) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() } }

        // Two cells' taps, as CollageMediaFileViewHolder hands them to the grid's delegate, then the next bar.
        val cells = page.mediaAdapter!!.items!!.map { it as MediaModel }
        listOf(2, 0).forEach { page.mediaAdapter!!.itemClickListener.onClick(ClickEvent.ClickCollageItem(MediaAction.AddAction(cells[it], it))) }
        assertEquals(2, page.adapter!!.itemCount)
        page.requireViewBinding().bottomLayout.performClick()

        val opened = shadowOf(host).nextStartedActivity
        val picks = listOf("c.jpg", "a.jpg").map { File(dir, it).path }
        assertEquals(CollageActivity::class.java.name, opened.component!!.className)
        assertEquals(picks, opened.getStringArrayListExtra(CollageActivity.IntentLauncher.KEY_IMAGE_PATHS))
        // The collage screen, built, not created (its onCreate ends at the app's signature check): what onCreate runs
        // before the check (its super's, with the component's injection), and the view model it then asks of its own factory.
        val collage = Robolectric.buildActivity(CollageActivity::class.java, opened).get()
        MethodHandles.privateLookupIn(CollageActivity::class.java, MethodHandles.lookup()).findSpecial(CollageBaseActivity::class.java, "onCreate",
            MethodType.methodType(Void.TYPE, Bundle::class.java), CollageActivity::class.java).invokeWithArguments(collage, null)
        assertNotNull(collage.photoEditorBuilder)
        assertNotNull(ViewModelProvider(collage)[CollageViewModel::class.java])
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["androidx.core.content.res"], shadows = [ViewPagerActivityTest.ColorLists::class])
    fun threePicturesOpenTheCollageOnAThreePieceLayout() {
        runCatching { RuntimeEnvironment.getApplication() }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).create().get()
        val picks = arrayListOf("a.jpg", "b.jpg", "c.jpg").mapTo(ArrayList()) { File(host.cacheDir, it).path }
        // The next bar's start (CollageListActions kind 0) with three picks.
        CollageActivity.IntentLauncher.start(host, picks, CollageData.EDITOR, false)
        val collage = Robolectric.buildActivity(CollageActivity::class.java, shadowOf(host).nextStartedActivity).get()
        // Built, not created: what onCreate runs before its signature check (its super's), then after it, as onCreate
        // runs them up to the puzzle view's layout; its layout over plain views (its id is hidden).
        MethodHandles.privateLookupIn(CollageActivity::class.java, MethodHandles.lookup()).findSpecial(CollageBaseActivity::class.java, "onCreate",
            MethodType.methodType(Void.TYPE, Bundle::class.java), CollageActivity::class.java).invokeWithArguments(collage, null)
        CollageActivity::class.java.getDeclaredField("binding\$delegate").apply { isAccessible = true }
            .set(collage, lazyOf(FolderListActionsTest.Plain.of(ActivityCollageBinding::class.java, collage)))
        collage.setContentView(collage.binding.root)
        val model = ViewModelProvider(collage)[CollageViewModel::class.java].also { collage.viewModel = it }
        model.imagePaths.apply { clear(); addAll(collage.intent.getStringArrayListExtra("image_paths")!!) }
        model.layouts.apply { clear(); addAll(StoryTaskState.createLayoutItems(model.imagePaths.size).filterIsInstance<PuzzleLayout>()) }
        model.selectIndexLiveData.value = 0
        collage.binding.collageLayout.binding.puzzleView.setPuzzleLayout(model.getCurrentLayout())

        // The three-picture templates, as the template list shows them, and the first one on the puzzle view.
        assertEquals(List(8) { ThreePieceLayout::class.java }, model.layouts.map { it.javaClass })
        assertSame(model.layouts[0], collage.binding.collageLayout.binding.puzzleView.puzzleLayout)
    }
}
