/*
 * Message-only Exception subclass, marked @Keep so code shrinking tools retain the class.
 */
package gallery.hidepictures.photovault.lockgallery.zl.models

import androidx.annotation.Keep

@Keep
class StoryUnHandleException(message: String) : Exception(message)
