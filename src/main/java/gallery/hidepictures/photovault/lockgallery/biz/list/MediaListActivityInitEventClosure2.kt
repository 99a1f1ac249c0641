/*
 * Handles a RefreshDataEvent by first leaving selection mode when the event asks to cancel
 * selection, then reloading the activity's data through getData.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import gallery.hidepictures.photovault.lockgallery.biz.main.RefreshDataEvent

internal class MediaListActivityInitEventClosure2(private val activity: MediaListActivity) :
    suspend (RefreshDataEvent) -> Unit {

    override suspend fun invoke(event: RefreshDataEvent) {
        if (event.isCancelSelect) {
            activity.contentFragment?.exitSelectMode()
        }
        // Runs for every event, whether or not selection was cancelled.
        activity.getData()
    }
}
