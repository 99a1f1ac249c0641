package com.bramerel.edit.collage.collage

import gallery.hidepictures.photovault.lockgallery.App
import app.dispatch7.AppDatabases
import java.io.File
import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.insertFile(file: File): String {
    // Any failure returns an empty string instead of propagating, so callers must check for it.
    return try {
        AppDatabases.scanFolder(
            context = App.getAppContext(),
            filepath = file.path,
            onScanCompleted = {
                TAG.logD { "doOnScanFinish onScanCompleted: $it" }
            })
        file.path
    } catch (e: Throwable) {
        e.printStackTrace()
        ""
    }
}
