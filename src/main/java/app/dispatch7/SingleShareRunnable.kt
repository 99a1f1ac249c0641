package app.dispatch7

import android.content.Intent
import android.os.TransactionTooLargeException
import androidx.fragment.app.FragmentActivity
import app.intent.PathUtils
import app.util5.showExceptionToast
import app.util5.showToastWithDefaults
import gallery.hidepictures.photovault.lockgallery.clean.ShareProvider
import java.io.File

/** The name ActionLambda's one-file share case uses for [SingleShareRunnable]. */
typealias LocaleFormatFactory = SingleShareRunnable

/**
 * Shares one file; ErrorReporter.runOnUiThread runs it on the main thread. [sourcePath] is handed
 * out through ShareProvider under the name of [originalPath], and the type is read from the
 * original path. It is the one-file side of ActionLambda kind 0, with the same toasts.
 */
class SingleShareRunnable(
    private val activity: FragmentActivity,
    private val sourcePath: String,
    private val originalPath: String,
) : () -> Unit {

    override fun invoke() {
        val uri = ShareProvider.registerFile(File(sourcePath), PathUtils.getFilenameFromPath(originalPath)) ?: return
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = PathUtils.getMimeType(originalPath).ifEmpty { "*/*" }
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        try {
            if (sendIntent.resolveActivity(activity.packageManager) != null) {
                activity.startActivity(Intent.createChooser(sendIntent, activity.getString(2131887455)))
            } else {
                activity.showToastWithDefaults(2131887115)
            }
        } catch (e: RuntimeException) {
            if (e.cause is TransactionTooLargeException) {
                activity.showToastWithDefaults(2131886992)
            } else {
                activity.showExceptionToast(e, 14)
            }
        }
    }
}
