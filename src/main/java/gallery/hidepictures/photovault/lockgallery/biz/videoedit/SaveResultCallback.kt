/*
 * On success it passes the path and trim range to the save controller's trim. On failure it resets
 * the activity's save start time and saving flag, so another save can start.
 */
package gallery.hidepictures.photovault.lockgallery.biz.videoedit

import android.net.Uri

class SaveResultCallback(val activity: VideoEditorActivity, val path: String, val trackInfo: TrimRange) : (Boolean, Uri?) -> Unit {
    override fun invoke(isSuccess: Boolean, outputUri: Uri?) {
        if (isSuccess) {
            activity.saveController.trim(path, trackInfo)
        } else {
            activity.saveStartTime = 0
            activity.isSaving = false
        }
    }
}
