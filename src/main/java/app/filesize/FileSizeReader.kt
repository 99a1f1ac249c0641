/*
 * Returns 0 unless a file exists at path; otherwise returns AppDatabases.getTimestampWithDefaults
 * called with the app context, the path, null and 14. Any exception is logged and also gives 0.
 */
package app.filesize

import app.dispatch7.AppDatabases
import app.settings.ErrorReporter
import app.story.StoryCallback
import gallery.hidepictures.photovault.lockgallery.App
import java.io.File

class FileSizeReader : StoryCallback {
    override fun getFileSize(path: String): Long {
        var size = 0L
        try {
            if (File(path).exists()) {
                size = AppDatabases.getTimestampWithDefaults(App.getAppContext(), path, null, 14)
            }
        } catch (e: Exception) {
            ErrorReporter.logError(e)
        }
        return size
    }
}
