/*
 * Implements ToastManager by showing localized messages through the application context. Two toast
 * types are mapped to messages, and every other type shows nothing. It also offers a low-storage
 * dialog on the current activity and resolves string resources, with one id redirected to another
 * string.
 */
package ui.toast

import android.text.TextUtils
import android.text.format.Formatter
import android.widget.Toast
import app.admin.LowMemoryDialog
import app.util3.AppHelpers
import extensions.showToastFull
import appcontext.AppContextHolder
import config.ConfigStore
import gallery.hidepictures.photovault.lockgallery.R
import app.toastbridge.ToastManager
import me.selnotec.imaging.di.ToastLocation
import me.selnotec.imaging.di.ToastType
import resources.Strings

class ToastHandler : ToastManager {
    override fun showToast(location: ToastLocation, type: ToastType) {
        when (type) {
            ToastType.CHECK_YOUR_NETWORK -> {
                AppContextHolder.get().showToastFull(Strings.getString(R.string.check_your_network), Toast.LENGTH_SHORT, false, true, true, 0, true)
            }
            ToastType.SELECT_COLOR_FIRST -> {
                AppContextHolder.get().showToastFull(Strings.getString(R.string.text_select_color_first), Toast.LENGTH_SHORT, false, true, true, 0, true)
            }
            else -> {}
        }
    }

    override fun showLowMemoryTip(): Boolean {
        val activity = AppContextHolder.currentActivity
        // A dialog needs a live activity to host it, so the method reports false without one.
        if (activity == null || activity.isFinishing || activity.isDestroyed) return false
        runCatching {
            // Any exception thrown by the storage query or the dialog is swallowed, and the method
            // then returns false.
            val freeBytes = AppHelpers.getFreeStorageBytes()
            // 100 MB
            if (freeBytes <= 104857600L) {
                // The low_memory_config value turns the dialog on when it is yes, and a missing or
                // empty value counts as yes; any other value turns it off.
                if (TextUtils.equals(ConfigStore.getString("low_memory_config", "yes").let { if (TextUtils.isEmpty(it)) "yes" else it }, "yes")) {
                    val deviceFree = Formatter.formatFileSize(activity, freeBytes)
                    LowMemoryDialog().apply {
                        show(activity, deviceFree, "100M", true)
                    }
                    // Returns true only when the dialog was shown. 104857600 bytes is the 100 MB
                    // limit, so 80 MB free shows the dialog and 200 MB free does not.
                    return@showLowMemoryTip true
                }
            }
        }.onFailure {  }
        return false
    }

    override fun getString(i: Int): String {
        val string: String
        // A request for tv_setting_for_help returns the f1 string instead; every other id is
        // looked up as given.
        if (i == R.string.tv_setting_for_help){
            val string1 = Strings.getString(R.string.f1)
            string = string1
        }else{
            val string2 = Strings.getString(i)
            string = string2
        }
        return string
    }
}
