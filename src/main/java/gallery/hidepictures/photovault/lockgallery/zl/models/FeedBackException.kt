/*
 * Checked exception with a message only; @Keep keeps the class.
 */
package gallery.hidepictures.photovault.lockgallery.zl.models

import androidx.annotation.Keep

@Keep
class FeedBackException(message: String) : Exception(message)
