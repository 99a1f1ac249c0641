/*
 * Runnable that shows a low-storage dialog with the total size and the needed size plus 20 bytes,
 * both formatted for reading. Any exception raised while showing it is swallowed.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.app.Activity
import android.text.format.Formatter
import app.admin.LowMemoryDialog

class FileSizeDialogTask(
    private val activity: Activity,
    private val totalSizeBytes: Long,
    private val neededBytes: Long
) : Runnable {
    override fun run() {
        val host = activity
        val totalReadable = Formatter.formatFileSize(host, totalSizeBytes)
        val neededReadable = Formatter.formatFileSize(host, neededBytes + 20)
        try {
            LowMemoryDialog().show(host, totalReadable, neededReadable, true)
        } catch (e: Exception) {
        }
    }
}
