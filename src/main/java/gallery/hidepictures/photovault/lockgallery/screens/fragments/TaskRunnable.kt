package gallery.hidepictures.photovault.lockgallery.screens.fragments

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
            // The other case of this merged runnable, media3's audio renderer sending a changed
            // skip-silence flag to its player's listeners (obfuscated internals audio.a_2, b1.C_2,
            // D_2), is left out: only ConfigAction builds this class, with case 0.
        }
    }
}

/**
 * The name case 0 reads for [VideoFragment.isPaused]: its twin ui/fragments DelayedTask type 0 starts
 * playback when the page is paused (or the flag is set) and otherwise opens the medium in the host.
 */
internal val VideoFragment.isPlayerBusy: Boolean get() = isPaused
