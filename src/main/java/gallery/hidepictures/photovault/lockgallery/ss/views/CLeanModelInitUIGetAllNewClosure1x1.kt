/*
 * Returns every medium from the database's DAO; the cast needs the DAO to hand back an ArrayList.
 */
package gallery.hidepictures.photovault.lockgallery.ss.views

import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.CoroutineScope

internal class CLeanModelInitUIGetAllNewClosure1x1(
    private val model: CLeanModel
) : suspend (CoroutineScope) -> ArrayList<Medium> {

    override suspend fun invoke(scope: CoroutineScope): ArrayList<Medium> {
        return MediaDatabase.getMediaDao(model.context).getAllMedia() as ArrayList<Medium>
    }
}
