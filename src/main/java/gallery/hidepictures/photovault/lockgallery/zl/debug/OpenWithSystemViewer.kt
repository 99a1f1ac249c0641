/*
 * Copies the file into the app cache under a name that ends in an extension chosen from the
 * detected MIME type. It then offers the copy to other apps through a chooser, using a
 * FileProvider URI. Copy errors, undetected types and launch errors each end in a short toast
 * rather than a thrown exception.
 */
package gallery.hidepictures.photovault.lockgallery.zl.debug

import gallery.hidepictures.photovault.lockgallery.debug.DebugFileBrowserFragment

import android.content.Intent
import android.widget.Toast
import androidx.core.content.FileProvider
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun DebugFileBrowserFragment.openWithSystemViewer(file: File) {
    // Copy into the cache with an extension matching the detected type so external viewers accept it
    val tmp = withContext(Dispatchers.IO) {
        runCatching {
            // An undetected type yields a null pair, which skips the copy and leads to the
            // unrecognized-type toast.
            val mime = detectMimeType(file) ?: return@runCatching null to null
            val ext = when (mime) {
                "image/jpeg"  -> "jpg"
                "image/png"   -> "png"
                "image/webp"  -> "webp"
                "image/heic"  -> "heic"
                "image/gif"   -> "gif"
                "video/mp4"   -> "mp4"
                "video/webm"  -> "webm"
                else          -> "bin"
            }
            // For example, "a.dat" detected as image/png becomes "a.dat.png", and an earlier copy
            // with that name is overwritten.
            val dest = File(requireContext().cacheDir, "${file.name}.$ext")
            file.copyTo(dest, overwrite = true)
            mime to dest
        }
    }
    val (mime, dest) = tmp.getOrElse {
        Toast.makeText(requireContext(), "打开失败：${it.message}", Toast.LENGTH_SHORT).show()
        return
    }
    if (mime != null && dest != null) {
        runCatching {
            val ctx = requireContext()
            val uri = FileProvider.getUriForFile(ctx, "${ctx.packageName}.provider", dest)
            val intent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, mime)
                // The read grant lets the receiving app open the content URI without needing its
                // own storage access.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(Intent.createChooser(intent, "选择应用打开"))
        }.onFailure {
            Toast.makeText(requireContext(), "打开失败：${it.message}", Toast.LENGTH_SHORT).show()
        }
    } else {
        Toast.makeText(requireContext(), "未识别该文件类型，无法用外部 App 打开", Toast.LENGTH_SHORT).show()
    }
}
