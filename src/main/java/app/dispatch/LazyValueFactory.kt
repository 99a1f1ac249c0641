package app.dispatch

import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.notification.GalleryNotifier
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity

/**
 * A no-argument task shared by several call sites; [kind] picks the behaviour:
 * - 11: the cancel of StoryCloseDialog (the dialog closes itself; the story stays on).
 * - 13: the fallback button of the debug fingerprint dialog.
 * - 14: the listener of the debug "moved successfully" dialog.
 * - 15: the confirm of UnlockConfirmDialog in the private list; the chosen option does the move.
 * - 16: the lazy built in LowRamChecker's static init, never read.
 * - 17: the third "guide use" notice: the newest photo, posted as notification 10 that opens it;
 *   with no photo the retry count goes up and the next notice is tried.
 */
class LazyValueFactory(val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            11, 13, 14, 15, 16 -> Unit
            17 -> showRecentPhotoNotice()
            else -> throw IllegalStateException("LazyValueFactory: no behaviour for kind $kind")
        }
    }

    private fun showRecentPhotoNotice() {
        try {
            val context = GalleryNotifier.context
            val recent = GalleryDatabase.getInstance(context).mediaDao().getRecentMedia()
            val medium = recent.firstOrNull { !it.isPrivate && it.deletedTS == 0L }
            if (medium != null) {
                GalleryNotifier.showNotification(
                    context.getString(R.string.notification_left_snapshot_title),
                    medium.name,
                    0,
                    ViewPagerActivity::class,
                    10,
                    R.string.notification_left_snapshot_title,
                    medium
                )
            } else {
                GalleryNotifier.retryCount++
                GalleryNotifier.scheduleSecondNotice()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
