/*
 * Prunes the saved fingerprint JSON: a key is kept only if it equals the md5Hex of path plus
 * modified time for some medium in the current list, and the pruned object is saved back under the
 * same name.
 */
package gallery.hidepictures.photovault.lockgallery.ss.views

import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import kotlinx.coroutines.CoroutineScope
import app.support.util.BitmapTextures

internal class CLeanModelInitUIFlow6TimeClosure1x1x1x3x3(
    private val model: CLeanModel,
    private val mediaList: ArrayList<Medium>
) : suspend (CoroutineScope) -> Unit {

    // Drops cached fingerprints whose media is no longer in the list
    override suspend fun invoke(scope: CoroutineScope) {
        val keyName = model.cleanKeyName
        val loaded = model.utils.load(keyName)
        // Nothing is written when there is no saved data.
        if (loaded != null) {
            // A medium whose modified time changed yields a new key, so its old entry is dropped.
            // Each lookup scans this list.
            val currentKeys = ArrayList(mediaList.mapTo(mutableListOf()) { BitmapTextures.md5Hex(it.path + it.modified) })
            val iter = loaded.keys()
            while (iter.hasNext()) {
                val key = iter.next()
                if (!currentKeys.contains(key)) {
                    // Keys are removed through the iterator while walking them.
                    iter.remove()
                }
            }
            model.utils.save(keyName, loaded)
        }
    }
}
