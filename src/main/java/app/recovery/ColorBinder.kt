package app.recovery

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import app.model2.MoveRequest
import java.io.File

/**
 * Repairs the database after a journaled file operation of one type (P is the type's journal
 * payload) that was cut off: the file work was done, the database rows were not written.
 */
interface ColorBinder<P> {

    /** Whether [req] needs repairing: its file work finished but the database does not show it. */
    fun needsRepair(req: MoveRequest, state: P, env: RecoveryContext): Boolean

    /** Writes the database rows of [req] for [medium] as the finished operation would have. */
    fun recover(req: MoveRequest, medium: Medium, state: P, env: RecoveryContext)

    object Defaults {
        /**
         * The file work of [req] is done when the target file exists and is not empty while the
         * source file is gone.
         */
        @JvmStatic
        fun shouldRepair(req: MoveRequest, state: Any?, env: RecoveryContext): Boolean {
            val target = File(req.targetPath)
            val source = File(req.sourcePath)
            return target.exists() && target.length() > 0L && !source.exists()
        }
    }
}
