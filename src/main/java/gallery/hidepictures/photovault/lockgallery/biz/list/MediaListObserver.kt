/*
 * Forwards each RestoreToastEvent that this androidx Observer receives to the restore toast
 * shower, together with the activity and a fixed argument of 0.
 */
package gallery.hidepictures.photovault.lockgallery.biz.list

import androidx.lifecycle.Observer
import gallery.hidepictures.photovault.lockgallery.biz.FileMoveObserver
import gallery.hidepictures.photovault.lockgallery.biz.RestoreToastEvent

class MediaListObserver(val activity: MediaListActivity) : Observer<RestoreToastEvent> {
    override fun onChanged(event: RestoreToastEvent) {
        FileMoveObserver.RestoreToastShower.showRestoreToast(activity, event, 0)
    }
}
