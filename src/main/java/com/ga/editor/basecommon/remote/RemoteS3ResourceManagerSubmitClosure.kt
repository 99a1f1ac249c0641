/*
 * Wraps the task with the flag set to true and sends it to the manager's channel, suspending until
 * the channel accepts it.
 */
package com.ga.editor.basecommon.remote

import kotlinx.coroutines.CoroutineScope

internal class RemoteS3ResourceManagerSubmitClosure(
    private val task: S3DownloadTask
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val t = RemoteS3ResourceManager.WrapperS3DownloadTask(task, true)
        "send task to channel ${task.url}".log()
        RemoteS3ResourceManager.channel.send(t)
    }
}
