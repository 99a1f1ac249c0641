/*
 * Builds the result intent that hands selected media paths back to a calling activity, and
 * provides helpers that refresh an adapter and then run a callback on the main thread.
 * createResultIntent takes one of three routes: if the caller supplied an output Uri and granted
 * write permission, the first file is copied into it through copyToOutputUri; otherwise several
 * paths become ClipData items through addClipDataUris, and a single path becomes the intent's
 * data. Each Uri placed in the result is built by getFileUri with the same authority string and
 * carries the read-grant flag. If building fails, the error is reported and the intent is returned
 * as far as it got.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.lifecycleScope
import reporting.reportError
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.adapter.MediaBindingAdapter
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.mvi.BaseActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.getFileUri
import util.getMimeType
import utils.showErrorToast
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream

/**
 * Creates a new Intent that carries the given paths as readable URIs.
 *
 * A single path is set as data, several paths go into ClipData.
 */
fun createResultIntent(sourceIntent: Intent, path: ArrayList<String>): Intent {
    return Intent().apply {
        // An empty list returns a bare Intent with no data, flags or clip.
        if (path.isEmpty()) return@apply

        try {
            var exposedUri: Uri? = null
            // Both the EXTRA_OUTPUT extra and the write-grant flag are required; if either is
            // missing, the paths are exposed as readable URIs instead. In the copy route only
            // path[0] is written, and any further paths are not part of the result.
            if (sourceIntent.extras?.containsKey(MediaStore.EXTRA_OUTPUT) == true &&
                sourceIntent.flags and Intent.FLAG_GRANT_WRITE_URI_PERMISSION != 0
            ) {
                exposedUri = copyToOutputUri(sourceIntent, path[0])
            } else {
                if (path.size > 1) {
                    addClipDataUris(this, path)
                } else {
                    val realPath = path[0]
                    val newUri = App.AppUtils.getAppContext()
                        .getFileUri("gallery.hidepictures.photovault.lockgallery", File(realPath))
                    setDataAndTypeAndNormalize(newUri, realPath.getMimeType())
                    addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }

            // exposedUri is non-null only when the copy hit a FileNotFoundException; the source
            // file's content Uri is then returned as data in place of the copy.
            if (exposedUri != null) {
                data = exposedUri
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        } catch (e: Exception) {
            // A ClassCastException from a non-Uri EXTRA_OUTPUT, or a NullPointerException from a
            // null output stream, escapes copyToOutputUri and is reported here, which leaves the
            // intent without data.
            e.reportError()
        }
    }
}

/**
 * Copies the file at [path] into the output Uri of [intent].
 * Returns a content Uri of the file when it cannot be opened, otherwise null.
 */
private fun copyToOutputUri(intent: Intent, path: String): Uri? {
    val context = App.AppUtils.getAppContext()
    val file = File(path)

    var inputStream: InputStream? = null
    var outputStream: OutputStream? = null

    try {
        val output = intent.extras!!.get(MediaStore.EXTRA_OUTPUT) as Uri
        inputStream = FileInputStream(file)
        // openOutputStream may return null; the !! turns that into a NullPointerException, which
        // this function does not catch.
        outputStream = context.contentResolver.openOutputStream(output)!!
        inputStream.copyTo(outputStream)
        return null
    } catch (e: SecurityException) {
        // After the toast, control falls through to return null, so the result intent gets no
        // data.
        context.showErrorToast(e)
    } catch (e: FileNotFoundException) {
        return context.getFileUri("gallery.hidepictures.photovault.lockgallery", file)
    } finally {
        // Either stream may still be null if the failure came before it was opened; the safe calls
        // skip it.
        inputStream?.close()
        outputStream?.close()
    }
    return null
}

private fun addClipDataUris(intent: Intent, paths: ArrayList<String>) {
    val context = App.AppUtils.getAppContext()
    val uris = paths.mapTo(ArrayList(paths.size)) {
        context.getFileUri("gallery.hidepictures.photovault.lockgallery", File(it))
    }

    val clip = ClipData("Attachment", arrayOf("image/*", "video/*"), ClipData.Item(uris.removeAt(0)))
    uris.forEach {
        clip.addItem(ClipData.Item(it))
    }

    intent.apply {
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        clipData = clip
    }
}

@SuppressLint("NotifyDataSetChanged")
fun BaseSimpleActivity.handleSelectToDetail(
    adapter: MediaBindingAdapter,
 isSelectMode: Boolean, onResult: (Boolean) -> Unit) {
    // The coroutine switches to Main at once, so notifyDataSetChanged and onResult run on the main
    // thread after this call returns. They are cancelled with the lifecycle scope if the activity
    // is destroyed first.
    lifecycleScope.launch(Dispatchers.IO) {
        withContext(Dispatchers.Main) {
            adapter.notifyDataSetChanged()
            onResult(isSelectMode)
        }
    }
}

@SuppressLint("NotifyDataSetChanged")
fun BaseActivity<*>.handleSetCover(
    data: Intent?, MediaBindingAdapter: MediaBindingAdapter?,
    onResult: (Intent?) -> Unit
) {
    lifecycleScope.launch(Dispatchers.IO) {
        withContext(Dispatchers.Main) {
            // A null adapter skips the refresh, but onResult still receives data, which may itself
            // be null.
            MediaBindingAdapter?.notifyDataSetChanged()
            onResult(data)
        }
    }
}
