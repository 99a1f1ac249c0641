package gallery.hidepictures.photovault.lockgallery.screens.activities

import android.view.View
import app.deferred.updatePaths
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import listeners.TrashItem
import java.util.HashMap

/**
 * Base of the app's screens (player, photo and video viewer, wallpaper, permission guide, the
 * private folder, and every view binding screen of mvi.BaseActivity). It finishes the rename and
 * conflict plumbing of BaseSimpleActivity: renamed or moved paths are written back to the media
 * database, and a conflict decision goes to [onConflictResolved] for the screen to act on. The
 * screens override the bar color hooks (applyStatusBarColor, applyNavigationBarColor,
 * applyActionBarColor) of BaseSimpleActivity itself.
 */
open class SimpleActivity : BaseSimpleActivity() {

    /** Paths that a rename or move just wrote, kept until the screen has reloaded them. */
    val changedPaths = ArrayList<String>()

    override fun onPathsRenamed(paths: HashMap<String, String>) {
        if (paths.isEmpty()) return
        changedPaths.addAll(paths.values)
        updatePaths(applicationContext, paths)
    }

    override fun onConflictDecision(item: TrashItem, hasMore: Boolean) {
        onConflictResolved(item, hasMore)
    }

    /** The user chose what to do with a conflicting item; [hasMore] tells whether more follow. */
    open fun onConflictResolved(item: TrashItem, hasMore: Boolean) {
    }

    /** The content root of the screen, or null before setContentView. */
    open fun getRootView(): View? = findViewById(android.R.id.content)

    companion object {
        /** Unused values that the decompiled callers read before they post their work. */
        const val DEFAULT_ID = 0
        const val DEFAULT_FLAG = 0
        const val stateFlag = 0

        /** Shortest path length the date lookups accept. */
        const val maxLength = 0
    }
}
