package gallery.hidepictures.photovault.lockgallery.screens.fragments

import android.view.View
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

/**
 * Follows the photo page's zoomable view ([view]): once the full image is in, the Glide preview
 * under it is hidden and a tap on the zoomable view toggles the bars as the preview's did; when the
 * image cannot be loaded, the zoomable view goes and the preview stays; a finger turn of the image
 * is added to the page's turn, so a later edit saves it ([PhotoFragment.prepareForEdit]).
 */
class PhotoImageEventListener(
    private val view: SubsamplingScaleImageView,
    private val fragment: PhotoFragment
) : SubsamplingScaleImageView.OnImageEventListener {

    override fun onReady() {
        if (fragment.view == null) return
        fragment.binding.photoImage.visibility = View.INVISIBLE
        view.setOnClickListener { fragment.toggleFullscreen() }
    }

    override fun onImageLoadError(e: Exception) {
        view.visibility = View.GONE
        fragment.isSubsamplingVisible = false
        if (fragment.view != null) fragment.binding.photoImage.visibility = View.VISIBLE
    }

    override fun onRotationChanged(degrees: Int) {
        fragment.rotateImageViewBy(degrees)
    }
}
