/*
 * When called with true, starts a picture capture through CameraIntentHelper and stores the
 * returned file path on the activity as photoPath. If no path comes back, photoPath becomes empty
 * and a toast is shown; when called with false, nothing changes.
 */
package gallery.hidepictures.photovault.lockgallery.biz.select

import android.net.Uri
import gallery.hidepictures.photovault.lockgallery.common.utils.CameraIntentHelper
import helpers.ContextHelper
import np.NPFog
import java.io.File

class ImgSelectPicker(val activity: ImgSelectActivity) :
    Function2<Boolean, Uri?, Unit> {
    override fun invoke(p1: Boolean, p2: Uri?) {
        val granted = p1
        if (granted) {
            val activity = this.activity
            // Virtual albums have no folder of their own
            val createdPath =
                if (activity.recentPhotosPath != "recent_photos_path" &&
                    activity.recentPhotosPath != "favorites"
                ) {
                    CameraIntentHelper.dispatchTakePicture(
                        activity,
                        File(
                            activity.recentPhotosPath,
                        ),
                    )
                } else {
                    CameraIntentHelper.dispatchTakePicture(
                        activity,
                        null,
                    )
                }
            val path =
                if (createdPath != null) {
                    createdPath
                } else {
                    ""
                }
            // photoPath is overwritten on every call with true, so a failed attempt clears any
            // earlier path.
            activity.photoPath = path
            if (path.isEmpty()) {
                val message = activity.getString(NPFog.d(2126241286))
                ContextHelper.showToast(
                    activity,
                    message,
                    0,
                    false,
                    true,
                    true,
                )
            }
        }
    }
}
