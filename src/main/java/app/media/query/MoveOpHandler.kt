package app.media.query

import app.gallery.model.Favorite

/**
 * The favorites table: the paths the user marked as favorite, kept by full path (compared without
 * regard to ASCII case).
 */
interface MoveOpHandler {
    /** Inserts or replaces every favorite of [list] in one transaction. */
    fun savePaths(list: List<Favorite>)

    /** Whether [path] is a favorite. */
    fun isPathStored(path: String): Boolean

    /** Removes every favorite. */
    fun clearPaths()

    /** Renames the favorite stored under [oldPath] to the new name, path and parent; adds none. */
    fun insertPath(filename: String, newFullPath: String, newParentPath: String, oldPath: String)

    /** Removes the favorite [path]. */
    fun deletePath(path: String)

    /** Paths of the favorites whose media is present and not in the recycle bin. */
    fun getPaths(): List<String>

    /** Inserts or replaces one favorite. */
    fun savePath(favorite: Favorite)

    fun getExcludedPaths(): List<String>
}
