/*
 * Reads at most the first 200 KB of a file on the IO dispatcher, shows it as UTF-8 text in the
 * debug viewer dialog, then enables the second button. After the next layout pass it measures the
 * scroll view's content and caps the scroll view's height at maxScrollH, so short text keeps its
 * natural height.
 */
package gallery.hidepictures.photovault.lockgallery.zl.debug

import gallery.hidepictures.photovault.lockgallery.debug.DebugFileBrowserFragment

import gallery.hidepictures.photovault.lockgallery.databinding.DialogDebugBackupViewerBinding
import android.view.ViewTreeObserver
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun DebugFileBrowserFragment.loadTextContent(
    dialogBinding: DialogDebugBackupViewerBinding,
    file: File,
    maxScrollH: Int
) {
    val text = withContext(Dispatchers.IO) {
        runCatching {
            // Read at most the first 200 KB
            val bytes = FileInputStream(file).use { input ->
                val out = ByteArrayOutputStream()
                val buf = ByteArray(8192)
                // 204800 bytes is 200 × 1024. Each read asks for min(8192, remaining), so the
                // total never goes past this cap.
                var remaining = 204800
                while (remaining > 0) {
                    val read = input.read(buf, 0, minOf(8192, remaining))
                    if (read == -1) break
                    out.write(buf, 0, read)
                    remaining -= read
                }
                out.toByteArray()
            }
            // A multibyte character cut off at the limit decodes as a replacement character.
            val s = String(bytes, Charsets.UTF_8)
            // This compares the on-disk length, not the bytes read, so a file of exactly 204800
            // bytes gets no truncation note.
            if (file.length() > 204800L) {
                s + "\n\n… [文件过大，仅显示前 200 KB，完整内容请发送到 Telegram]"
            } else {
                s
            }
        }.getOrElse { "(读取失败: ${it.message})" }
    }
    dialogBinding.firstTextView.text = text
    dialogBinding.secondButton.isEnabled = true
    // 等文本渲染完成后测量高度，取 min(实际高度, maxScrollH)
    dialogBinding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself first, so the measurement runs only once.
            dialogBinding.scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            val child = dialogBinding.scrollView.getChildAt(0)
            val h = child?.height ?: 0
            if (h > maxScrollH) {
                dialogBinding.scrollView.layoutParams.height = maxScrollH
                dialogBinding.scrollView.requestLayout()
            }
        }
    })
}
