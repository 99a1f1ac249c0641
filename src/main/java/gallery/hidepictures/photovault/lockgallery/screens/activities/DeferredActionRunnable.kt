/*
 * Runs one of two deferred jobs chosen by kind. Kind 0 finishes a viewer's start-up: it hands a
 * non-empty media list on and may start a slideshow, loads or reloads when the list is empty, and
 * reloads again for view intents. Any other kind shows target as a long toast right away, or
 * queues it in DeferredToast while the process is below STARTED. The first such call registers
 * DeferredToast on the process lifecycle.
 */
package gallery.hidepictures.photovault.lockgallery.screens.activities

import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import app.deferred.MediaDatabase
import app.intent.ToastUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.DeferredToast

class DeferredActionRunnable(val target: Any, val flag: Boolean, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val debugFullPageEntry = ViewPagerActivity.DEFAULT_INDEX
                val vp = target as ViewPagerActivity
                // Posted work can run after the activity is gone, so a destroyed activity is left
                // alone.
                if (vp.isDestroyed) return
                val activity = vp.tag
                if (!vp.mediaList.isEmpty()) {
                    val mediaList = vp.mediaList
                    vp.handleGotMedia(
                        mediaList as ArrayList<ThumbnailItem>,
                        true
                    )
                    AppUtils.logEvent("$activity checkSlideshowOnEnter")
                    if (vp.intent.getBooleanExtra("slideshow_start_on_enter", false)) {
                        vp.initSlideshow()
                    }
                }
                if (vp.mediaList.isEmpty()) {
                    // With an empty list and flag false, it reloads only while bit 0x4000 of the
                    // folder's stored sort order is clear; with flag true it loads from the
                    // database instead. Both paths return here.
                    if (!flag) {
                        AppUtils.logEvent("$activity refreshViewPager")
                        if (
                            (MediaDatabase.getInstance(vp)
                                .getFolderSortOrder(vp.folderKey) and 0x4000) == 0
                        ) {
                            vp.reloadMedia(true)
                        }
                        return
                    }
                    vp.loadDbData()
                    return
                }
                val intentExtras = vp.intent.extras
                // With a non-empty list, a second reload happens only when the intent carries the
                // is_view_intent key; a null extras bundle also ends the run here.
                if (intentExtras == null || !intentExtras.containsKey("is_view_intent")) return
                vp.reloadMedia(true)
            }
            else -> {
                val message = target as String
                // isReady keeps the observer from being added more than once per process.
                if (!DeferredToast.isReady) {
                    val instance = ProcessLifecycleOwner.get().lifecycle
                     instance.addObserver(DeferredToast)
                    DeferredToast.isReady = true
                }
                val instance2 = ProcessLifecycleOwner.get().lifecycle.currentState
                if (!instance2.isAtLeast(Lifecycle.State.STARTED)) {
                    DeferredToast.pendingMessages.addLast(DeferredToast.Msg(message, flag))
                    // Keeps only the newest six: queuing a seventh message drops the oldest.
                    while (DeferredToast.pendingMessages.size > 6) {
                        DeferredToast.pendingMessages.removeFirst()
                    }
                    return
                }
                ToastUtils.showToast(App.instance, message, isLongToast = true, shouldShow = true, isDeferToast = flag)
            }
        }
    }
}
