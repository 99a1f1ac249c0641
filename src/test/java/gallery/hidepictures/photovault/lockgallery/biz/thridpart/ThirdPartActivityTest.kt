/*
 * Seeds three pictures and a video in a Camera folder on external storage, with a media row for
 * each. It then opens ThirdPartActivity with an ACTION_GET_CONTENT intent for images that allows
 * several picks. The test checks what the list shows, that a confirm with nothing picked returns
 * nothing, and that a confirm after two taps returns those two files. The layouts are shadowed to
 * plain views, and PlainThird adds the list's container under R.id.fcv_main. The result is read
 * from the activity's shadow as a result code and ClipData URIs.
 */
package gallery.hidepictures.photovault.lockgallery.biz.thridpart

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.FolderListActionsTest
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.GridMediaFileViewHolder
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityThirdBinding
import gallery.hidepictures.photovault.lockgallery.databinding.ZlPhotoVideoItemGridNewBinding
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivityTest
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** The picker other apps open: it lists what they ask for and hands back what was picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ThirdPartActivityTest {

    /** The picker's layout over plain views (its id is hidden by np.NPFog), with the list's container. */
    @Implements(ActivityThirdBinding::class)
    class PlainThird { companion object { @JvmStatic @Implementation fun inflate(i: LayoutInflater) =
        FolderListActionsTest.Plain.of(ActivityThirdBinding::class.java, i.context).apply { rootView.addView(FrameLayout(i.context).apply { id = R.id.fcv_main }) } } }

    /**
     * Tries up to 1000 times, sleeping 10 ms and then running the main looper's due tasks, so
     * about 10 s; the error names what it was waiting for.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(1000) {
            if (done()) return
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        throw AssertionError("timed out waiting for $what")
    }

    @Test
    @Config(application = App::class, instrumentedPackages = ["androidx.core.content.res"],
        shadows = [ViewPagerActivityTest.ColorLists::class, JunkCleanManagerTest.AnyTextResources::class, FolderListActionsTest.PlainContent::class,
            FolderListActionsTest.PlainTopSelect::class, PlainThird::class])
    fun anImageRequestListsThePicturesAndConfirmReturnsTheTwoPicked() {
        // App.onCreate stops at a string np.NPFog hides, after App.instance is set.
        runCatching { RuntimeEnvironment.getApplication() }
        // The database singleton and MediaDataProvider's cache are both cleared, so the list is
        // built from the rows inserted below.
        GalleryDatabase.instance = null
        MediaDataProvider.clearCache(null)
        val dir = File(Environment.getExternalStorageDirectory(), "Camera").apply { mkdirs() }
        // File i is i + 1 bytes long, and its row gets 9000 - i and i + 1; d.mp4 gets 2 in the
        // argument where the pictures get 1.
        val paths = listOf("a.jpg", "b.jpg", "c.jpg", "d.mp4").mapIndexed { i, name ->
            val f = File(dir, name).apply { writeBytes(ByteArray(i + 1)) }
            // Each insert runs on a joined thread, so all four rows exist before the activity
            // opens.
            Thread { MediaDatabase.getMediaDao(App.getAppContext()).insertMedium(Medium(null, name, f.path, dir.path, 9000L - i, 0L, i + 1L, if (name.endsWith(".mp4")) 2 else 1, 0, false)) }
                .apply { start(); join() }
            f.path
        }

        // Another app asks for pictures, several allowed.
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        // Only create and start run; the list fills in without resume.
        val screen = Robolectric.buildActivity(ThirdPartActivity::class.java, intent).create().start().get()
        // Waits until the fragment's adapter holds at least one MediaItem2, then keeps that
        // adapter.
        val adapter = screen.contentFragment!!.let { c -> waitFor("the list") { c.mediaAdapter?.items?.any { it is MediaItem2 } == true }; c.mediaAdapter!! }
        // The adapter may hold items of other kinds too, so only the MediaItem2 entries are
        // compared.
        val shown = adapter.items!!.filterIsInstance<MediaItem2>()
        assertEquals(paths.take(3), shown.map { it.media.path })

        // Confirm with nothing picked: nothing goes back and the screen stays.
        screen.binding.button.performClick()
        // Nothing is expected to happen, so there is no condition to wait for; 30 short idles give
        // the click time to finish or return.
        repeat(30) { Thread.sleep(10); shadowOf(Looper.getMainLooper()).idle() }
        assertFalse(screen.isFinishing)
        assertNull(shadowOf(screen).resultIntent)

        // Two cells tapped, then confirm.
        shown.take(2).forEach { m -> GridMediaFileViewHolder(FolderListActionsTest.Plain.of(ZlPhotoVideoItemGridNewBinding::class.java, screen), adapter).let { it.onItemClick(m, it.itemView) } }
        // The two cells were tapped above through GridMediaFileViewHolder.onItemClick over a plain
        // cell binding, the same path a real tap takes.
        screen.binding.button.performClick()
        // Finishing is the sign that the result has been set.
        waitFor("the result") { screen.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        val clip = shadowOf(screen).resultIntent.clipData!!
        // Each ClipData URI's last segment is a file name, so a.jpg then b.jpg, in the order they
        // were tapped.
        assertEquals(paths.take(2).map { File(it).name }, (0 until clip.itemCount).map { clip.getItemAt(it).uri.lastPathSegment })
    }
}
