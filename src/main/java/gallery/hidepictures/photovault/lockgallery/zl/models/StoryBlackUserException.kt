/*
 * Plain Exception subclass carrying only a message; @Keep keeps it through code shrinking.
 */
package gallery.hidepictures.photovault.lockgallery.zl.models

import androidx.annotation.Keep

@Keep
class StoryBlackUserException(message: String) : Exception(message)
