/*
 * Asks AppDatabases to scan the file's path, logging when the scan finishes, and returns that
 * path, or an empty string if the call throws.
 */
package com.bramerel.edit.collage.collage

import gallery.hidepictures.photovault.lockgallery.App
import app.dispatch7.AppDatabases
import java.io.File
import functions.FilterPredicate
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.insertFile(file: File): String {
    return try {
        AppDatabases.scanFolder(
            App.getAppContext(),
            file.path,
            FilterPredicate {
                LogUtils.log("doOnScanFinish onScanCompleted: $it")
            })
        file.path
    } catch (e: Throwable) {
        e.printStackTrace()
        ""
    }
}
