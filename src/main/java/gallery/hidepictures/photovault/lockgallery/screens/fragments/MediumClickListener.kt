/*
 * Handles taps on a video page and checks these cases in order. A path not marked true in
 * checkedPaths, including a missing entry, shows a not-ready toast. The separate-screen setting
 * makes the host launch the video player. A busy player, or a listener built from navigation,
 * toggles the controls. Otherwise the host opens the medium.
 */
package gallery.hidepictures.photovault.lockgallery.screens.fragments

import android.view.View
import app.util5.showToastWithDefaults
import gallery.hidepictures.photovault.lockgallery.R

class MediumClickListener(
    val fragment: VideoFragment,
    val fromNavigation: Boolean
) : View.OnClickListener{

    override fun onClick(v: View?) {
        with(fragment){
            if (checkedPaths[mMedium.path] != true) {
                activity?.run {
                    applicationContext?.showToastWithDefaults(R.string.video_not_ready_toast, 0, true)
                }
            } else if (mConfig.getBoolean("open_videos_on_separate_screen", false)) {
                pagerHost?.launchVideoPlayer(mMedium.path)
            } else if (isPlayerBusy || fromNavigation) {
                toggleControls()
            } else {
                pagerHost?.openMedium(mMedium.path)
            }
        }

    }
}
