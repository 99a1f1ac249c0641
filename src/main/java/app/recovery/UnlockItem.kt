/*
 * Unlock input for a single medium; opId is zero when no value is passed.
 */
package app.recovery

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

data class UnlockItem(
    val medium: Medium,
    val initialTargetPath: String,
    val originalParentPath: String,
    val isFavorite: Boolean,
    val opId: Long = 0L
)
