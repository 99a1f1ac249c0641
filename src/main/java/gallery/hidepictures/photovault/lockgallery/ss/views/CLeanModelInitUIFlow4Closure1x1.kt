/*
 * Reads every medium from the media database, builds the large-files section from them, tags it
 * type 3 and selected, adds it to the shared sections list while holding the model's monitor, and
 * posts it to mediaListLiveData.
 */
package gallery.hidepictures.photovault.lockgallery.ss.views

import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.CoroutineScope

class CLeanModelInitUIFlow4Closure1x1(private val model: CLeanModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val allMedia = MediaDatabase.getMediaDao(model.context).getAllMedia() as ArrayList<Medium>
        val section = model.allMediaBuilder.value.getLargeFiles(allMedia)
        section.type = 3
        section.selected = true
        synchronized(model) { model.sections.add(section) }
        model.mediaListLiveData.postValue(section)
    }
}
