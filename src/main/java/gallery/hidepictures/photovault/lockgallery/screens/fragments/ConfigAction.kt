/*
 * Deferred action. For case 0, it posts TaskRunnable on the VideoFragment's root view to run 500
 * ms later, but only when the video is visible, autoplay is on, separate-screen playback is off
 * and no open was requested; it then returns Unit. Any other case passes target and flag to Jh.a.
 */
package gallery.hidepictures.photovault.lockgallery.screens.fragments

import com.inmobi.media.Jh

class ConfigAction(
    val target: Any,
    val flag: Boolean,
    val caseIndex: Int
) : () -> Any? {
    override fun invoke(): Any? {
        return when(caseIndex){
            0 -> {
                val c = target as VideoFragment
                if (c.isVideoVisible && c.mConfig.isAutoplayVideos() && !c.mConfig.getBoolean("open_videos_on_separate_screen", false) && !c.hasRequestedOpen) {
                    c.binding.rootView.postDelayed(TaskRunnable(c, flag, 0), 500L)
                }
                Unit
            }
            else -> Jh.a(target as Jh, flag)
        }
    }
}
