/*
 * Pairs a MoveRequest with the Medium it refers to, which may be null, and compares two pairs by
 * both parts.
 */
package app.model2

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

class RecoverPair(val op: MoveRequest, val medium: Medium?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecoverPair) return false

        if (op != other.op) return false
        if (medium != other.medium) return false

        return true
    }

    override fun hashCode(): Int {
        var result = op.hashCode()
        // A missing medium adds 0, so the hash then depends on op alone.
        result = 31 * result + (medium?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "VaultPendingOpWithMedium(op=$op, medium=$medium)"
    }

}
