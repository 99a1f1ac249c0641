package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import android.os.Looper
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailSection
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import phone.cleaner.cache.junk.clean.JunkCleanManagerTest

/** The deep clean's result list gets the cards of a finished scan: the similar group and the large files. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class, shadows = [JunkCleanManagerTest.AnyTextResources::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class DCResultCardsTest {

    @get:Rule
    val folder = TemporaryFolder()

    private fun png(name: String, white: (Int, Int) -> Boolean): File {
        val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
        for (y in 0 until 64) for (x in 0 until 64) image.setRGB(x, y, if (white(x, y)) 0xFFFFFF else 0)
        return File(folder.root, name).apply { ImageIO.write(image, "png", this) }
    }

    @Test
    fun aFinishedScansSimilarAndLargeFilesCardsAreInTheResultList() {
        // App.onCreate stops at a string np.NPFog hides, after it set App.instance.
        runCatching { RuntimeEnvironment.getApplication() }
        GalleryDatabase.instance = null
        val a = png("a.png") { x, _ -> x < 32 }
        val photos = listOf(a, a.copyTo(File(folder.root, "a_copy.png")), png("a_near.png") { x, y -> (x < 32) != (x < 6 && y < 6) }, png("b.png") { _, y -> y < 32 })
        val mb = 1024L * 1024
        val rows = photos.map { Medium(null, it.name, it.path, folder.root.path, 1L, 1L, it.length(), 1, 0, false) } +
            listOf(60 * mb, 120 * mb, 1024L).mapIndexed { i, size -> Medium(null, "v$i.mp4", "${folder.root}/v$i.mp4", folder.root.path, 1L, 1L, size, 2, 0, false) }
        Thread { MediaDatabase.getMediaDao(App.getAppContext()).insertAll(rows) }.apply { start(); join() }

        val screen = Robolectric.buildActivity(DCResultActivity::class.java).get()
        // setupRecyclerView builds the cards' list, then reaches its hidden layout (np.NPFog); the
        // scan that it starts next is started here. The screen can't start, so what the model posts
        // goes to updateItem as its observers (observeViewModel) hand it.
        runCatching { screen.setupRecyclerView() }
        val model = screen.getCleanModel()
        listOf(model.headerLiveData, model.trashLiveData, model.mediaListLiveData).forEach { it.observeForever { item -> screen.updateItem(item) } }
        model.initUI(false)
        val deadline = System.currentTimeMillis() + 20_000
        fun card(id: Int) = screen.adapter.items.single { it.id == id }
        while ((card(R.string.similar_photos).count < 1 || card(R.string.similar_photos).loading || card(R.string.large_file).count < 0) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // The card's groups (a header, then its photos): the three alike photos are one, b.png is in none.
        // (Robolectric decodes a missing file as a blank picture, so the video rows, which have no
        // files, make a group of their own here.)
        val groups = card(R.string.similar_photos).children.fold(ArrayList<MutableList<String>>()) { list, row ->
            list.apply { if (row is ThumbnailSection) add(ArrayList()) else last().add((row as Medium).path) }
        }
        assertTrue(photos.take(3).map { it.path }.sorted() in groups.map { it.sorted() })
        assertTrue(groups.none { photos[3].path in it })
        assertEquals(Pair(2, 180 * mb), Pair(card(R.string.large_file).count, card(R.string.large_file).size))
    }
}
