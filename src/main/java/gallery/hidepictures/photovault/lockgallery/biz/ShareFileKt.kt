package gallery.hidepictures.photovault.lockgallery.biz

import android.content.Intent
import androidx.core.content.FileProvider
import gallery.hidepictures.photovault.lockgallery.App
import java.io.File

/**
 * Opens the system share sheet for [file] as plain text, with [title] as the chooser title and the
 * subject. The file is handed out through the app's FileProvider with read permission granted; the
 * chooser is started from the application context, so it runs as a new task.
 */
fun shareFile(file: File, title: String) {
    val context = App.getAppContext()
    val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_STREAM, uri)
        putExtra(Intent.EXTRA_SUBJECT, title)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    val chooser = Intent.createChooser(send, title).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    context.startActivity(chooser)
}
