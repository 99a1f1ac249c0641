/*
 * Writes four files, one of them two folders deep, plus an empty folder under the resource
 * directory. It then starts ResourceSync and polls the store until its id leaves -1 or five
 * seconds pass. The count must cover files at every depth, and the id must be a time no earlier
 * than just before the start.
 */
package imageedit

import appcontext.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import store.StoreManager
import java.io.File

/** The editor's resource store: uninitialised (-1 / 0) until ResourceSync records the resources on disk. */
@RunWith(RobolectricTestRunner::class)
class ResourceSyncTest {

    @Test
    fun syncCountsTheResourcesOfEveryFolderAndRecordsTheStore() {
        val app = RuntimeEnvironment.getApplication()
        // As App.onCreate does first; the store lives in this test's preferences.
        AppContextHolder.application = app
        val store = StoreManager.getInstance()
        assertEquals(StoreManager.State(-1L, 0), store.getState())

        val res = File(app.filesDir, ResourceSync.RES_DIR)
        File(res, "sticker/deep").mkdirs()
        File(res, "empty").mkdirs()
        listOf("a.png", "sticker/b.png", "sticker/d.png", "sticker/deep/c.png").forEach { File(res, it).writeText("x") }
        val before = System.currentTimeMillis()

        ResourceSync.start(app)
        val deadline = System.currentTimeMillis() + 5_000
        // The loop waits in 20 ms steps because the store may be updated after start returns.
        while (store.getState().id == -1L && System.currentTimeMillis() < deadline) Thread.sleep(20)

        val state = store.getState()
        assertEquals(4, state.count)
        assertEquals(true, state.id >= before)
    }
}
