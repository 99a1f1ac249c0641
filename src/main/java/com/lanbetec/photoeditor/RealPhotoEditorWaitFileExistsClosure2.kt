/*
 * Suspends the caller until the file at path exists, checking every intervalMs and logging each
 * miss; the result is then always true.
 */
package com.lanbetec.photoeditor

import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import java.io.File

internal class RealPhotoEditorWaitFileExistsClosure2(
    private val path: String,
    private val intervalMs: Long
) : suspend (CoroutineScope) -> Boolean {

    // Polls until the file shows up on disk
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        // There is no timeout, so a file that never appears ends the wait only through
        // cancellation during delay.
        while (!File(path).exists()) {
            Log.e("mira", "waitFileExists: $path, file not exists, wait...")
            delay(intervalMs)
        }
        return true
    }
}
