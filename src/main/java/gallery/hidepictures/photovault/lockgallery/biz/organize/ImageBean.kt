/*
 * Serializable wrapper around a single Medium, exposed as imageBean.
 */
package gallery.hidepictures.photovault.lockgallery.biz.organize

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import java.io.Serializable

class ImageBean(val imageBean: Medium) : Serializable
