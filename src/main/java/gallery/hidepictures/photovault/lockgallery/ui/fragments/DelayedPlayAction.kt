/*
 * Acts as a callback that posts a type-0 DelayedTask after 500 ms, but only while the fragment is
 * visible, autoplay is on, videos open in place and no video is pending.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments

class DelayedPlayAction(
    val fragment: GalleryFragment,
    val autoPlay: Boolean
) : () -> Unit {

    override fun invoke() {
        fragment.takeIf { it.isVisibleToUser }
            ?.takeIf { it.mConfig.isAutoplayVideos() }
            ?.takeIf { !it.mConfig.prefs.getBoolean("open_videos_on_separate_screen", false) }
            ?.takeIf { !it.isPendingVideo }
            ?.binding
            ?.root
            ?.postDelayed(DelayedTask(fragment, autoPlay, 0), 500)
    }
}
