@file:JvmName("PathsKt")

package paths

import logging.Logger2

/** The folder part of the path ("/a/b/c.jpg" gives "/a/b"). */
fun String.getParentPath(): String = PathUtils.getParentPath(this)

/** The file name part of the path ("/a/b/c.jpg" gives "c.jpg"). */
fun String.getFilenameFromPath(): String = PathUtils.getFilenameFromPath(this)

/** The recent photos page. */
fun isRecentPath(path: String?): Boolean = Logger2.isRecentPath(path)

/** The recycle bin page. */
fun isRecycleBinPath(path: String?): Boolean = Logger2.isRecycleBinPath(path)

/** The page of the files restored from the vault. */
fun isRestorePath(path: String?): Boolean = Logger2.isRestorePath(path)

/**
 * A list whose files cannot be moved into the vault or pinned as a folder: the pages that are
 * no folder on disk (favorites, recycle bin, recents, restored files) and the vault's own folders.
 */
fun isPrivateBannedPath(path: String?): Boolean = Logger2.isExcludedPath(path) || Logger2.isVaultPath(path)
