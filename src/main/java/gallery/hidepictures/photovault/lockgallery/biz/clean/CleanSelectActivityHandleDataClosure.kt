/*
 * Loads the files summary through DatabaseFilesHelper and emits its groups once. The cast throws
 * if groups is a list of another kind than ArrayList.
 */
package gallery.hidepictures.photovault.lockgallery.biz.clean

import gallery.hidepictures.photovault.lockgallery.media.helpers2.DatabaseFilesHelper
import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem as CleanGroup
import kotlinx.coroutines.flow.FlowCollector

internal class CleanSelectActivityHandleDataClosure(
    private val activity: CleanSelectActivity,
) : suspend (FlowCollector<ArrayList<CleanGroup>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ArrayList<CleanGroup>>) {
        collector.emit(DatabaseFilesHelper(activity).getFilesSummary().groups as ArrayList<CleanGroup>)
    }
}
