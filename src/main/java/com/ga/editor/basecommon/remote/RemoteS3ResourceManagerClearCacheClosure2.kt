/*
 * Deletes and recreates the remote resource directory as a suspend block. It first makes sure the
 * manager is initialized, then holds taskLock so the wipe cannot interleave with the consumer's
 * task registration, which takes the same lock.
 */
package com.ga.editor.basecommon.remote

import kotlinx.coroutines.CoroutineScope

internal class RemoteS3ResourceManagerClearCacheClosure2 : suspend (CoroutineScope) -> Any {
    override suspend fun invoke(scope: CoroutineScope): Any {
        RemoteS3ResourceManager.ensureInitialized()
        return synchronized(RemoteS3ResourceManager.taskLock) {
            try {
                RemoteS3ResourceManager.ensureCacheDirPrepared()
                RemoteS3ResourceManager.remoteDir.deleteRecursively()
                // The block yields the mkdirs Boolean on success or Unit after an exception, which
                // is why the return type is Any.
                RemoteS3ResourceManager.remoteDir.mkdirs()
            } catch (e: Exception) {
                e.printStackTrace()
                Unit
            }
        }
    }
}
