package gallery.hidepictures.photovault.lockgallery.database.interfaces

import androidx.room.util.performBlocking

/**
 * Runs the per-path update for every path in one batch and sums the affected rows.
 */
class MediumDaoImplUpdateMediumWhenViewByToastBatchClosure2(
    private val dao: MediumDao_Impl,
    private val media: List<String>,
) : suspend () -> Int {
    /**
     * Each path runs in its own blocking database call, outside any shared transaction, so the
     * paths before a failure stay updated.
     */
    override suspend fun invoke(): Int {
        var sum = 0
        for (path in media) {
            // The callable's result is cast to Number; a non-numeric result throws
            // ClassCastException.
            sum += (performBlocking(
                dao.__db, false, true,
                MediaPathCallable(path, 2),
            ) as Number).toInt()
        }
        return sum
    }
}
