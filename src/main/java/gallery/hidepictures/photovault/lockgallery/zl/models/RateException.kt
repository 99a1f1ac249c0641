/*
 * Checked exception with a message; @Keep keeps it through shrinking.
 */
package gallery.hidepictures.photovault.lockgallery.zl.models

import androidx.annotation.Keep

@Keep
class RateException(message: String) : Exception(message)
