package app.recovery

import app.journal.RecoveryContext
import app.model2.MoveRequest
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

/**
 * Applies one journaled operation with typed params P to a medium: it updates the medium, writes
 * it back through the context's DAOs and runs the side effects of the operation.
 */
interface Mutator<P> {
    fun applyUnlock(item: MoveRequest, medium: Medium, params: P, context: RecoveryContext)
}
