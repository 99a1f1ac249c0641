/*
 * Runs an already wrapped download task directly in the coroutine, bypassing the manager's
 * channel.
 */
package com.ga.editor.basecommon.remote

import kotlinx.coroutines.CoroutineScope

internal class RemoteS3ResourceManagerSubmitAndRunImmediatelyClosure2(
    private val wrapper: RemoteS3ResourceManager.WrapperS3DownloadTask
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        wrapper.run()
    }
}
