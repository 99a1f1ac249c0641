/*
 * Builds the PointPlanner media summary, tags it type 2 and selected, appends it to the shared
 * sections under synchronized(model), and posts it to trashLiveData.
 */
package gallery.hidepictures.photovault.lockgallery.ss.views

import kotlinx.coroutines.CoroutineScope
import app.placement.PointPlanner

class CLeanModelInitUIFlow3Closure1x1(private val model: CLeanModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val summary = PointPlanner(model.context).buildMediaSummary()
        summary.type = 2
        summary.selected = true
        synchronized(model) { model.sections.add(summary) }
        model.trashLiveData.postValue(summary)
    }
}
