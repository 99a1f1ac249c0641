/*
 * Runs one of three deferred jobs chosen by kind, and callback and flag change meaning with it, so
 * callers must pass matching types. Kind 0 fills a ViewPagerActivity's pager from its in-memory
 * list and then decides whether to reload from the database or from media storage. Kind 1 shows a
 * toast now, or queues it in DeferredToast while the process is below STARTED. Any other kind
 * marks a MainActivity's collage as shown.
 */
package gallery.hidepictures.photovault.lockgallery.ui.activities

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.main.MainActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import gallery.hidepictures.photovault.lockgallery.common.utils.DeferredToast
import app.dispatch7.AppDatabases
import toast.showToastFull
import app.upgrade.HomeUpdateChecker

import java.util.ArrayList

class ViewPagerTask(
    val callback: Any, // ViewPagerActivity, toast message or HomeUpdateChecker, depending on kind
    val flag: Boolean, // meaning depends on kind
    val kind: Int
) : Runnable {

    /**
     * Builds a kind 2 task, with the HomeUpdateChecker stored in callback.
     */
    constructor(flag: Boolean, callback: HomeUpdateChecker) : this(
        callback,
        flag,
        2
    )

    override fun run() {
        when (kind) {
            0 -> {
                val activity = callback as ViewPagerActivity
                // A destroyed activity gets no work at all.
                if (!activity.isDestroyed) {
                    if (activity.mediaList.isNotEmpty()) {
                        @Suppress("UNCHECKED_CAST")
                        activity.handleGotMedia(activity.mediaList as ArrayList<ThumbnailItem>, true)
                        DebugLog.logError("${activity.tag} checkSlideshowOnEnter")
                        if (
                            activity.intent.getBooleanExtra("slideshow_start_on_enter", false)
                        ) {
                            // The slideshow starts on entry only when the intent asks for it and
                            // the list was already non-empty.
                            activity.initSlideshow()
                        }
                    }

                    // The list is read again here, after handleGotMedia has run, rather than
                    // reusing the earlier check.
                    if (activity.mediaList.isEmpty()) {
                        // With flag true an empty list is reloaded from the database; with flag
                        // false media reloads only when bit 0x4000 of the folder's sort-order
                        // value is clear, so 0x4001 skips the reload and 0x0001 runs it.
                        if (flag) {
                            activity.loadDbData()
                        } else {
                            DebugLog.logError("${activity.tag} refreshViewPager")
                            val flags = AppDatabases.getPreferences(activity).getSortOrderForFolder(activity.folderKey)
                            if ((flags and 0x4000) == 0) {
                                activity.loadMediaData(true)
                            }
                        }
                    } else {
                        // A non-empty list still reloads media when the intent extras carry
                        // is_view_intent.
                        if (activity.intent.extras?.containsKey("is_view_intent") == true) {
                            activity.loadMediaData(true)
                        }
                    }
                }
            }

            1 -> {
                val message = callback as String
                // isReady makes DeferredToast register as a process lifecycle observer only once.
                if (!DeferredToast.isReady) {
                    ProcessLifecycleOwner.get().lifecycle.addObserver(
                        DeferredToast
                    )
                    DeferredToast.isReady = true
                }

                // flag is passed as showForever, so it decides whether the toast stays on screen.
                if (ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(
                        Lifecycle.State.STARTED
                    )
                ) {
                    showToastFull(
                        App.getInstance(),
                        message, floating = true, cancelPrevious = true, showForever = flag
                    )
                } else {
                    // Queue the toast until the app comes back to the foreground, keeping at most 6
                    DeferredToast.pendingMessages.addLast(
                        DeferredToast.Msg(message, flag)
                    )
                    // With six already queued, a seventh addLast drops the oldest, leaving the
                    // newest six.
                    while (DeferredToast.pendingMessages.size > 6) {
                        DeferredToast.pendingMessages.removeFirst()
                    }
                    return
                }
            }

            else -> {
                // collageShown is set only when flag is true and the checker holds a MainActivity.
                if (flag) {
                    val collage = callback as HomeUpdateChecker
                    val holder = collage.mainActivity
                    // A null mainActivity leaves nothing to update.
                    if (holder != null) {
                        holder.collageShown = true
                    }
                }
            }
        }
    }
}
