/*
 * Records which flow produced a result image, together with the image's path. The result activity
 * picks its layout and analytics labels by subtype, and Serializable lets the value travel as an
 * Intent extra.
 */
package gallery.hidepictures.photovault.lockgallery.biz.collage

import java.io.Serializable

sealed class CollageResultPage(private val imagePath: String) : Serializable {
    fun getImagePath(): String = imagePath

    data class Editor(
        private val imagePath: String,
    ) : CollageResultPage(imagePath)
    data class List(
        private val imagePath: String,
    ) : CollageResultPage(imagePath)
    data class Other(
        private val imagePath: String,
    ) : CollageResultPage(imagePath)
}
