/*
 * Parses a preferences XML file into key-value entries off the main thread.
 */
package gallery.hidepictures.photovault.lockgallery.zl.debug
import gallery.hidepictures.photovault.lockgallery.debug.DebugKvTable

import gallery.hidepictures.photovault.lockgallery.debug.DebugFileBrowserFragment

import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun DebugFileBrowserFragment.parseXmlEntries(file: File): List<DebugKvTable.KvEntry>? {
    return withContext(Dispatchers.IO) {
        // Any read or parse exception gives null instead of propagating.
        runCatching { parsePrefsXml(file.readText()) }.getOrNull()
    }
}
