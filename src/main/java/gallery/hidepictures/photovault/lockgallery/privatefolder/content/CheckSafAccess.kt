/*
 * Gates an unlock on SD card access. Media whose original path lies under the pinned SD card path
 * need the activity's SAF grant, and everything else passes straight through.
 */
package gallery.hidepictures.photovault.lockgallery.privatefolder.content

import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import saf.awaitResult
import app.settings.PinnedFolders

suspend fun checkSafAccess(
    mediaFileInfoList: List<PrivateMedium>,
    activity: FragmentActivity
): Boolean {
    val sdCardPath = PinnedFolders.getInstance(App.getAppContext()).getSdCardPath()
    // Only the first SD card item is checked. An empty SD card path matches nothing, so the
    // function then returns true.
    val mCurrentMediaFile = mediaFileInfoList.firstOrNull {
        if (!TextUtils.isEmpty(sdCardPath)) {
            it.originalPath.startsWith(sdCardPath)
        } else {
            false
        }
    } ?: return true
    if (activity !is BaseSimpleActivity) {
        Log.e("PrivateViewModel", "activity is not BaseSimpleActivity")
        return false
    }
    return activity.awaitResult(mCurrentMediaFile.originalPath)
}
