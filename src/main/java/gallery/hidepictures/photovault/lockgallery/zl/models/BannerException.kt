/*
 * Checked exception with a message only, kept by @Keep during shrinking.
 */
package gallery.hidepictures.photovault.lockgallery.zl.models

import androidx.annotation.Keep

@Keep
class BannerException(message: String) : Exception(message)
