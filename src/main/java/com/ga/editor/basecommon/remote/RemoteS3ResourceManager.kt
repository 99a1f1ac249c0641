package com.ga.editor.basecommon.remote

import android.content.Context
import com.ga.editor.basecommon.remote.Utils.md5
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Fetches the remote resources of the app (story music, lookup tables, fonts, videos) into one
 * cache folder, files named by [S3FileNameGenerator]. Core downloads go through one queue that at
 * most [MAX_CORE_TASKS] run from at a time; a caller that waits for a file (getResourceOrDownload)
 * runs its download at once as a non-core task. A url runs only once at a time.
 */
object RemoteS3ResourceManager {

    private const val MAX_CORE_TASKS = 3
    private const val CACHE_DIR_NAME = "remote_s3"
    private const val VIDEO_CACHE_DIR_NAME = "video_cache"
    private const val OLD_FONT_DIR_NAME = "fonts"

    /** Callbacks of getResourceOrDownload. */
    interface Listener {
        fun onProgress(percent: Int)
        fun onFailed(e: Exception?)
    }

    /** A queued or running download; core ones hold a permit of [semaphore] while they run. */
    class WrapperS3DownloadTask(val innerTask: S3DownloadTask, val isCore: Boolean) {
        fun run() {
            try {
                innerTask.run()
            } finally {
                synchronized(taskLock) {
                    if (isCore) {
                        coreTasks.remove(innerTask.url)
                        semaphore.release()
                    } else {
                        nonCoreTasks.remove(innerTask.url)
                    }
                }
            }
        }
    }

    private lateinit var appContext: Context

    @JvmField
    val taskLock = Any()

    val channel = Channel<WrapperS3DownloadTask>(Channel.UNLIMITED)

    val semaphore = Semaphore(MAX_CORE_TASKS)

    val coreTasks = HashMap<String, WrapperS3DownloadTask>()

    val nonCoreTasks = HashMap<String, WrapperS3DownloadTask>()

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Volatile
    private var consumerStarted = false

    lateinit var remoteDir: File
        private set

    val remoteDirPath: String
        get() {
            ensureInitialized()
            return remoteDir.absolutePath
        }

    @JvmStatic
    @JvmName("remoteDirPathOf")
    fun getRemoteDirPath(): String = remoteDirPath

    val videoHttpProxy: VideoHttpProxy by lazy {
        ensureInitialized()
        VideoHttpProxy(File(appContext.cacheDir, VIDEO_CACHE_DIR_NAME))
    }

    @JvmStatic
    fun getInstance(): RemoteS3ResourceManager = this

    @JvmStatic
    fun createInstance(): RemoteS3ResourceManager = this

    @JvmStatic
    fun e(): RemoteS3ResourceManager = this

    @JvmStatic
    @Synchronized
    fun initialize(context: Context) {
        if (::appContext.isInitialized) return
        appContext = context.applicationContext ?: context
        remoteDir = File(appContext.filesDir, CACHE_DIR_NAME)
        ensureCacheDirPrepared()
        startTaskConsumer()
    }

    fun ensureInitialized() {
        check(::appContext.isInitialized) { "RemoteS3ResourceManager.initialize(context) was not called" }
    }

    fun ensureCacheDirPrepared() {
        if (!remoteDir.exists()) remoteDir.mkdirs()
    }

    private fun startTaskConsumer() {
        if (consumerStarted) return
        consumerStarted = true
        scope.launch { RemoteS3ResourceManagerStartTaskConsumerClosure().invoke(this) }
    }

    @JvmStatic
    fun generateS3CacheFileName(url: String): String = S3FileNameGenerator.generate(url)

    fun convertToCacheFile(url: String): File {
        ensureInitialized()
        ensureCacheDirPrepared()
        return File(remoteDir, generateS3CacheFileName(url))
    }

    /** The folder where fonts were kept before they came through this cache. */
    @JvmStatic
    fun getOldFontCacheDir(): File {
        ensureInitialized()
        return File(appContext.filesDir, OLD_FONT_DIR_NAME)
    }

    /** An empty md5 accepts any non-empty file. */
    fun checkValidByMd5(file: File, md5: String): Boolean {
        if (!file.exists() || !file.isFile || file.length() <= 0) return false
        return md5.isEmpty() || file.md5().equals(md5, ignoreCase = true)
    }

    @JvmStatic
    fun hasCached(url: String, md5: String): Boolean = checkValidByMd5(convertToCacheFile(url), md5)

    @JvmStatic
    fun hasCached(resource: RemoteS3Resource): Boolean = hasCached(resource.url, resource.md5)

    /** The cached file of [url], or null when it has not been downloaded. */
    @JvmStatic
    fun getResource(url: String): File? {
        val file = convertToCacheFile(url)
        return if (file.exists() && file.length() > 0) file else null
    }

    /** Queues the download of [resource]; [callback] hears its end on the main thread. */
    @JvmStatic
    @JvmOverloads
    fun submit(resource: RemoteS3Resource, callback: HttpManager.DownloadCallBack? = null) {
        ensureInitialized()
        val task = S3DownloadFileTask(resource.url, resource.md5, null, callback, resource.resourceName)
        if (resource.isCore) {
            scope.launch { RemoteS3ResourceManagerSubmitClosure(task).invoke(this) }
        } else {
            submitAndRunImmediately(task)
        }
    }

    /** Preloads a video into the cache of [videoHttpProxy]. */
    @JvmStatic
    fun submitVideo(resource: RemoteS3Resource) {
        ensureInitialized()
        val task = S3CacheVideoTask(resource.url)
        scope.launch { RemoteS3ResourceManagerSubmitClosure(task).invoke(this) }
    }

    private fun submitAndRunImmediately(task: S3DownloadTask): Boolean {
        val wrapper = synchronized(taskLock) {
            if (coreTasks[task.url] != null || nonCoreTasks[task.url] != null) return false
            WrapperS3DownloadTask(task, false).also { nonCoreTasks[task.url] = it }
        }
        scope.launch { RemoteS3ResourceManagerSubmitAndRunImmediatelyClosure2(wrapper).invoke(this) }
        return true
    }

    /**
     * The cached file of [remotePath], downloading it first when needed (suspends until done).
     * Throws when the download fails.
     */
    suspend fun getResourceOrDownload(
        remotePath: String,
        md5: String,
        listener: Listener? = null,
        callback: ((Int) -> Unit)? = null,
    ): File {
        ensureInitialized()
        if (hasCached(remotePath, md5)) return convertToCacheFile(remotePath)
        val onProgress: ((Int) -> Unit)? = if (listener == null && callback == null) null else { p ->
            listener?.onProgress(p)
            callback?.invoke(p)
        }
        try {
            return withContext(Dispatchers.IO) { suspendCancellableCoroutine { continuation ->
                val downloadCallBack = RemoteS3ResourceManagerGetResourceOrDownloadWrapperClosure2x1(onProgress, continuation)
                val task = S3DownloadFileTask(remotePath, md5, null, downloadCallBack)
                // Runs on this (IO) thread; another download of the same url is not waited for.
                WrapperS3DownloadTask(task, false).also {
                    synchronized(taskLock) { nonCoreTasks[remotePath] = it }
                }.run()
                if (!continuation.isCompleted && hasCached(remotePath, md5)) {
                    safeResumeWith(continuation, Result.success(convertToCacheFile(remotePath)))
                }
            } }
        } catch (e: Exception) {
            listener?.onFailed(e)
            throw e
        }
    }

    /** Resumes [continuation] unless it was resumed or cancelled already. */
    fun <T> safeResumeWith(continuation: CancellableContinuation<T>, result: Result<T>) {
        if (continuation.isActive) {
            try {
                continuation.resumeWith(result)
            } catch (e: IllegalStateException) {
                "continuation resumed twice: ${e.message}".log()
            }
        }
    }

    /** Deletes every cached file. */
    suspend fun clearCache() {
        RemoteS3ResourceManagerClearCacheClosure2().invoke(scope)
    }
}
