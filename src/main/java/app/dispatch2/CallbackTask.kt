package app.dispatch2

import com.google.android.gms.ads.BaseAdView
import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment as GalleryFragment
import gallery.hidepictures.photovault.lockgallery.main.CleanBeforeActivity
import gallery.hidepictures.photovault.lockgallery.common.utils.DeleteFilesTask

/**
 * Runnable selecting its action by kind; target is cast to the type that branch expects.
 * Kinds 1 and 2 (Play services ads overlay / in-app preview internals), 3 with handleBindTimeout
 * (Play services cloud messaging bind timeout) and 4 (Play services common api X_2) are left
 * out: nothing passes them.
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

            5 -> {
                val owner = target as e.b_2
                owner.setEnabled(true)
            }

            6 -> {
                val frag = target as GalleryFragment
                val p = frag.mPlayer
                if (p != null && !frag.mIsDragging && frag.mIsPlaying) {
                    // Position is divided by 1000 to whole seconds; 2750 gives 2.
                    val pos = (p.i() / 1000).toInt()
                    frag.mCurrTime = pos
                    frag.mSeekBar.setProgress(pos)
                    frag.mCurrTimeView.setText(kf.e_2.e(frag.mCurrTime))
                }
                // Reposted every 500 ms whatever the state, so the loop runs until the handler's
                // callbacks are removed elsewhere.
                frag.mTimerHandler.postDelayed(this, 500)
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
