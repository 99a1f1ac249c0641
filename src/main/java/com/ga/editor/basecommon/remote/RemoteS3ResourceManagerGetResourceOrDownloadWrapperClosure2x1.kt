/*
 * Turns HttpManager download callbacks into the result of a suspended coroutine. Completion
 * resumes the continuation with the file, an error resumes it with the exception, and progress
 * goes to the optional listener.
 */
package com.ga.editor.basecommon.remote

import java.io.File
import kotlinx.coroutines.CancellableContinuation

class RemoteS3ResourceManagerGetResourceOrDownloadWrapperClosure2x1(
    private val onProgress: ((Int) -> Unit)?,
    private val continuation: CancellableContinuation<File>
) :
    HttpManager.DownloadCallBack {
    override fun onCompleted(file: File) {
        RemoteS3ResourceManager.safeResumeWith(continuation, Result.success(file))
    }

    override fun onError(msg: Exception) {
        RemoteS3ResourceManager.safeResumeWith(continuation, Result.failure(msg))
    }

    override fun onProgress(progress: Int) {
        // Progress is dropped when no listener was given.
        onProgress?.invoke(progress)
    }
}
