/*
 * Runs GET requests for sync tasks and passes each response to a caller's block as a SyncResult.
 * Requests run only after start has moved the state from STOPPED to STARTED and called the
 * subclass's onStart. The shared pendingTasks map holds the key of each request in flight, so a
 * second task with the same key is skipped until the first one finishes.
 */
package com.inmobi.media

import com.inmobi.media.core.config.models.AdConfig
import java.util.concurrent.ConcurrentHashMap

abstract class SyncCoordinator(
    val dao: PingDao,
    val pingQueue: PingQueue?,
    val networkHandler: NetworkHandler
) {
    @Volatile
    var state: SyncState = SyncState.STOPPED

    val pendingTasks = ConcurrentHashMap<Any, Any>()

    suspend fun runTask(task: SyncTask, block: suspend (SyncResult) -> Unit) {
        if (state != SyncState.STARTED) return
        // putIfAbsent returns the url already stored when the key is in flight, so a concurrent
        // task with the same key returns without a request.
        if (pendingTasks.putIfAbsent(task.key, task.url) != null) return
        
        // Copying the headers means adding user-agent leaves task.headers unchanged.
        val headers = HashMap(task.headers)
        headers["user-agent"] = SdkEnvironment.getUserAgent()
        
        val request = GetRequest(
            path = task.url,
            headers = headers,
            timeoutMs = task.timeoutMs
        )
        
        try {
            val response = networkHandler.client.executor.execute(request)
            block(buildResult(task, response))
        } finally {
            // Removing the key in finally frees it even when execute or block throws, so a later
            // task with that key can run.
            pendingTasks.remove(task.key)
        }
    }

    abstract fun onStart()

    suspend fun start() {
        state.toString()
        // Only a STOPPED coordinator moves to STARTED, so a repeat call while started does not run
        // onStart again.
        if (state == SyncState.STOPPED) {
            state = SyncState.STARTED
            onStart()
        }
    }

    companion object {
        fun getPingsConfig(): AdConfig.PingsV2Config {
            val configContainer = Configs.repository
            val config = configContainer.get(AdConfig::class.java) as AdConfig
            return config.getPingsV2Config()
        }

        fun buildResult(task: SyncTask, response: NetworkResponse): SyncResult {
            val url = task.url
            response.headers()
            response.body()
            return SyncResult(task, response.headers(), response.body())
        }
    }
}
