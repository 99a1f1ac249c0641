/*
 * Loads all media from the database, builds the screenshots section from it, tags it type 4 and
 * selected, appends it to the model's sections under the model's monitor, then posts it to
 * allItemsLiveData.
 */
package gallery.hidepictures.photovault.lockgallery.ss.views

import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.CoroutineScope

class CLeanModelInitUIFlow2Closure1x1(private val model: CLeanModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val section = model.mediaSectionBuilder.value.getScreenshots(MediaDatabase.getMediaDao(App.getAppContext()).getAllMedia() as ArrayList<Medium>)
        section.type = 4
        section.selected = true
        synchronized(model) { model.sections.add(section) }
        model.allItemsLiveData.postValue(section)
    }
}
