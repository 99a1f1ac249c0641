/*
 * Handles one callback value in one of two ways, chosen by kind. Kind 0 acts on a tapped entry of
 * a DebugFileBrowserFragment; any other kind acts on a chosen VerifyType from a DebugUIFragment.
 * The input and fragment are cast to the types the kind expects, so pairing a kind with the wrong
 * fragment or input throws ClassCastException.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.help.activities.EmailVerifyActivity
import gallery.hidepictures.photovault.lockgallery.zl.dialogs.VerifyType
import kotlinx.coroutines.launch

class DebugActionHandler(
    private val kind: Int,
    private val fragment: Fragment,
) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (kind) {
            0 -> {
                val entry = input as DebugFileBrowserFragment.FileEntry
                val frag = fragment as DebugFileBrowserFragment

                val file = entry.file
                // In selection mode a tap only toggles the entry, whether it is a file or a
                // folder.
                if (frag.selectionMode) {
                    frag.toggleSelection(file)
                } else {
                    // Checked last in the when below, so such a file that has a listed text
                    // extension is still opened as text.
                    val isHiddenFile = file.isFile && file.name.length == 16 &&
                            file.absolutePath.contains("/.xgvideohider/")

                    when {
                        file.isDirectory -> {
                            if (frag.selectionMode) frag.clearSelection()
                            // Pushed before the breadcrumbs are refreshed, so the refresh runs
                            // with the new folder on top of the stack.
                            frag.pathStack.addLast(file)
                            frag.refreshBreadcrumbs()
                        }
                        // Matched before the text list, so .xml files always take this coroutine
                        // path and never reach showTextContent, even though xml is also listed
                        // there.
                        file.extension.lowercase() == "xml" -> {
                            val activity = frag.requireActivity()
                            frag.viewLifecycleOwner.lifecycleScope.launch(
                                block = DebugFileBrowserFragmentShowXmlContentClosure(frag, file, activity)
                            )
                        }
                        // The extension is compared in lower case, so NOTES.TXT matches. A name
                        // with no dot has an empty extension and falls through.
                        file.extension.lowercase() in setOf(
                            "txt", "json", "xml", "log", "md", "csv",
                            "html", "htm", "properties", "ini", "conf",
                            "yaml", "yml", "toml", "gradle", "kt", "java",
                            "py", "js", "ts", "sh", "bat", "sql"
                        ) -> {
                            frag.showTextContent(file)
                        }
                        isHiddenFile -> {
                            // files inside the hider folder get no hint
                        }
                        else -> {
                            Toast.makeText(
                                frag.requireContext(),
                                "不支持预览此文件，长按可进行多选操作",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
            else -> {
                val verifyType = input as VerifyType
                if (verifyType == VerifyType.Email) {
                    val frag = fragment as DebugUIFragment
                    // Launches only on a first install or when an email address is already stored.
                    // Otherwise, and for any other VerifyType, the tap does nothing.
                    if (App.isFirstInstall || MediaDatabase.getInstance(frag.requireContext()).emailAddress.isNotEmpty()) {
                        val launcher = EmailVerifyActivity.EmailVerifyLauncher
                        launcher.launch(frag.requireActivity())
                    }
                }
            }
        }
    }
}
