package gallery.hidepictures.photovault.lockgallery.screens.fragments

import androidx.media3.exoplayer.D_2

class TaskRunnable(
    val target: Any,
    val flag: Boolean,
    val caseIndex: Int
) : Runnable{
    override fun run() {
        when(caseIndex){
            0 -> {
                val c = target as VideoFragment
                // Playback starts when the player is busy or the flag is set. Otherwise the medium
                // opens only if a host exists and allows it.
                if (c.isPlayerBusy || flag) {
                    c.startPlayback()
                } else if (c.pagerHost != null && c.pagerHost!!.canOpenMedium()) {
                    c.pagerHost?.openMedium(c.mMedium.path)
                }
            }
            else -> {
                val c = target as androidx.media3.exoplayer.audio.a_2
                b1.C_2.a_5
                val player = c.b.`this$0`
                // The value is written and the change is sent only when it differs, so repeating
                // the same flag sends nothing.
                if (player.Y != flag) {
                    player.Y = flag
                    player.l.e(23, D_2(flag))
                }
            }
        }
    }
}

/**
 * The name case 0 reads for [VideoFragment.isPaused]: its twin ui/fragments DelayedTask type 0 starts
 * playback when the page is paused (or the flag is set) and otherwise opens the medium in the host.
 */
internal val VideoFragment.isPlayerBusy: Boolean get() = isPaused
