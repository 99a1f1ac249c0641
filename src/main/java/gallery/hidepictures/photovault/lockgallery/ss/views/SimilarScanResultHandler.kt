package gallery.hidepictures.photovault.lockgallery.ss.views

import app.deferred.MediaDatabase
import app.feedback.CleanItem
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.CoroutineScope

/**
 * Takes the similar-photo scan's grouped result (CLeanModelInitUIFlow6Closure1x1 hands it over at
 * the end of the scan). The result replaces the loading header section, is posted to the header
 * observers, and ends the loading state. The media-list key is stored under "clean_data" only for a
 * full scan (not cancelled, model not cleared). The next scan compares against that key to reuse
 * the saved result instead of scanning again.
 */
class SimilarScanResultHandler(
    private val model: CLeanModel,
    private val mediaKey: String,
    private val scope: CoroutineScope,
    private val mediaList: ArrayList<Medium>
) : (CleanItem) -> Unit {

    override fun invoke(result: CleanItem) {
        val complete = !model.cleared && !model.cancelState.value.cancelled
        if (complete) {
            MediaDatabase.getInstance(model.context).prefs.edit().putString("clean_data", mediaKey).apply()
        }
        result.type = 1
        result.selected = true
        result.loading = false
        // The header section (type 1) shown while scanning gives way to the result.
        val index = model.sections.indexOfFirst { it.type == 1 }
        if (index >= 0) {
            model.sections[index] = result
        } else {
            model.sections.add(result)
        }
        model.headerLiveData.postValue(result)
        model.loadingLiveData.postValue(false)
        if (complete) {
            model.progressLiveData.postValue(100)
        }
    }
}
