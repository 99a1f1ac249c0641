/*
 * Downloads one resource into the given disk cache, or into the manager's cache file for the URL
 * when there is no disk cache. The result is then checked against the md5. The outcome is posted
 * to the caller's callback on the main thread, and a wrapper forwards the writer's progress to
 * that callback.
 */
package com.ga.editor.basecommon.remote

import android.os.Handler
import android.os.Looper
import com.ga.editor.basecommon.remote.HttpManager.DownloadCallBack
import com.ga.editor.basecommon.remote.cache.DiskCache
import com.ga.editor.basecommon.remote.cache.DownloadFileWriter
import java.io.File

class S3DownloadFileTask(
    url: String,
    md5: String,
    val diskCache: DiskCache?,
    var downloadCallBack: DownloadCallBack? = null,
    resourceName: String = ""
) : S3DownloadTask(url, md5, resourceName) {

    private fun isSuccess(file: File?): Boolean {
        // A null file or a failed md5 check counts as failure, and the file is deleted so it does
        // not stay on disk.
        return if (file != null && RemoteS3ResourceManager.checkValidByMd5(file, md5)) {
            // Posting through mainHandler runs the listener on the main thread rather than on the
            // worker thread running the task.
            mainHandler.post {
                downloadCallBack?.onCompleted(file)
            }
            true
        } else {
            try {
                file?.delete()
            } catch (_: Exception) {
            }
            mainHandler.post {
                downloadCallBack?.onError(RuntimeException("download file failed"))
            }
            false
        }
    }

    override fun hasCached(url: String, md5: String): Boolean {
        return RemoteS3ResourceManager.hasCached(url, md5)
    }

    // Only progress is forwarded; completion and errors are reported by isSuccess
    private val downloadCallBackWrapper: DownloadCallBack = object : DownloadCallBack {
        override fun onCompleted(file: File) {

        }

        override fun onError(msg: Exception) {

        }

        override fun onProgress(progress: Int) {
            downloadCallBack?.onProgress(progress)
        }

    }

    override fun runTask(): Boolean {
        val writer = DownloadFileWriter(url, downloadCallBackWrapper)
        // With a disk cache, put lets the writer fill the entry and get reads the stored file
        // back. A null from get is reported as an error.
        return diskCache?.let {
            it.put(url, writer)
            isSuccess(it.get(url))
        } ?: run {
            val file = RemoteS3ResourceManager.convertToCacheFile(url)
            try {
                val success = writer.write(file)
                // After a failed write the partial file is removed, and isSuccess still runs to
                // report the error.
                if (!success) {
                    file.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            isSuccess(file)
        }
    }

    /**
     * This handler is set up after the wrapper field but is only used by isSuccess, which runs
     * after construction.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

}
