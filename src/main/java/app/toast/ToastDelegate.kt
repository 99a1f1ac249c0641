/*
 * Answers the ToastManager callbacks with app resources. It shows fixed toasts for two toast types
 * and shows a low-storage dialog on the current activity when free internal storage is at or below
 * 100 MB. It also swaps one string resource for another before lookup. Toasts use the application
 * from AppContextHolder, and the dialog uses its current activity.
 */
package app.toast

import android.text.TextUtils
import android.text.format.Formatter
import app.cache.util.ColorResolver
import app.dialogs.LowMemoryDialogHelper
import app.events.Analytics
import app.intent.ToastUtils
import app.lifecycle.AppContextHolder
import app.toastbridge.ToastManager
import gallery.hidepictures.photovault.lockgallery.R
import me.selnotec.imaging.di.ToastLocation
import me.selnotec.imaging.di.ToastType
import config.RemoteConfig

class ToastDelegate : ToastManager {
    override fun showToast(location: ToastLocation, type: ToastType) {
        // Any type besides the two listed falls to the empty else branch, and nothing is shown.
        when (type) {
            ToastType.CHECK_YOUR_NETWORK -> {
                ToastUtils.show(
                    AppContextHolder.getApplication(),
                    ColorResolver.getString(R.string.app_check_network),
                    0,
                    false,
                    true,
                    true,
                    0,
                    true,
                    0
                )
            }
            ToastType.SELECT_COLOR_FIRST -> {
                ToastUtils.show(
                    AppContextHolder.getApplication(),
                    ColorResolver.getString(R.string.mm_select_color_before_text),
                    0,
                    false,
                    true,
                    true,
                    0,
                    true,
                    0
                )
            }
            else -> {}
        }
    }

    /**
     * Returns true only when the dialog was shown. A missing, finishing or destroyed activity,
     * enough free storage, a config value other than "yes", or any thrown error all end in false.
     */
    override fun showLowMemoryTip(): Boolean {
        val act = AppContextHolder.currentActivity
        if (act != null && !act.isFinishing && !act.isDestroyed) {
            try {
                val freeInternalStorage = Analytics.getFreeInternalStorage()
                // The limit is 100 * 1024 * 1024 = 104,857,600 bytes, and a free count exactly
                // equal to it still counts as low.
                if (freeInternalStorage <= 100 * 1024 * 1024) {
                    val lowMemoryConfig = RemoteConfig.getString("low_memory_config", "yes")
                    // An empty remote value is treated as "yes", so only a non-empty value other
                    // than "yes" suppresses the dialog.
                    if (TextUtils.equals(
                            "yes",
                            if (TextUtils.isEmpty(lowMemoryConfig)) "yes" else lowMemoryConfig
                        )
                    ) {
                        val freeSize = Formatter.formatFileSize(act, freeInternalStorage)
                        LowMemoryDialogHelper().show(act, freeSize, "100M", true)
                        return true
                    }
                }
                Result.success(Unit)
            } catch (t: Throwable) {
                Result.failure<Unit>(t)
            }
        }
        return false
    }

    override fun getString(resId: Int): String {
        // The quick_text id is answered with the gallery_edit module's quick_lyrics string, and
        // every other id is looked up unchanged.
        return if (resId == R.string.quick_text){ ColorResolver.getString(app.gallery_edit.R.string.quick_lyrics)} else { ColorResolver.getString(resId)}
    }
}
