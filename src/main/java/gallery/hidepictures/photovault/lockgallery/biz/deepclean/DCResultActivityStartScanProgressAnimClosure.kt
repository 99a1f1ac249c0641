/*
 * Moves scan progress from 0 to 950 in stages through JunkProgressTicker. Each tick call covers a
 * fixed range over a set time, with its own callback built on the activity. A 300 ms delay
 * separates most stages.
 */
package gallery.hidepictures.photovault.lockgallery.biz.deepclean

import androidx.room.ActionDispatchFunction
import androidx.room.ProgressStepFunction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import phone.cleaner.cache.junk.utils.JunkProgressTicker

/**
 * 进度条动画化
 */
internal class DCResultActivityStartScanProgressAnimClosure(
    private val activity: DCResultActivity,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        JunkProgressTicker.tick(0, 150,1000,ActionDispatchFunction(activity, 7))
        delay(300)
        JunkProgressTicker.tick(151, 350,1333,DCResultAdapterHandler(activity, 1))
        delay(300)
        JunkProgressTicker.tick(351, 450,1000, DCResultObserver(activity, 2)::invoke)
        delay(300)
        JunkProgressTicker.tick(451, 600,1000, DCResultSizeHandler(activity, 1))
        // No delay separates this call from the 451–600 stage.
        JunkProgressTicker.tick(601, 700,1333, DCResultItemClickHandler(activity, 1))
        delay(300)
        JunkProgressTicker.tick(701, 800,1333, ProgressStepFunction(activity, 6))
        delay(300)
        // The last stage ends at 950, short of the 1000 end value that
        // DCResultActivityObserveClosure1x1 ticks toward.
        JunkProgressTicker.tick(801, 950,2000, DCResultDataHandler(activity, 1)::invoke)
    }
}
