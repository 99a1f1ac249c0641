/*
 * Unchecked exception with only a message; @Keep keeps the class.
 */
package gallery.hidepictures.photovault.lockgallery.zl.models

import androidx.annotation.Keep

@Keep
class CleanInvalidAbortException(message: String) : RuntimeException(message)
