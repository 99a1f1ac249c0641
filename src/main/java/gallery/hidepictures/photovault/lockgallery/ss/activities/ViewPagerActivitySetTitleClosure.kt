/*
 * Emits one pair of strings for the title, both built from a single resolved path by
 * formatDateOrTime with modes 1 and 2.
 */
package gallery.hidepictures.photovault.lockgallery.ss.activities
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity

import kotlinx.coroutines.flow.FlowCollector

internal class ViewPagerActivitySetTitleClosure(
    private val path: String?,
    private val activity: ViewPagerActivity
) : suspend (FlowCollector<Pair<String, String>>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Pair<String, String>>) {
        // An explicit path wins; otherwise the active list's item at currentPosition is used, and
        // an out-of-range index gives an empty string.
        val pathToDisplay = path ?: activity.getActiveList().getOrNull(activity.currentPosition)?.path ?: ""

        val formattedDate = activity.formatDateOrTime(pathToDisplay, 1)
        val formattedTime = activity.formatDateOrTime(pathToDisplay, 2)

        collector.emit(formattedDate to formattedTime)
    }
}
