/*
 * Runs MediaAction kind 1 for one file on an activity that is built but never created, and
 * collects every boolean its callback receives. The expected list holds exactly one false: the
 * callback fires once, reporting failure, for this file.
 */
package app.dispatch7

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import listeners.TrashItem
import models.FileDirItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/** MediaAction kind 1 deletes one item through the document tree and always answers its callback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MediaActionDeleteTest {

    /**
     * A concrete activity is all the action needs, so both abstract callbacks are left empty.
     */
    class Host : BaseSimpleActivity() {
        override fun onPathsRenamed(paths: HashMap<String, String>) {}
        override fun onConflictDecision(item: TrashItem, hasMore: Boolean) {}
    }

    @Test
    fun aDocumentDeleteThatFailsAnswersFalse() {
        // App.onCreate stops at a string np.NPFog hides, after App.instance is set.
        runCatching { RuntimeEnvironment.getApplication() }
        // get() returns the instance without running onCreate.
        val host = Robolectric.buildActivity(Host::class.java).get()
        // A real file in the activity's cache directory, so the delete has an existing path to act
        // on.
        val file = File(host.cacheDir, "a.jpg").apply { writeText("a") }
        val answers = ArrayList<Boolean>()
        // The check follows right after invoke, so here the callback has to run before invoke
        // returns.
        MediaAction(host, 1, FileDirItem(file.path)) { answers.add(it) }.invoke()
        assertEquals(listOf(false), answers)
    }
}
