/*
 * Guesses whether the screen is an unfolded foldable by checking whether the activity's
 * width-to-height pixel ratio is above 0.8, and logs the size, the ratio and the result.
 */
package gallery.hidepictures.photovault.lockgallery

import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import androidx.appcompat.app.AppCompatActivity
import java.lang.ref.WeakReference

object FoldableDeviceUtils {

    /**
     * 判断设备是否可能是可折叠屏手机
     */
    fun isFoldableDevice(activity: AppCompatActivity): Boolean {
        val weakActivity = WeakReference(activity).get() ?: return false
        // 获取屏幕尺寸信息

        LogUtils.log("judgeFoldableDevice activity = $activity")
        var judgeFoldable = false
        val displayMetrics = weakActivity.resources.displayMetrics
        val widthPixels = displayMetrics.widthPixels
        val heightPixels = displayMetrics.heightPixels

        // A zero height leaves the result false. For example, 1800x2000 gives 0.9 (true) and
        // 1080x2340 gives about 0.46 (false).
        if (heightPixels != 0) {
            judgeFoldable =
                (widthPixels / heightPixels.toFloat() > 0.8f)
        }

        // Recomputed without the guard and used only for the log line. With a zero height, float
        // division gives Infinity, or NaN when the width is also 0.
        val ratio = widthPixels / heightPixels.toFloat()
        LogUtils.log("屏幕尺寸: ${widthPixels}x$heightPixels, 宽高比: " + ratio + ", 折叠屏展开状态: " + judgeFoldable)
        return judgeFoldable
    }
}
