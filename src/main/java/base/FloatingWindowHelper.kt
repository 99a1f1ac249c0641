package base

import android.app.Activity
import android.content.Intent
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity
import gallery.hidepictures.photovault.lockgallery.ss.video.pip.FloatingVideoService
import tracking.ActivityTracker

/**
 * The way back from the floating (PiP) video window to the full-screen player.
 * GUESS (no twin or reader says more): when the floating window hands back ([fromPip]) the video a
 * still-live PlayerActivity was opened with ([pipUri], its "nfm4Tugj" extra), that player is
 * brought to the front and the floating window is closed, instead of a second player being opened.
 */
object FloatingWindowHelper {

    /** True when an existing player was brought forward, so the caller opens none. */
    @JvmStatic
    fun bringToFront(activity: Activity, pipUri: String, fromPip: Boolean): Boolean {
        if (!fromPip) return false
        val player = ActivityTracker.find(PlayerActivity::class.java) ?: return false
        if (player.intent?.getStringExtra("nfm4Tugj") != pipUri) return false
        // The floating window and the player never play at the same time (see PlayerActivity.onCreate).
        if (FloatingVideoService.isRunning) {
            activity.stopService(Intent(activity, FloatingVideoService::class.java))
        }
        activity.startActivity(
            Intent(activity, PlayerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
        activity.overridePendingTransition(0, 0)
        return true
    }
}
