package app.dispatch7

import android.widget.ImageView
import com.bumptech.glide.signature.ObjectKey
import gallery.hidepictures.photovault.lockgallery.App
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/** A grid cell's thumbnail load: the cell shows the video holder (a drawable the code names by id) while Glide loads. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ThumbnailHolderTest {

    @Test
    fun aVideoCellShowsItsHolderWhileTheThumbnailLoads() {
        // App.onCreate stops at a string np.NPFog hides, after App.instance is set (the preferences read it).
        runCatching { RuntimeEnvironment.getApplication() }
        val context = App.getAppContext()
        val cell = ImageView(context)

        // As the story sort list loads its cells (LambdaDispatcher kind 13).
        AppDatabases.loadThumbnailWithDefaults(context, 2, "/storage/emulated/0/DCIM/v.mp4", ObjectKey("v"), cell, false, null, 384)

        assertNotNull(cell.background)
    }
}
