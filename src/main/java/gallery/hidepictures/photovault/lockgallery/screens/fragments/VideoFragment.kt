package gallery.hidepictures.photovault.lockgallery.screens.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import gallery.hidepictures.photovault.lockgallery.databinding.PagerVideoItemBinding
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.File
import java.util.Locale

/**
 * A video page of the detail pager: shows the video's first frame with a play button and its
 * duration; the play button hands the video to the host's player. A tap elsewhere toggles the
 * host's fullscreen. With "autoplay videos" on, the current page hands it over by itself.
 */
class VideoFragment : BaseMediaFragment() {

    val logTag = "VideoFragment"

    lateinit var mMedium: Medium
        private set

    val mConfig: AppConfig by lazy(LazyThreadSafetyMode.NONE) { AppConfig.getInstance(requireContext()) }

    private var _binding: PagerVideoItemBinding? = null
    val binding: PagerVideoItemBinding get() = _binding!!

    var isVideoPlaying = false
        private set

    var isFullscreen = false
        private set

    var isVideoVisible = false
        private set

    var isPaused = false
        private set

    /** True after the play button was tapped, until the player screen returns. */
    var hasRequestedOpen = false
        private set

    val videoControlsLayout: View? get() = _binding?.controlsLayout

    /** The video's length in seconds, read off the main thread (see VideoFragmentSetupVideoDurationClosure). */
    var mDuration = 0

    /**
     * A player showing this page's video in place, if a host attaches one; TaskRunner kind 16 then
     * reloads it with [mMedium] after a rename or duration read. Null while the video opens in the
     * host's player screen ([startPlayback]), which is the only way this page plays today.
     */
    var player: androidx.media3.common.Player? = null

    /** The video's frame size in pixels, filled from the file by FactoryInvoker kind 21; 0 x 0 until read. */
    val imageSize = android.graphics.Point()

    fun requireBinding(): PagerVideoItemBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mMedium = (arguments?.getSerializable(PhotoFragment.ARG_MEDIUM) as? Medium) ?: Medium()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = PagerVideoItemBinding.inflate(inflater, container, false)
        _binding = b
        val medium = mMedium
        if (medium != null) {
            Glide.with(this).load(File(medium.path)).into(b.coverImage)
            b.infoText.text = formatDuration(medium.videoDuration)
        }
        b.controlIcon.setOnClickListener { startPlayback() }
        b.root.setOnClickListener { onScreenTouched() }
        b.gestureLayout.setOnTouchListener(VideoSurfaceTouchListener(this, android.view.GestureDetector(requireContext(), android.view.GestureDetector.SimpleOnGestureListener())))
        b.progressBar.visibility = View.GONE
        return b.root
    }

    override fun onResume() {
        super.onResume()
        // The pager resumes the pages beside the current one too; only the current one is
        // menu-visible (FragmentStatePagerAdapter.setPrimaryItem).
        isVideoVisible = isMenuVisible
        isPaused = false
        // The autoplay step runs before the open request is cleared, so coming back from the
        // host's player does not open the video again.
        ConfigAction(this, true, 0).invoke()
        hasRequestedOpen = false
    }

    /** The pager makes this page the current one (or another): a page swiped to opens its video. */
    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        isVideoVisible = menuVisible && isResumed
        // The autoplay step (ConfigAction case 0): with "autoplay videos" on, the page plays its
        // video itself 500 ms later (the flag, which the twin DelayedPlayAction names autoPlay,
        // starts playback rather than asking the host to open the medium).
        if (isVideoVisible) ConfigAction(this, true, 0).invoke()
    }

    override fun onPause() {
        super.onPause()
        isVideoVisible = false
        isPaused = true
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /** Opens the video in the host's player, if the host takes media now. */
    fun startPlayback() {
        val medium = mMedium ?: return
        val host = pagerHost ?: return
        // A page swiped away, or left, before its autoplay step fired opens nothing.
        if (hasRequestedOpen || !isVideoVisible || !host.canOpenMedium()) return
        hasRequestedOpen = true
        host.launchVideoPlayer(medium.path)
    }

    fun onScreenTouched() {
        isFullscreen = !isFullscreen
        pagerHost?.setFullscreenMode(isFullscreen)
        _binding?.controlsLayout?.visibility = if (isFullscreen) View.GONE else View.VISIBLE
    }

    override fun onPlaybackStateChanged(isPlaying: Boolean) {
        isVideoPlaying = isPlaying
        _binding?.controlIcon?.visibility = if (isPlaying) View.GONE else View.VISIBLE
    }

    /** Seconds as m:ss, or h:mm:ss from an hour on. */
    private fun formatDuration(seconds: Int): String {
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%d:%02d", m, s)
    }
}
