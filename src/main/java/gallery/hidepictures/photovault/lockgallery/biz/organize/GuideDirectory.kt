/*
 * Serializable value pairing a directory name with an integer tmb.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import java.io.Serializable

data class GuideDirectory(
    val directoryName: String, val tmb: Int
) : Serializable
