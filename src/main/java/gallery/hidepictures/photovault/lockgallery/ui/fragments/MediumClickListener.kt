/*
 * Handles a tap on a medium by checking in order: a medium not yet played gets a toast, and the
 * separate-screen preference launches the player. A paused fragment or skipChecks shows the video
 * hint, and otherwise the medium opens in place.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments

import android.view.View
import extensions.showToast
import gallery.hidepictures.photovault.lockgallery.R

class MediumClickListener(
    val fragment: GalleryFragment,
    val skipChecks: Boolean
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (fragment.mediaPlayedMap[fragment.mMedium.path] != true) {
            fragment.activity?.applicationContext?.showToast(R.string.video_play, 0, true)
        } else if (fragment.mConfig.prefs.getBoolean("open_videos_on_separate_screen", false)) {
            fragment.callbacks?.launchVideoPlayer(fragment.mMedium.path)
        } else if (fragment.isPaused || skipChecks) {
            fragment.showVideoHint()
        } else {
            fragment.callbacks?.openMedium(fragment.mMedium.path)
        }
    }
}
