/*
 * Runs one download as a Runnable, checking the cache first. run() asks the subclass's hasCached
 * about the url and md5, calls runTask only on a miss, and logs success, skip or failure.
 * isRunning is set at the start and reset in finally.
 */
package com.ga.editor.basecommon.remote

abstract class S3DownloadTask(val url: String, val md5: String, private val taskName: String = "") : Runnable {
    @Volatile
    var isRunning = false
        private set

    override fun run() {
        isRunning = true
        val timeMillis = System.currentTimeMillis()
        val hasCached = hasCached(url, md5)
        var isSuccess = false
        try {
            if (!hasCached) {
                log("download $taskName file start, url = $url")
                isSuccess = runTask()
            }
        } catch (e: Exception) {
            // the failure is reported below
        } finally {
            isRunning = false
            if (isSuccess) {
                log("download $taskName file end, url = $url, spend time = ${System.currentTimeMillis() - timeMillis}")
            } else if (hasCached) {
                log("url = $url has cached, skip download task.")
            } else {
                log("download $taskName task failed.")
            }
        }
    }

    abstract fun runTask(): Boolean

    abstract fun hasCached(url: String, md5: String): Boolean

}
