@file:JvmName("FileKinds")

package storage

import android.content.Context
import android.os.Build

/*
 * The kind of a file by the extension of its name or path, ignoring case, as the media and file
 * scans sort what they find.
 */

private val PHOTO = arrayOf(".jpg", ".png", ".jpeg", ".bmp", ".webp", ".heic", ".heif", ".apng", ".avif")
private val VIDEO = arrayOf(".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp")
private val AUDIO = arrayOf(".mp3", ".wav", ".wma", ".ogg", ".m4a", ".opus", ".flac", ".aac")
private val DOCUMENT = arrayOf(".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".txt", ".rtf", ".csv")
private val TEXT = arrayOf(".txt", ".log", ".md", ".csv", ".json", ".xml")

private fun String.endsWithAny(extensions: Array<String>) = extensions.any { endsWith(it, ignoreCase = true) }

fun String.isImageFast(): Boolean = endsWithAny(PHOTO)

fun String.isVideoFast(): Boolean = endsWithAny(VIDEO)

fun String.isAudioFast(): Boolean = endsWithAny(AUDIO)

fun String.isDocumentFast(): Boolean = endsWithAny(DOCUMENT)

fun String.isTextFileFast(): Boolean = endsWithAny(TEXT)

fun String.isApkFast(): Boolean = endsWith(".apk", ignoreCase = true)

/** Android 11 and later, where other apps' files are reached through MediaStore or SAF. */
fun Context.isScopedStorage(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
