package gallery.hidepictures.photovault.lockgallery.zl.viewmodel

import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.player.PlayerBundleHelper
import gallery.hidepictures.photovault.lockgallery.screens.fragments.PhotoFragment
import androidx.lifecycle.ViewModel
import app.events.AppPreferences
import saf.awaitResult
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity

class ViewPagerViewModel : ViewModel() {
    /** Reports a tap on lock for a photo page that is neither private nor in the recycle bin. */
    fun trackPhotoLockClick(fragment: Fragment?, isPrivate: Boolean, isRecycleBin: Boolean) {
        if (fragment is PhotoFragment && !isRecycleBin && !isPrivate) {
            PlayerBundleHelper.logAndSend("photo", "action", "photo_lock_click")
        }
    }

    /** Reports a tap on unlock for a private photo page that is not in the recycle bin (as UnlockFileHandler 0). */
    fun trackPvPhotoUnlockClick(fragment: Fragment?, isPrivate: Boolean, isRecycleBin: Boolean) {
        if (fragment is PhotoFragment && !isRecycleBin && isPrivate) {
            PlayerBundleHelper.logAndSend("private_photo", "action", "pvtphoto_unlock_click")
        }
    }

    suspend fun unlockCheckSaf(activity: FragmentActivity, path: String): Boolean {
        val appContext = App.appContext
        // Paths outside the SD card need no SAF check.
        val sdCardPath = AppPreferences.getInstance(appContext).sdCardPath
        // 不在 SD 卡上的路径无需校验 SAF 权限
        if (TextUtils.isEmpty(sdCardPath) || !path.contains(sdCardPath, ignoreCase = false)) {
            return true
        }
        if (activity !is BaseSimpleActivity) {
            Log.e("ViewPagerViewModel", "activity is not BaseSimpleActivity")
            // Only BaseSimpleActivity can run the SAF check, so any other activity counts as
            // denied.
            return false
        }
        //校验权限
        return activity.awaitResult(path)
    }
}
