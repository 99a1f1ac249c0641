/*
 * Runs CopyMoveTask through QueueActionTask kind 7 on real files in the app's cache directory.
 * Each conflict answer is keyed by the destination path, or by "" for all conflicts. In these
 * tests, answer 1 skips, 2 overwrites and 4 keeps both. After invoke, the test reads the task's
 * counters and its conflictList for the outcome.
 */
package app.tasks

import android.app.Activity
import androidx.core.util.Pair
import app.dispatch7.QueueActionTask
import gallery.hidepictures.photovault.lockgallery.App
import models.FileDirItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

/** Copy and move into a folder: CopyMoveTask's items run through QueueActionTask and TaskRunnable kind 14. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CopyMoveTaskTest {

    /** App.onCreate stops at a string np.NPFog hides, after App.instance is set (the items read it). */
    private fun storage(): File {
        // The result is thrown away; only the side effect matters, so that App.getAppContext()
        // works on the next line.
        runCatching { RuntimeEnvironment.getApplication() }
        return App.getAppContext().cacheDir
    }

    /**
     * Creates any missing parent folders first, so a file can be made in a folder that does not
     * exist yet.
     */
    private fun file(dir: File, name: String, text: String) =
        File(dir, name).apply { parentFile!!.mkdirs(); writeText(text) }

    private fun item(file: File) = FileDirItem(file.path, file.name, file.isDirectory)

    /** Runs the task over items as the app does: every item on the shared pool, waiting for all. */
    private fun run(isCopy: Boolean, answers: Map<String, Int>, items: List<File>, destination: File): CopyMoveTask {
        // The activity is only built, not taken through its lifecycle; the task needs it just as a
        // context.
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        // The answers are copied into a LinkedHashMap for the task.
        val task = CopyMoveTask(activity, isCopy, LinkedHashMap(answers), null)
        // Starts at the item count, and each skipped item counts it down; for example, 5 items
        // with 2 skips leave 3.
        task.pendingCount = items.size
        // The Pair holds the items and the destination path; the assertions run right after
        // invoke, so it returns only when all items are done.
        QueueActionTask(7, task, Pair(ArrayList(items.map(::item)), destination.path)).invoke()
        return task
    }

    @Test
    fun copySettlesEachNameConflictAsTheUserAnswered() {
        val root = storage()
        val from = File(root, "from")
        val to = File(root, "to")
        file(to, "skip.jpg", "old")
        file(to, "over.jpg", "old")
        file(to, "both.jpg", "old")
        // With both.jpg and both(1).jpg taken, keeping both has to move on to the next free
        // suffix.
        file(to, "both(1).jpg", "old")
        // This source already sits at its own destination, so the copy would write a file onto
        // itself.
        val self = file(to, "self.jpg", "own")
        val sources = listOf(file(from, "skip.jpg", "new"), file(from, "over.jpg", "new"),
            file(from, "both.jpg", "new"), file(from, "free.jpg", "new"), self)
        fun at(name: String) = File(to, name).path
        val task = run(true, mapOf(at("skip.jpg") to 1, at("over.jpg") to 2, at("both.jpg") to 4, at("self.jpg") to 2),
            sources, to)

        assertEquals("old", File(to, "skip.jpg").readText())           // skipped
        assertEquals("new", File(to, "over.jpg").readText())           // overwritten
        assertEquals("old", File(to, "both.jpg").readText())           // kept, and the copy takes the next free name
        assertEquals("new", File(to, "both(2).jpg").readText())
        // Only the copy that was given a new name is listed as a conflict.
        assertEquals(listOf(at("both(2).jpg")), task.conflictList)
        assertEquals("new", File(to, "free.jpg").readText())
        assertEquals("own", self.readText())                           // overwriting a file with itself is a skip
        // Three copies are made: over.jpg, both(2).jpg and free.jpg.
        assertEquals(3, task.copiedCount.get())
        assertEquals(3, task.pendingCount)                              // the two skips count down
        assertTrue(sources.all { it.exists() })                         // a copy leaves the sources
    }

    @Test
    fun moveCopiesFilesAndFoldersThenRemovesTheSources() {
        val root = storage()
        val from = File(root, "mfrom")
        val to = File(root, "mto")
        file(to, "a.jpg", "old")
        val photo = file(from, "a.jpg", "new")
        // A folder with a nested subfolder, to show a move carries whole trees.
        val album = File(from, "Trip").apply { file(File(this, "day1"), "b.jpg", "bb") }
        // One answer stored under "" holds for every conflicting name.
        val task = run(false, mapOf("" to 2), listOf(photo, album), to)

        assertEquals("new", File(to, "a.jpg").readText())
        assertEquals("bb", File(to, "Trip/day1/b.jpg").readText())
        assertFalse(photo.exists())
        assertFalse(album.exists())
        // The folder counts as one copied item, just as the file does.
        assertEquals(2, task.copiedCount.get())
    }

    @Test
    fun keepingBothOfANameWithoutExtensionAddsNoStrayDot() {
        val root = storage()
        val from = File(root, "nfrom")
        val to = File(root, "nto")
        file(to, "notes", "old")
        val source = file(from, "notes", "new")
        // A name with no extension gets the suffix added straight onto it.
        val task = run(true, mapOf(File(to, "notes").path to 4), listOf(source), to)

        assertEquals("old", File(to, "notes").readText())
        assertEquals("new", File(to, "notes(1)").readText())
        assertEquals(listOf(File(to, "notes(1)").path), task.conflictList)
    }
}
