package gallery.hidepictures.photovault.lockgallery.screens.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.media.MediaScannerConnection
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.signature.ObjectKey
import gallery.hidepictures.photovault.lockgallery.databinding.PagerPhotoItemBinding
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import of.Callback
import java.io.File
import java.io.FileOutputStream

/**
 * A photo page of the detail pager: shows the medium of its "medium" argument (GIFs animated),
 * turns it by [rotation], and toggles the host's fullscreen on a tap.
 */
class PhotoFragment : BaseMediaFragment() {

    val logTag = "PhotoFragment"

    var medium: Medium? = null
        private set

    private var _binding: PagerPhotoItemBinding? = null
    val binding: PagerPhotoItemBinding get() = _binding!!

    /** The path the medium was opened with; a failed load falls back to it once. */
    var originalPath = ""
        private set

    /** Degrees the photo is turned by, a multiple of 90. */
    var rotation = 0
        private set

    var isImageReady = false
        private set

    var isFragmentVisible = false
        private set

    /** Set when the host asked for playback (a slideshow) before the image was ready. */
    var pendingPlay = false

    private var isFullscreen = false

    /** The EXIF orientation code of the medium's file (-1: unreadable or none), read off the main thread. */
    var exifOrientation = 0

    /** The file's format from its first bytes ("jpg", "png", "gif", "tif", "bmp", or its hex signature). */
    var imageType = ""

    /** Set once the zoomable (subsampling) view has been set up for the medium. */
    var isSubsamplingVisible = false

    /**
     * Devices ("brand model", lowercase) whose zoomable view gets a tile dpi of 240 whatever their
     * density; the code names none, so the list starts empty.
     */
    val problemDevices = arrayListOf<String>()

    val mediaPath: String get() = medium?.path ?: ""

    /**
     * The scale a double tap on the zoomable view zooms to (its doubleTapZoomScale): that view's own
     * default, 2; no setting of the app changes it.
     */
    val doubleTapZoomScale = 2f

    fun requireBinding(): PagerPhotoItemBinding = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        medium = arguments?.getSerializable(ARG_MEDIUM) as? Medium
        originalPath = medium?.path ?: ""
        rotation = savedInstanceState?.getInt(STATE_ROTATION) ?: 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = PagerPhotoItemBinding.inflate(inflater, container, false)
        _binding = b
        b.root.setOnClickListener { toggleFullscreen() }
        b.photoImage.setOnClickListener { toggleFullscreen() }
        b.root.setOnTouchListener { _, event ->
            onTouchSwipe(event)
            false
        }
        loadImage()
        return b.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_ROTATION, rotation)
    }

    override fun onResume() {
        super.onResume()
        isFragmentVisible = true
    }

    override fun onPause() {
        super.onPause()
        isFragmentVisible = false
    }

    override fun onDestroyView() {
        _binding = null
        isImageReady = false
        isSubsamplingVisible = false
        super.onDestroyView()
    }

    /** A tap on the photo (gesture or zoomable view) shows or hides the host's bars. */
    fun toggleFullscreen() {
        isFullscreen = !isFullscreen
        pagerHost?.setFullscreenMode(isFullscreen)
    }

    /** Loads the medium into the page; GIFs go through [loadGif]. */
    fun loadImage() {
        val m = medium ?: return
        val b = _binding ?: return
        if (m.isGIF()) {
            loadGif()
            return
        }
        isImageReady = false
        val file = File(m.path)
        if (!file.exists() && m.path != originalPath) m.path = originalPath
        // Keyed by the file's time too, so a file written again (turned) is not taken from the cache.
        Glide.with(this).load(File(m.path)).signature(ObjectKey(File(m.path).lastModified())).into(b.photoImage)
        b.photoImage.rotation = rotation.toFloat()
        isImageReady = true
        if (pendingPlay) startPlayback()
    }

    fun loadGif() {
        val m = medium ?: return
        val b = _binding ?: return
        Glide.with(this).asGif().load(File(m.path)).into(b.photoImage)
        isImageReady = true
    }

    /** Turns the photo by [degrees] more (on screen; the file is unchanged). */
    fun rotateImageViewBy(degrees: Int) {
        rotation = ((rotation + degrees) % 360 + 360) % 360
        _binding?.photoImage?.rotation = rotation.toFloat()
    }

    /**
     * Before the photo goes to the editor, a turn made in the page is written into the file (JPEG
     * through its EXIF orientation, other formats re-encoded turned) off the main thread; [onDone]
     * runs on the main thread afterwards, also when there was nothing to save.
     */
    fun prepareForEdit(onDone: Callback) {
        val m = medium
        val degrees = rotation
        if (m == null || degrees == 0) {
            onDone.invoke()
            return
        }
        val appContext = requireContext().applicationContext
        lifecycleScope.launch {
            val saved = withContext(Dispatchers.IO) { runCatching { saveRotation(m.path, degrees) }.getOrDefault(false) }
            if (saved) {
                rotation = 0
                MediaScannerConnection.scanFile(appContext, arrayOf(m.path), null, null)
                loadImage()
            }
            onDone.invoke()
        }
    }

    private fun saveRotation(path: String, degrees: Int): Boolean {
        val file = File(path)
        val ext = file.extension.lowercase()
        if (ext == "jpg" || ext == "jpeg") {
            val exif = ExifInterface(path)
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, exifOrientation(exifDegrees(exif) + degrees).toString())
            exif.saveAttributes()
            return true
        }
        val source = BitmapFactory.decodeFile(path) ?: return false
        val turned = Bitmap.createBitmap(source, 0, 0, source.width, source.height, Matrix().apply { postRotate(degrees.toFloat()) }, true)
        val format = when (ext) {
            "png" -> Bitmap.CompressFormat.PNG
            "webp" -> Bitmap.CompressFormat.WEBP
            else -> Bitmap.CompressFormat.JPEG
        }
        FileOutputStream(file).use { turned.compress(format, 100, it) }
        return true
    }

    private fun exifDegrees(exif: ExifInterface): Int =
        when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            ExifInterface.ORIENTATION_ROTATE_90 -> 90
            ExifInterface.ORIENTATION_ROTATE_180 -> 180
            ExifInterface.ORIENTATION_ROTATE_270 -> 270
            else -> 0
        }

    private fun exifOrientation(degrees: Int): Int =
        when ((degrees % 360 + 360) % 360) {
            90 -> ExifInterface.ORIENTATION_ROTATE_90
            180 -> ExifInterface.ORIENTATION_ROTATE_180
            270 -> ExifInterface.ORIENTATION_ROTATE_270
            else -> ExifInterface.ORIENTATION_NORMAL
        }

    /** A slideshow wants to move on: with the image ready the request is done, else it waits. */
    fun startPlayback() {
        pendingPlay = !isImageReady
    }

    override fun onPlaybackStateChanged(isPlaying: Boolean) {
        pendingPlay = isPlaying && !isImageReady
    }

    companion object {
        const val ARG_MEDIUM = "medium"
        private const val STATE_ROTATION = "rotation"
    }
}
