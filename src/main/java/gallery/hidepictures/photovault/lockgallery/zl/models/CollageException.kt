/*
 * Checked exception carrying a message; @Keep keeps it through shrinking.
 */
package gallery.hidepictures.photovault.lockgallery.zl.models

import androidx.annotation.Keep

@Keep
class CollageException(message: String) : Exception(message)
