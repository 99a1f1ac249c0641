package app.dispatch2

import com.google.android.gms.ads.BaseAdView
import gallery.hidepictures.photovault.lockgallery.main.CleanBeforeActivity
import gallery.hidepictures.photovault.lockgallery.common.utils.DeleteFilesTask

/**
 * Runnable selecting its action by kind; target is cast to the type that branch expects.
 * Kinds 1 and 2 (Play services ads overlay / in-app preview internals), 3 with handleBindTimeout
 * (Play services cloud messaging bind timeout), 4 (Play services common api X_2), 5 (e.b_2) and
 * 6 (the old video fragment's seek-bar timer: mPlayer/mSeekBar/mTimerHandler and the kf.e_2 time
 * formatter exist nowhere) are left out: nothing passes them.
 */
class CallbackTask(
    val target: Any?,
    val kind: Int
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The ad view's public resume(), whose internals this case had copied.
                (target as BaseAdView).resume()
            }

            7 -> {
                val activity = target as CleanBeforeActivity
                activity.binding.titleText.setText("${activity.progress}%")
            }

            else -> {
                val op = target as DeleteFilesTask
                op.state.dialog.updateProgress(op.state.deletedCount, op.state.paths.size)
            }
        }
    }
}
