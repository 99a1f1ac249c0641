/*
 * Pins album shortcuts through ShortcutUtil on Robolectric's ShortcutManager and checks each
 * shortcut's label, intent extras and task flags. It then renames a folder twice and checks that
 * the pinned shortcut follows it. Each test first forces the lazy application into being and
 * builds a bare Activity to use as the context. Pinning finishes on another thread, so awaitPinned
 * polls pinnedShortcuts before anything is asserted. The rename test relies on loadShortcutMap, a
 * stored map from the shortcut's first id to its folder's current path.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutManager
import app.gallery.model.FolderItem
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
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

/** Home-screen shortcuts of albums: ShortcutUtil pins a folder and keeps a pinned one on a renamed folder. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ShortcutUtilTest {

    /**
     * getApplication forces the lazy application to be created. runCatching drops the exception
     * its start throws, so the test goes on.
     */
    private fun activity(): Activity {
        // App.onCreate stops at a string whose id np.NPFog hides; App.instance is set by then.
        runCatching { RuntimeEnvironment.getApplication() }
        // The activity is only constructed, not created, which is enough for it to serve as a
        // Context.
        return Robolectric.buildActivity(Activity::class.java).get()
    }

    /**
     * The application context's ShortcutManager, whose pinnedShortcuts the asserts read.
     */
    private fun manager(activity: Activity) =
        activity.applicationContext.getSystemService(ShortcutManager::class.java)

    /** The pin request runs on a worker thread; waits until the launcher holds the shortcut. */
    private fun awaitPinned(manager: ShortcutManager, id: String) {
        // The deadline is ten seconds. If it passes, this loop simply ends, and the later single()
        // call is what fails.
        val end = System.currentTimeMillis() + 10_000
        while (manager.pinnedShortcuts.none { it.id == id } && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun pinsAFolderUnderItsNameOpeningItsListInANewTask() {
        val activity = activity()
        val manager = manager(activity)
        // The shortcut's id is the folder path, and the thumbnail path is carried as an extra of
        // its intent.
        ShortcutUtil.requestPinShortcut(activity, FolderItem(path = "/s/DCIM/Trips", tmb = "/s/DCIM/Trips/a.jpg", name = "Trips"))
        awaitPinned(manager, "/s/DCIM/Trips")

        val info = manager.pinnedShortcuts.single { it.id == "/s/DCIM/Trips" }
        assertEquals("Trips", info.shortLabel.toString())
        val intent = info.intent!!
        assertEquals(MediaListActivity::class.java.name, intent.component!!.className)
        assertEquals("/s/DCIM/Trips", intent.getStringExtra("directory"))
        assertEquals("/s/DCIM/Trips/a.jpg", intent.getStringExtra("directory_tmb"))
        assertTrue(intent.getBooleanExtra("return_to_main", false))
        // Masking with both flags checks that each one is set, while other flags on the intent are
        // ignored.
        val newTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        assertEquals(newTask, intent.flags and newTask)
        assertTrue(ShortcutUtil.isShortcutPinned(activity, "/s/DCIM/Trips"))
    }

    @Test
    fun aPinnedShortcutFollowsItsFolderThroughTwoRenames() {
        val activity = activity()
        val manager = manager(activity)
        ShortcutUtil.requestPinShortcut(activity, FolderItem(path = "/s/Old", tmb = "/s/Old/a.jpg", name = "Old"))
        awaitPinned(manager, "/s/Old")

        // The third argument is the folder's old path. The stored map then records /s/Old →
        // /s/New.
        ShortcutUtil.updateShortcut(activity, FolderItem(path = "/s/New", tmb = "/s/New/a.jpg", name = "New"), "/s/Old")
        assertEquals("/s/New", ShortcutUtil.loadShortcutMap()["/s/Old"])
        assertTrue(ShortcutUtil.isShortcutPinned(activity, "/s/New"))

        // The second rename reaches the shortcut only through the stored redirect.
        ShortcutUtil.updateShortcut(activity, FolderItem(path = "/s/Newer", tmb = "/s/Newer/a.jpg", name = "Newer"), "/s/New")
        // The map entry keeps the shortcut's first id, /s/Old, as its key, and its value moves on
        // to the newest path.
        assertEquals("/s/Newer", ShortcutUtil.loadShortcutMap()["/s/Old"])
        assertTrue(ShortcutUtil.isShortcutPinned(activity, "/s/Newer"))
        // isShortcutPinned goes by the folder's current path, so the middle name no longer counts
        // as pinned.
        assertFalse(ShortcutUtil.isShortcutPinned(activity, "/s/New"))
        // The shortcut keeps its first id through both renames; only its label and its intent's
        // directory change.
        val info = manager.pinnedShortcuts.single { it.id == "/s/Old" }
        assertEquals("Newer", info.shortLabel.toString())
        assertEquals("/s/Newer", info.intent!!.getStringExtra("directory"))
    }
}
