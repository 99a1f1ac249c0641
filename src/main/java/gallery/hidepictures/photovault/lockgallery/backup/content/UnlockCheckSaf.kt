/*
 * Decides whether unlocking may proceed for media stored on the SD card. It returns true at once
 * when no SD card path is set or no item's original path contains that path. Otherwise it needs a
 * BaseSimpleActivity, returns false for any other activity, and returns the outcome of awaitResult
 * for the first matching item's original path.
 */
package gallery.hidepictures.photovault.lockgallery.backup.content


import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.events.AppPreferences
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import saf.awaitResult

suspend fun unlockCheckSaf(
    activity: FragmentActivity,
    mediaFileInfoList: List<MediumParcel>
): Boolean {
    val safPath = AppPreferences.getInstance(App.getAppContext()).sdCardPath.orEmpty()
    val safFile = mediaFileInfoList.firstOrNull { path ->
        !TextUtils.isEmpty(safPath) && path.originalPath.contains(safPath)
    }
    if (safFile == null) {
        return true
    }
    if (activity !is BaseSimpleActivity) {
        Log.e("PrivateViewModel", "activity is not BaseSimpleActivity")
        return false
    }
    // 请求 SD 卡路径的 SAF 访问权限
    val result = (activity as BaseSimpleActivity).awaitResult(safFile.originalPath)
    return result
}
