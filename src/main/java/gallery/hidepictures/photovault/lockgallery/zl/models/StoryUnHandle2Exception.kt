/*
 * Checked exception with a message only; @Keep keeps it through shrinking.
 */
package gallery.hidepictures.photovault.lockgallery.zl.models

import androidx.annotation.Keep

@Keep
class StoryUnHandle2Exception(message: String) : Exception(message)
