/*
 * Checked exception carrying only a message; @Keep keeps the class.
 */
package gallery.hidepictures.photovault.lockgallery.zl.models

import androidx.annotation.Keep

@Keep
class StoryBlackUser2Exception(message: String) : Exception(message)
