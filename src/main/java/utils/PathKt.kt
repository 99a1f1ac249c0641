@file:JvmName("PathKt")

package utils

import java.io.File
import storage.isImageFast as kindIsImageFast
import storage.isVideoFast as kindIsVideoFast

/** What a path names: its file name, its folder, its kind by extension, whether it exists. */

fun String.getFilenameFromPath(): String = substringAfterLast('/')

fun String.fileExists(): Boolean = File(this).exists()

/** A name a file may take: not empty, and no character that file systems refuse. */
fun String.isValidFileName(): Boolean {
    if (isEmpty() || this == "." || this == "..") return false
    return none { it in ILLEGAL_CHARACTERS || it.code < 32 }
}

fun String.isImageFast(): Boolean = kindIsImageFast()

fun String.isVideoFast(): Boolean = kindIsVideoFast()

fun String.isGif(): Boolean = endsWith(".gif", ignoreCase = true)

/** A camera raw photo, by extension. */
fun String.isRawFast(): Boolean = RAW_EXTENSIONS.any { endsWith(it, ignoreCase = true) }

/** The text as an Int, or 0 when it is not one. */
fun parseIntOrZero(text: CharSequence): Int = text.toString().trim().toIntOrNull() ?: 0

private val ILLEGAL_CHARACTERS = charArrayOf('/', '\\', '?', '%', '*', ':', '|', '"', '<', '>')

private val RAW_EXTENSIONS = arrayOf(
    ".dng", ".orf", ".nef", ".arw", ".rw2", ".cr2", ".cr3", ".crw", ".raf", ".pef", ".srw", ".3fr", ".erf", ".kdc", ".mrw", ".x3f"
)
