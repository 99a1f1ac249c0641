package gallery.hidepictures.photovault.lockgallery.ss.extensions

import extensions.FolderKeys
import java.io.File

/**
 * Whether this folder shows in the gallery (FolderKeys.shouldFolderBeVisible). The .nomedia check
 * of a folder not in [noMediaCache] looks at the disk and reports what it found to
 * [noMediaCallback] as ("<folder>/.nomedia", found), so the caller can cache it.
 */
fun String.shouldFolderBeVisible(
    config: Any?,
    excludedPaths: Collection<String>,
    includedPaths: Collection<String>,
    showHidden: Boolean,
    noMediaCache: HashMap<String, Boolean>,
    noMediaCallback: (String, Boolean) -> Unit
): Boolean = FolderKeys.shouldFolderBeVisible(this, config, excludedPaths, includedPaths, showHidden, noMediaCache) { folder ->
    val key = "$folder/.nomedia"
    noMediaCache[key] ?: File(folder, ".nomedia").exists().also { noMediaCallback(key, it) }
}
