package gallery.hidepictures.photovault.lockgallery.ss.fragments

import gallery.hidepictures.photovault.lockgallery.screens.fragments.VideoFragment
import extensions.getDuration
import android.text.format.DateUtils

internal class VideoFragmentSetupVideoDurationClosure(private val videoFragment: VideoFragment) :
    () -> Unit {
    override fun invoke() {
        // The duration is read before the UI callback is posted, so the runnable sees the updated
        // value.
        videoFragment.mDuration = videoFragment.mMedium.path.getDuration(true)
        // Continue on the UI thread once the duration is known
        videoFragment.activity?.runOnUiThread {
            // Shows the length on the page's info text while the page's view still stands.
            if (videoFragment.view != null) {
                videoFragment.requireBinding().infoText.text = DateUtils.formatElapsedTime(videoFragment.mDuration.toLong())
            }
        }
    }
}
