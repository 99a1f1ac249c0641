package storage

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import app.util5.FolderFilter
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.FileUtils
import java.io.File

/*
 * Where a path lies (internal storage, the SD card, a USB drive) and how the app reaches it, for
 * the scans and the editor's save path.
 */

/** The root of the removable volume (SD card), "" when there is none. */
fun Context.getSdCardPath(): String = FolderFilter.getDefaultSdCardPath(this)

/** Whether an SD card is present, so that its path is known. */
fun Context.isSDCardSet(): Boolean = FolderFilter.hasSdCard(this)

/** Whether [path] lies on the SD card. */
fun Context.isPathOnSD(path: String): Boolean = FolderFilter.isSdCardPath(this, path)

/** Whether [path] lies on a USB (OTG) drive. */
fun Context.isPathOnOTG(path: String): Boolean = FileUtils.isPathOnOtg(this, path)

/** Whether a document tree of the SD card was granted, so its files can be reached through it. */
fun Context.isAccessibleSDCard(): Boolean = FolderFilter.hasDocumentTreeAccess(this)

/** Whether the app may read and write every file directly (all-files access, Android 11 on). */
fun Context.hasDirectFileAccess(): Boolean = FolderFilter.isManageStorageGranted(this)

/** The document of [path] inside the granted tree of its volume, or null without a grant. */
fun Context.getSDKDocument(path: String): DocumentFile? = FolderFilter.findDocumentFile(this, path)

/** The root of the volume [path] lies on (the internal root when it is on none of the others). */
fun Context.getVolumeRoot(path: String): String = FolderFilter.getRootPath(this, path)

/** Whether [path] lies on a volume other than the internal storage. */
fun Context.isExternalVolume(path: String): Boolean =
    FolderFilter.getRootPath(this, path) != FolderFilter.getInternalStoragePath(this)

/** Whether [path] lies on a removable volume. */
fun Context.isRemovableVolume(path: String): Boolean = FolderFilter.isSdCardPath(this, path)

/** The granted document tree of the volume whose root is [root], or null without a grant. */
fun Context.toDocumentUri(root: File): Uri? = FolderFilter.getTreeUri(this, root.path)

/**
 * The title of a group of media by folder: the folder's name, or the path itself for a volume
 * root, whose name says nothing.
 */
fun Context.getBucketTitle(path: String): String {
    val trimmed = path.trimEnd('/')
    if (FolderFilter.getStorageDirs(this).any { it.trimEnd('/') == trimmed }) return path
    return trimmed.substringAfterLast('/').ifEmpty { path }
}
