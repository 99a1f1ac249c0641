/*
 * Bundles a medium with its source path, an optional target path and typed parameters.
 */
package app.recovery

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

data class BatchItem<P : Any>(
    val medium: Medium,
    val sourcePath: String,
    val initialTargetPath: String?,
    val params: P
)
