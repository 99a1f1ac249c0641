/*
 * Formats two byte counts with the platform Formatter and shows them in a closable low-memory
 * dialog when run, and drops any exception thrown while building or showing that dialog.
 */
package app.deferred

import android.app.Activity
import android.text.format.Formatter
import app.dialogs.LowMemoryDialogHelper

class FileSizeNotifier(
    private val activity: Activity,
    private val fileSize: Long,
    private val sizeOffset: Long
) : Runnable {

    override fun run() {
        val formattedFileSize = Formatter.formatFileSize(activity, fileSize)
        // The second value shown is sizeOffset plus 20 bytes, so a sizeOffset of 1000 is formatted
        // as 1020 bytes.
        val formattedSizeWithOffset =
            Formatter.formatFileSize(activity, sizeOffset + 20)

        try {
            val dialogHelper = LowMemoryDialogHelper()
            dialogHelper.show(
                activity = activity,
                storagePercent = formattedFileSize,
                needToClean = formattedSizeWithOffset,
                canClose = true
            )
        } catch (ignored: Exception) {
            // exceptions are ignored
        }
    }
}
