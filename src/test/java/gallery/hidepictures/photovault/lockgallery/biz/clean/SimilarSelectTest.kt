package gallery.hidepictures.photovault.lockgallery.biz.clean

import android.Manifest
import android.os.Looper
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import app.dispatch7.mediaScannerEntryDB
import app.gallery.model.SimilarPhoto
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.adapter.AdapterDelegate
import gallery.hidepictures.photovault.lockgallery.biz.adapter.ClickEvent
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.deepclean.DCResultItemClickHandler
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityCleanSelectBinding
import gallery.hidepictures.photovault.lockgallery.lib.mm.views.TypeFaceTextView
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.views.CLeanModelInitUIFlow1Closure1x1
import gallery.hidepictures.photovault.lockgallery.zl.views.LoadingView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import phone.cleaner.cache.junk.clean.JunkCleanManagerTest

/** The similar photos card opens the select screen on the scan's stored group, all but the photo to keep selected. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [JunkCleanManagerTest.AnyTextResources::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class SimilarSelectTest {

    private fun offMain(body: () -> Unit) = Thread(body).apply { start(); join() }

    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun theSimilarCardOpensTheSelectScreenOnTheGroupWithAllButTheKeptPhotoSelected() {
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        val app = RuntimeEnvironment.getApplication()
        offMain { app.mediaScannerEntryDB.saveSimilar(arrayListOf(SimilarPhoto(null, "near.png", "/s/near.png", 1L, 10L, 1), SimilarPhoto(null, "a.png", "/s/a.png", 1L, 30L, 1), SimilarPhoto(null, "copy.png", "/s/copy.png", 1L, 20L, 1))) }

        // The deep clean's list gets the similar card that the model posts for the stored group, and the card is tapped.
        val result = Robolectric.buildActivity(DCResultActivity::class.java).get()
        runCatching { result.setupRecyclerView() }
        offMain { runBlocking { CLeanModelInitUIFlow1Closure1x1(result.getCleanModel()).invoke(this) } }
        result.updateItem(result.getCleanModel().sections.single())
        DCResultItemClickHandler(result, 0).invoke(result.adapter.items.single { it.id == R.string.similar_photos })
        val intent = shadowOf(result).nextStartedActivityForResult.intent

        // The select screen, as its onCreate reads the type (which it can't run here: its signature check ends the process).
        val screen = Robolectric.buildActivity(CleanSelectActivity::class.java, intent).get()
        screen.cleanType = intent.getIntExtra("clean_type", 0)
        assertEquals(App.launchCounter, screen.cleanType)
        val c = screen
        screen._viewBinding = ActivityCleanSelectBinding(RelativeLayout(c), ConstraintLayout(c), LoadingView(c, null), ConstraintLayout(c), LinearLayout(c), CheckBox(c), TypeFaceTextView(c, null), TypeFaceTextView(c, null), FragmentContainerView(c), ConstraintLayout(c))
        val list = ContentFragment()
        screen.contentFragment = list
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        screen.getData()
        idleUntil { list.stateFlowHolder.value.data != null }
        @Suppress("UNCHECKED_CAST")
        val rows = list.stateFlowHolder.value.data as List<Any>
        assertEquals(listOf("/s/a.png", "/s/copy.png", "/s/near.png"), rows.filterIsInstance<MediaItem2>().map { it.media.path })

        // The list's grid shows those rows (its layout is hidden here); a reload selects in them as the screen selects a similar group.
        val grid = MediaBindingAdapter(object : AdapterDelegate {
            override fun getLabels() = emptyList<String>()
            override fun onClick(event: ClickEvent) {}
            override fun isSpanEnabled() = false
        }, null).apply { setItems(rows) }
        list.mediaAdapter = grid
        screen.getData()
        idleUntil { grid.getSelectedItems().isNotEmpty() }
        assertEquals(listOf("/s/copy.png", "/s/near.png"), grid.getSelectedItems().map { (it as MediaItem2).media.path })
    }
}
