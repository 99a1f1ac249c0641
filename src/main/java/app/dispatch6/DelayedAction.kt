package app.dispatch6

import android.content.Intent
import gallery.hidepictures.photovault.lockgallery.biz.video.VideoActivity
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.ProgressDialog3
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.StorageAccessDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.GuideDirectoryOpenActivity

/**
 * A step run later on the main thread; [target] is what it acts on and [kind] picks it:
 * - 14: ends the pull-to-refresh spinner of [VideoActivity] that its first load started, in case
 *   the load has not ended it within the delay.
 * - 16: shortly after the folder picker of [StorageAccessDialog] opened, shows the guide that
 *   explains which folder to pick and how to allow access.
 * - 17: closes the dialog of [ProgressDialog3] when it is still showing and its activity is alive.
 */
class DelayedAction(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            14 -> {
                val activity = target as VideoActivity
                if (activity.isFinishing || activity.isDestroyed) return
                activity.viewBinding.swipeRefreshLayout.isRefreshing = false
            }
            16 -> {
                val dialog = target as StorageAccessDialog
                val activity = dialog.activity
                if (activity.isFinishing || activity.isDestroyed) return
                val intent = Intent(activity, GuideDirectoryOpenActivity::class.java)
                intent.putExtra(GuideDirectoryOpenActivity.EXTRA_SOURCES_DIRECTORY, dialog.item.folderPath)
                activity.startActivity(intent)
            }
            17 -> {
                val progress = target as ProgressDialog3
                val dialog = progress.dialog ?: return
                val activity = progress.activity
                // A window of a finishing or destroyed activity can no longer be dismissed safely.
                if (dialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
                    dialog.dismiss()
                }
            }
            else -> throw IllegalStateException("DelayedAction: no behaviour for kind $kind")
        }
    }
}
