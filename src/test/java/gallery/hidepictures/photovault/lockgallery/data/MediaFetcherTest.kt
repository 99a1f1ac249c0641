package gallery.hidepictures.photovault.lockgallery.data

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** The folder scan: MediaFetcher.loadMedia reads a folder's files on disk into media of the allowed types. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MediaFetcherTest {

    @Test
    fun scanKeepsVisibleNonEmptyMediaOfTheAllowedTypes() {
        // App.onCreate stops at a string np.NPFog hides, after App.instance is set.
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        val context = App.getAppContext()
        // The scan asks Environment.isExternalStorageManager, which reads the first storage volume.
        ShadowEnvironment.addExternalDir(File(context.cacheDir, "storage").path)
        val dir = File(context.cacheDir, "Camera").apply { mkdirs() }
        fun file(name: String, text: String = "x") = File(dir, name).apply { writeText(text) }
        val photo = file("a.jpg")
        file("b.mp4")
        file(".hidden.jpg")
        file("empty.jpg", "")
        file("notes.zip")
        File(dir, "sub.jpg").mkdirs()
        var all: List<String> = emptyList()
        var photos: List<String> = emptyList()
        var failure: Throwable? = null
        // The scan reads the media table too, which Room refuses on the main thread.
        val thread = Thread {
            try {
                val fetcher = MediaFetcher(context)
                all = fetcher.loadMedia(dir.path, false, arrayListOf(photo.path), false, HashMap(), false, 15)
                    .map { "${it.name} ${it.type} ${it.isFavorite} ${it.parentPath == dir.path}" }.sorted()
                photos = fetcher.loadMedia(dir.path, false, ArrayList(), false, HashMap(), false, 1).map { it.name }
            } catch (e: Throwable) {
                failure = e
            }
        }
        thread.start()
        thread.join()
        failure?.let { throw it }
        assertEquals(listOf("a.jpg 1 true true", "b.mp4 2 false true"), all)
        assertEquals(listOf("a.jpg"), photos)
    }
}
