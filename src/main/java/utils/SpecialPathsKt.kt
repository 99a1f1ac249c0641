@file:JvmName("SpecialPathsKt")

package utils

/**
 * Whether [path] is one of the app's pseudo folders rather than a real folder: the recycle bin,
 * favorites, the recent photos and recent videos lists, and the files restored from the vault.
 * These ids are shown like folders but are never renamed, selected together or scanned on disk.
 */
fun isSpecialPath(path: String): Boolean = path in SPECIAL_PATHS

private val SPECIAL_PATHS = setOf(
    "recycle_bin",
    "favorites",
    "recent_default_path",
    "video_recent_default_path",
    "restored_from_private"
)
