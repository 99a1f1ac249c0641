/*
 * Rebuilds the recycle bin list for the current search. Each entry of mediaList becomes a
 * MediumParcel, and an entry is kept when its file name contains the query, ignoring case. The
 * kept entries are turned back into media items and handed to the content fragment, if there is
 * one.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaAdapterModels
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaItem2
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel

import kotlinx.coroutines.CoroutineScope

import app.intent.PathUtils

class PrivateRecycleNewActivitySearchActionClosure(private val activity: PrivateRecycleNewActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val allMedia = activity.mediaList.map {
            MediumParcel((it as MediaItem2).media)
        }.toMutableList() as ArrayList<MediumParcel>

        val searchQuery = activity.query
        val filtered = allMedia.filterTo(java.util.ArrayList()) { medium ->
            if (searchQuery != "") {
                PathUtils.getFilenameFromPath(medium.path).contains(searchQuery, ignoreCase = true)
            } else {
                true
            }
        }
        val newItems = filtered.map {
            MediaAdapterModels.toMediaItem(it.toMedium(), true)
        }

        activity.contentFragment?.setModels(newItems)
    }
}
