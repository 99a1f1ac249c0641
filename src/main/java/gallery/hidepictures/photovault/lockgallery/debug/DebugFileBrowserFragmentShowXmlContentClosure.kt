package gallery.hidepictures.photovault.lockgallery.debug

import android.app.Activity
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.StringReader
import java.io.StringWriter
import javax.xml.transform.OutputKeys
import javax.xml.transform.TransformerFactory
import javax.xml.transform.stream.StreamResult
import javax.xml.transform.stream.StreamSource

/**
 * The debug file browser's viewer for XML files (the app's shared_prefs among them): reads [file]
 * off the main thread, indents it, and shows it in a selectable dialog on [activity]. A file that
 * does not parse as XML is shown as it is.
 */
internal class DebugFileBrowserFragmentShowXmlContentClosure(
    private val fragment: DebugFileBrowserFragment,
    private val file: File,
    private val activity: Activity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val text = withContext(Dispatchers.IO) {
            val raw = try {
                file.readText(Charsets.UTF_8)
            } catch (e: Exception) {
                return@withContext "Cannot read: ${e.message}"
            }
            try {
                val transformer = TransformerFactory.newInstance().newTransformer().apply {
                    setOutputProperty(OutputKeys.INDENT, "yes")
                    setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2")
                }
                val out = StringWriter()
                transformer.transform(StreamSource(StringReader(raw)), StreamResult(out))
                out.toString()
            } catch (e: Exception) {
                raw
            }
        }
        // The view may be gone by the time the file is read.
        if (!fragment.isAdded || activity.isFinishing || activity.isDestroyed) return
        val textView = TextView(activity).apply {
            setTextIsSelectable(true)
            setPadding(32, 24, 32, 24)
            this.text = text
        }
        AlertDialog.Builder(activity)
            .setTitle(file.name)
            .setView(ScrollView(activity).apply { addView(textView) })
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
