package gallery.hidepictures.photovault.lockgallery.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import gallery.hidepictures.photovault.lockgallery.databinding.PagerPhotoItemBinding
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.File

/**
 * A photo page of the single-medium viewer (PhotoVideoActivity): shows the medium of its
 * "medium" argument, turned by [rotation]; a tap toggles fullscreen through [callbacks].
 */
class PhotoFragment : BaseFragment() {

    val logTag = "PhotoFragment"

    var medium: Medium? = null
        private set

    /** The path the medium was opened with; a failed load falls back to it once. */
    var photoPath = ""
        private set

    var rotation = 0
        private set

    /** Set by a slideshow: move on once the photo is shown. */
    var autoPlay = false
    var isPlaying = false
        private set

    private var isFullscreen = false
    private var _binding: PagerPhotoItemBinding? = null
    val binding: PagerPhotoItemBinding get() = _binding!!

    fun requireBinding(): PagerPhotoItemBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        medium = arguments?.getSerializable(ARG_MEDIUM) as? Medium
        photoPath = medium?.path ?: ""
        rotation = savedInstanceState?.getInt(STATE_ROTATION) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = PagerPhotoItemBinding.inflate(inflater, container, false)
        _binding = b
        b.root.setOnClickListener { toggleFullscreen() }
        b.root.setOnTouchListener { _, event ->
            handleSwipeTouch(event)
            false
        }
        reloadPhoto()
        return b.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_ROTATION, rotation)
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    private fun toggleFullscreen() {
        isFullscreen = !isFullscreen
        this.callbacks?.onFullscreenChanged(isFullscreen)
    }

    /** Loads the photo (animated for a GIF) into the page. */
    fun reloadPhoto() {
        val m = medium ?: return
        val b = _binding ?: return
        if (!File(m.path).exists() && m.path != photoPath) m.path = photoPath
        if (m.isGIF()) {
            Glide.with(this).asGif().load(File(m.path)).into(b.imageView)
        } else {
            Glide.with(this).load(File(m.path)).into(b.imageView)
        }
        b.imageView.rotation = rotation.toFloat()
        if (autoPlay && !isPlaying) startAutoPlay()
    }

    fun rotateImageViewBy(degrees: Int) {
        rotation = ((rotation + degrees) % 360 + 360) % 360
        _binding?.imageView?.rotation = rotation.toFloat()
    }

    /** A slideshow shows this photo now; it moves on by itself. */
    fun startAutoPlay() {
        isPlaying = true
    }

    override fun updateVisibility(visible: Boolean) {
        if (!visible) isPlaying = false
    }

    companion object {
        const val ARG_MEDIUM = "medium"
        private const val STATE_ROTATION = "rotation"
    }
}
