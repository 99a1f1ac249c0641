/*
 * Moves the shown progress through four timed ticks on a 0 to 950 scale, each reporting through a
 * different callback on the activity, with 300 ms pauses after the first two. Each stage starts 10
 * above where the previous one ended. After the third stage it sends 1 on progressChannel before
 * checking progressState.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import app.dispatch4.ActionDispatcher
import app.dispatch4.EventDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.actions2.OnChangeListenerB
import phone.cleaner.cache.junk.clean.ProgressState
import phone.cleaner.cache.junk.utils.JunkProgressTicker

// Advances the scan progress in stages; the last stage runs only while the scan has not succeeded yet
internal class DCScanActivityGraduallyScanProgressStartClosure(
    private val activity: DCScanActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        JunkProgressTicker.tick(
            from = 0,
            to = 250,
            durationMillis = 1000L,
            ActionDispatcher(activity, 6)::invoke
        )
        delay(300L)

        JunkProgressTicker.tick(
            from = 260,
            to = 450,
            durationMillis = 800L,
            EventDispatcher(activity, 3)::invoke
        )

        delay(300L)

        JunkProgressTicker.tick(
            from = 460,
            to = 600,
            durationMillis = 600L,
            OnChangeListenerB(activity, 7)::invoke
        )


        // The channel is unlimited, so this send returns at once even if nothing is receiving.
        activity.progressChannel.send(1)
        if (activity.progressState == ProgressState.SCAN_SUCCESS) {
            return
        }
        JunkProgressTicker.tick(
            from = 610,
            to = 950,
            durationMillis = 1000L,
            DCScanObserver(activity, 1)::invoke
        )
    }
}
