package gallery.hidepictures.photovault.lockgallery.ss.extensions

import androidx.fragment.app.FragmentActivity
import app.dispatch7.ActionLambda

/**
 * Shares one file of the private folder. The file stored at [path] is handed out through
 * ShareProvider under the name of [originalPath] (the name it had before it was hidden), which
 * also gives its type, as the file list's vault share does (ActionLambda kind 0).
 */
internal class SharePrivatePathIntentTask(
    private val path: String,
    private val originalPath: String,
    private val activity: FragmentActivity
) : () -> Unit {
    override fun invoke() {
        ActionLambda(0, arrayListOf(Pair(path, originalPath.ifEmpty { path })), activity).invoke()
    }
}
