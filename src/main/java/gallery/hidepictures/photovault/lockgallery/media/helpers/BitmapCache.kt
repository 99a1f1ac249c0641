/*
 * Resolves file paths into DocumentFile handles and keeps two LRU caches: one keyed by the full
 * file path and one keyed by the parent directory path. getFileDocument tries three steps in turn:
 * a cached file entry that still exists, then a name lookup inside the cached or freshly fetched
 * parent directory, then StorageUtils.getDocumentFile on the full path. Each existing result found
 * by the last two steps is stored in the file cache. canAccessPath gates both the blocking and the
 * callback-based lookups. CacheControl.clearCaches empties both caches together.
 */
package gallery.hidepictures.photovault.lockgallery.media.helpers

import android.util.LruCache
import app.events.ErrorLogger
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.media.utils.HuaweiUtils
import androidx.documentfile.provider.DocumentFile
import app.util3.SdkChecks
import app.stats.AppSession
import app.intent.StorageUtils
import app.deferred.ShareTask
import java.io.File

class BitmapCache {
    companion object {
        // 使用 LruCache 管理文件缓存
        private val fileCache = LruCache<String, DocumentFile>(200)
        /**
         * Holds up to 50 parent directories, so files in the same folder can share one cached
         * directory handle; LruCache counts entries here, not bytes.
         */
        private val parentDirCache = LruCache<String, DocumentFile>(50)
        /**
         * Every read, write, removal and eviction on both caches takes this lock.
         */
        private val cacheLock = Any()



        /**
         * Gives null when canAccessPath fails or any step throws; the final fallback result is
         * returned even if it does not exist, but only existing results are cached.
         */
        fun getFileDocument(path: String): DocumentFile? {
            if (!canAccessPath(path)) return null
            try {
                val context = App.getAppContext()
                // 第一步：检查缓存
                val cachedDoc = synchronized(cacheLock) { fileCache.get(path) }
                if (cachedDoc != null) {
                    try {
                        // The file may have been deleted since it was cached, so a stale entry is
                        // removed and the lookup goes on to the parent step.
                        if (cachedDoc.exists()) {
                            LogUtils.log("⚡ 缓存命中（已验证）: ${path.trim()}")
                            return cachedDoc
                        } else {
                            synchronized(cacheLock) { fileCache.remove(path) }
                            AppSession.getApp()
                        }
                    } catch (e: Exception) {
                        LogUtils.log("⚠️ 缓存验证失败，移除缓存: ${e.message}")
                        synchronized(cacheLock) { fileCache.remove(path) }
                    }
                }

                val file = File(path)
                val parentPath = file.parent
                if (parentPath != null) {
                    try {
                        var parentDoc = synchronized(cacheLock) { parentDirCache.get(parentPath) }
                        if (parentDoc == null) {
                            parentDoc = StorageUtils.getDocumentFile(context, parentPath)
                            // Only a parent that exists is cached, so a missing folder is looked
                            // up again on the next call.
                            if (parentDoc != null && parentDoc.exists()) {
                                synchronized(cacheLock) { parentDirCache.put(parentPath, parentDoc) }
                            }
                        }

                        if (parentDoc != null && parentDoc.exists()) {
                            val filename = file.name
                            val existingFile = parentDoc.findFile(filename)
                            if (existingFile != null && existingFile.exists()) {
                                synchronized(cacheLock) { fileCache.put(path, existingFile) }
                                LogUtils.log("✅ 通过父目录缓存找到: $filename")
                                return existingFile
                            }
                        } else if (parentDoc != null) {
                            synchronized(cacheLock) { parentDirCache.remove(parentPath) }
                        }
                    } catch (e: Exception) {
                        LogUtils.log("⚠️ 父目录查找失败: ${e.message}")
                        // A failure here only drops the parent entry; control still falls through
                        // to the full-path lookup.
                        synchronized(cacheLock) { parentDirCache.remove(parentPath) }
                    }
                }
                AppSession.getApp()
                val documentFile = StorageUtils.getDocumentFile(context, path)
                if (documentFile != null && documentFile.exists()) {
                    synchronized(cacheLock) { fileCache.put(path, documentFile) }

                    LogUtils.log(
                        """
                    ✅ 获取 DocumentFile 成功（已缓存）
                    - 文件: ${path.trim()}
                    - URI: ${documentFile.uri}
                """.trimIndent()
                    )
                } else {
                    LogUtils.log("❌ 获取 DocumentFile 失败，path: ${path.trim()}")
                }
                return documentFile
            } catch (e: Exception) {
                LogUtils.log("❌ getFileDocument 发生异常: ${e.message}")
                e.printStackTrace()
                return null
            }
        }

        /**
         * 异步获取文件，避免阻塞 UI 线程
         */
        fun getFileDocumentAsync(path: String, callback: (DocumentFile?) -> Unit) {
            // Denied paths report null through the callback at once, on the caller's thread.
            if (!canAccessPath(path)) {
                callback(null)
                return
            }

            // Unlike getFileDocument, a cache hit here is passed back without an exists() check.
            val cachedDoc = synchronized(cacheLock) { fileCache.get(path) }
            if (cachedDoc != null) {
                callback(cachedDoc)
                return
            }

            // 在后台线程执行耗时操作
            ErrorLogger.execute(ShareTask(this, path, callback))
        }

        /**
         * 清理缓存
         */
        object CacheControl {
            /**
             * Both caches are evicted under one lock hold, so no lookup sees one cache cleared and
             * the other still full.
             */
            fun clearCaches() {
                synchronized(cacheLock) {
                    fileCache.evictAll()
                    parentDirCache.evictAll()
                }
                AppSession.getApp()
            }

        }

        fun canAccessPath(path: String): Boolean {
            val exists = StorageUtils.hasAccess(
                App.getAppContext(),
                path
            )
            // True only when StorageUtils grants access, the device is below Android 11, and
            // either HuaweiUtils.isHuawei() is true or the ROM name equals the first entry of
            // HuaweiUtils.knownRoms.
            return exists && !SdkChecks.isAndroid11OrLater() && (HuaweiUtils.isHuawei() || HuaweiUtils.knownRoms[0] == HuaweiUtils.getRom().name)
        }
    }

}
