/*
 * Unchecked exception with a message and an optional, nullable cause.
 */
package gallery.hidepictures.photovault.lockgallery.zl.models

import androidx.annotation.Keep

@Keep
class DataStoreCorruptionException(
    message: String,
    cause: Throwable?
) : RuntimeException(message, cause)
