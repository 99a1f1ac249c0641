/*
 * A Runnable that either shows a low-memory dialog or reports a percentage, depending on kind.
 * Kind 0 treats target as an Activity and formats both sizes for the dialog. Any other kind treats
 * target as a SizeCallback.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.app.Activity
import android.text.format.Formatter
import app.dialogs.LowMemoryDialogHelper
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.SizeCallback
import utils.MathUtils

class SizeReportTask(
    val target: Any?,
    val sizeOne: Long,
    val sizeTwo: Long,
    val kind: Int  // 0=LowMemory, 其他=回调
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // LowMemory 处理
                val activity = target as Activity
                val sizeOneStr = Formatter.formatFileSize(activity, sizeOne)
                // The dialog's second size is sizeTwo plus 20 bytes, formatted for the activity's
                // locale.
                val sizeTwoStr = Formatter.formatFileSize(activity, sizeTwo + 20L)
                // Any exception from showing the dialog is caught and dropped, so run returns
                // normally.
                try {
                    val helper = LowMemoryDialogHelper()
                    helper.show(activity, sizeOneStr, sizeTwoStr, true)
                } catch (e: Exception) {
                    // 忽略
                }
            }
            else -> {
                // 回调处理
                val pct = MathUtils.percentOf(sizeOne, sizeTwo)
                // The cast throws if target is null or not a SizeCallback.
                val callback = target as SizeCallback
                callback.invoke(pct)
            }
        }
    }
}
