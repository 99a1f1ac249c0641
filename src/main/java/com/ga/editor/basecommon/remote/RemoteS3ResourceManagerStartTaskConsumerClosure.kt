/*
 * Drains the manager's channel of queued download tasks and starts each task in its own IO
 * coroutine. A semaphore permit is taken for every task and handed back at once if the URL is
 * already a non-core task. Otherwise the task is recorded in coreTasks and run.
 */
package com.ga.editor.basecommon.remote

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class RemoteS3ResourceManagerStartTaskConsumerClosure : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (task in RemoteS3ResourceManager.channel) {
            // The permit is acquired outside the synchronized block because a suspending call
            // cannot happen inside it.
            RemoteS3ResourceManager.semaphore.acquire()
            synchronized(RemoteS3ResourceManager.taskLock) {
                if (RemoteS3ResourceManager.nonCoreTasks[task.innerTask.url] != null) {
                    RemoteS3ResourceManager.semaphore.release()
                    "task has been in non core task, url = ${task.innerTask.url}".log()
                } else {
                    RemoteS3ResourceManager.coreTasks[task.innerTask.url] = task
                    scope.launch(Dispatchers.IO) {
                        "task begin run, url = ${task.innerTask.url}".log()
                        task.run()
                    }
                }
            }
        }
    }
}
