/*
 * Pairs a VaultPendingOp with a Medium that may be null.
 */
package app.gallery.model

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

data class VaultPendingOpWithMedium(
    @JvmField val op: VaultPendingOp,
    @JvmField val medium: Medium?
)
