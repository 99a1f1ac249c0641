package gallery.hidepictures.photovault.lockgallery.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import gallery.hidepictures.photovault.lockgallery.databinding.PagerVideoItemBinding
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.File

/**
 * A video page of the single-medium viewer (PhotoVideoActivity): the video's first frame with a
 * play button. Playing hands the video to the host's player through [callbacks]; with
 * "autoplay videos" on, a visible page starts by itself.
 */
class GalleryFragment : BaseFragment() {

    val logTag = "GalleryFragment"

    lateinit var mMedium: Medium
        private set

    val mConfig: AppConfig by lazy(LazyThreadSafetyMode.NONE) { AppConfig.getInstance(requireContext()) }

    /** Videos of this page that were played, by path. */
    val mediaPlayedMap = HashMap<String, Boolean>()

    var isPaused = false
        private set
    var isVisibleToUser = false
        private set

    /** True while the play request is out and the player has not come back yet. */
    var isPendingVideo = false
        private set

    private var isFullscreen = false
    private var _binding: PagerVideoItemBinding? = null
    val binding: PagerVideoItemBinding get() = _binding!!

    fun requireBinding(): PagerVideoItemBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mMedium = (arguments?.getSerializable(PhotoFragment.ARG_MEDIUM) as? Medium) ?: Medium()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = PagerVideoItemBinding.inflate(inflater, container, false)
        _binding = b
        if (mMedium.path.isNotEmpty()) Glide.with(this).load(File(mMedium.path)).into(b.coverImage)
        b.controlIcon.setOnClickListener { startAutoPlay() }
        b.root.setOnClickListener {
            isFullscreen = !isFullscreen
            this.callbacks?.onFullscreenChanged(isFullscreen)
        }
        return b.root
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        isPendingVideo = false
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    /** Shows the play button again, as a hint that the video plays on a tap. */
    fun showVideoHint() {
        _binding?.controlIcon?.visibility = View.VISIBLE
    }

    /** Opens the video in the host's player. */
    fun startAutoPlay() {
        if (mMedium.path.isEmpty() || isPendingVideo) return
        isPendingVideo = true
        mediaPlayedMap[mMedium.path] = true
        this.callbacks?.launchVideoPlayer(mMedium.path)
    }

    override fun updateVisibility(visible: Boolean) {
        isVisibleToUser = visible
        if (visible && mConfig.isAutoplayVideos() && !isPaused) startAutoPlay()
    }
}
