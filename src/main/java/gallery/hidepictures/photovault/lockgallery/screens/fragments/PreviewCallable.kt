package gallery.hidepictures.photovault.lockgallery.screens.fragments

import com.davemorrissey.labs.subscaleview.DecoderFactory
import extensions.getFileSignature
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.ImageRegionDecoder

class PreviewCallable(
    val rotation: Int,
    val fragment: PhotoFragment
) : DecoderFactory<ImageRegionDecoder> {

    override fun a(): ImageRegionDecoder =
        with(fragment) {
            ImageRegionDecoder(
                this@PreviewCallable.rotation,
                resources.displayMetrics.widthPixels,
                resources.displayMetrics.heightPixels,
                medium!!.path.getFileSignature()
            )
        }
}
