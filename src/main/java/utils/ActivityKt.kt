@file:JvmName("ActivityKt")

package utils

import android.app.Activity
import android.content.Context
import android.net.Uri
import app.intent.ActivityHelper
import app.intent.ToastUtils
import app.util5.FolderFilter
import java.io.File

/**
 * The file, permission, theme and toast helpers that screens call as extensions, each the one
 * helper of app.intent / app.util5 under the name these callers import.
 */

/** Whether [path] exists, asked of the document tree where a plain file cannot tell. */
fun Context.exists(path: String, otgPath: String?): Boolean = FolderFilter.pathExists(this, path, otgPath)

/** The folder part of a path: "/a/b/c.jpg" gives "/a/b". */
val String.dirPath: String
    get() = substringBeforeLast('/')

/** [target] when it is free, else the first free "name(n).ext" beside it. */
fun findAvailableFile(context: Context, target: File): File = app.util5.findAvailableFile(context, target)

/** A content uri that other apps may read for [path], through the app's file provider. */
fun Activity.getFileUri(path: String, applicationId: String): Uri? = ActivityHelper.getFileUri(this, path, applicationId)

/** The mime type of the file at [uri] (found from [path] when the resolver does not know it). */
fun Context.getMimeType(uri: Uri, path: String): String = ToastUtils.getMimeType(this, uri, path)

/** The value of theme attribute [attr] in [context]'s theme (a colour, for the colour attributes). */
fun getThemeAttrValue(attr: Int, context: Context): Int = app.util5.getThemeAttrValue(attr, context)

/** All-files access from Android 11, the read and write storage permissions before it. */
fun hasStoragePermission(context: Context): Boolean = FolderFilter.hasStoragePermission(context)

/**
 * Shows [message] with every toast setting given: length, custom view, icon, success look,
 * gravity, persistence and the offset from that edge.
 */
fun showToastFull(
    context: Context,
    message: String,
    length: Int,
    custom: Boolean,
    showIcon: Boolean,
    success: Boolean,
    gravity: Int,
    persistent: Boolean,
    yOffset: Int
) = ToastUtils.showToastFull(context, message, length, custom, showIcon, success, gravity, persistent, yOffset)
