/*
 * Turns a handler message's payload into page items for the recycle screen: each parcelled medium
 * is converted back, wrapped as an unselected list item, and the batch becomes the page data.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import android.os.Message
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaListItem
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import kotlinx.coroutines.CoroutineScope

internal class PrivateRecycleNewActivityRecycleHandlerHandleMessageClosure(
    private val message: Message,
    private val folderActivity: PrivateRecycleNewActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A payload that is not an ArrayList yields an empty list, so the page is updated with no
        // items.
        val mediums = message.obj as? ArrayList<MediumParcel> ?: emptyList<MediumParcel>()
        val temp = ArrayList<MediaListItem>()
        mediums.forEach {
            temp.add(MediaListItem(it.toMedium(), false))
        }

        folderActivity.updatePageData(temp)
    }
}
