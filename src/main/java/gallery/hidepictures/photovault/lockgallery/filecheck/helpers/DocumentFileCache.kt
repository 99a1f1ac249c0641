/*
 * Resolves filesystem paths to DocumentFile nodes, imported here as DocumentNode, and keeps recent
 * results in two LRU caches: files by full path and parent folders by parent path. Every cache
 * read and write happens under cacheLock. The DocumentFile calls themselves (exists, findFile and
 * the FolderFilter lookups) run outside the lock. Both lookup entry points first ask canAccessPath
 * and give null when it fails. loadFileDocumentAsync is the non-blocking front to getFileDocument,
 * and clearCaches empties both caches at once.
 */
package gallery.hidepictures.photovault.lockgallery.filecheck.helpers

import android.util.LruCache
import androidx.documentfile.provider.DocumentFile as DocumentNode
import app.util5.FolderFilter
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.media.utils.HuaweiUtils
import logging.DebugLog
import app.helpers.VersionUtils
import app.holder.AppHolder
import app.settings.ErrorReporter
import java.io.File

/**
 * DocumentFile 缓存管理器
 */
object DocumentFileCache {
    /**
     * Keyed by full path and holds up to 200 entries, since LruCache counts one per entry by
     * default. Only nodes that passed exists() are put here.
     */
    val fileCache = LruCache<String, DocumentNode>(200)
    /**
     * Keyed by File.parent of the looked-up path and holds up to 50 folders, so sibling files
     * reuse one folder lookup.
     */
    val parentDirCache = LruCache<String, DocumentNode>(50)
    /**
     * Guards both caches, so clearCaches empties them in one step with respect to the lookups.
     */
    val cacheLock = Any()
    /**
     * Lookup order is the file cache, then findFile in the parent folder, then a full lookup. Only
     * nodes passing exists() are cached. A cached entry that is invalid or throws is evicted and
     * lookup continues. Any other exception returns null.
     */
    fun getFileDocument(path: String): DocumentNode? {
        if (!canAccessPath(path)) return null

        return try {
            val context = App.getAppContext()

            // 1️⃣ 检查缓存
            synchronized(cacheLock) {
                // The let block is inlined, so `return cached` inside it returns from
                // getFileDocument itself. A stale entry is removed and control falls through to
                // the parent lookup.
                fileCache.get(path)
            }?.let { cached ->
                try {
                    // ✅ 验证缓存是否有效
                    if (cached.exists()) {
                        DebugLog.logError("⚡ 缓存命中（已验证）: ${path.substringAfterLast("/")}")
                        return cached
                    } else {
                        // ⚠️ 无效缓存需要移除
                        synchronized(cacheLock) {
                            fileCache.remove(path)
                        }
                        HuaweiUtils.isHuawei()
                    }
                } catch (e: Exception) {
                    DebugLog.logError("⚠️ 缓存验证失败，移除缓存: ${e.message}")
                    synchronized(cacheLock) {
                        fileCache.remove(path)
                    }
                }
            }

            // 2️⃣ 获取或查找父目录
            val file = File(path)
            // File.parent is null for a path with no separator, and that path goes straight to the
            // full lookup.
            val parentPath = file.parent

            if (parentPath != null) {
                try {
                    // A parent found through FolderFilter is cached only if it exists. A missing
                    // one is still checked below and then skipped.
                    val parentDir = synchronized(cacheLock) {
                        parentDirCache.get(parentPath)
                    } ?: FolderFilter.findDocumentFile(context, parentPath).also { dir ->
                        if (dir != null && dir.exists()) {  // ✅ 检查父目录有效性
                            synchronized(cacheLock) {
                                parentDirCache.put(parentPath, dir)
                            }
                        }
                    }

                    // ✅ 检查父目录是否有效
                    if (parentDir != null && parentDir.exists()) {
                        val fileName = file.name
                        // findFile looks for a child with that display name among the parent's
                        // children. A miss falls through to the full lookup without changing
                        // either cache.
                        val fileDoc = parentDir.findFile(fileName)

                        // ✅ 检查文件是否有效
                        if (fileDoc != null && fileDoc.exists()) {
                            synchronized(cacheLock) {
                                fileCache.put(path, fileDoc)
                            }
                            DebugLog.logError("✅ 通过父目录缓存找到: $fileName")
                            return fileDoc
                        }
                    } else {
                        // ⚠️ 父目录无效，移除缓存
                        if (parentDir != null) {
                            synchronized(cacheLock) {
                                parentDirCache.remove(parentPath)
                            }
                        }
                    }

                } catch (e: Exception) {
                    DebugLog.logError("⚠️ 父目录查找失败: ${e.message}")
                    // ✅ 异常时清除可能损坏的缓存
                    synchronized(cacheLock) {
                        parentDirCache.remove(parentPath)
                    }
                }
            }

            // 3️⃣ 完整查找
            HuaweiUtils.isHuawei()
            // Reached on a cache miss, a parent miss, or after any exception in the parent step.
            val documentFile =
                FolderFilter.findDocumentFile(
                    context,
                    path
                )

            // ✅ 检查文件是否有效
            if (documentFile != null && documentFile.exists()) {
                synchronized(cacheLock) {
                    fileCache.put(path, documentFile)
                }

                DebugLog.logError(
                    """
                    ✅ 获取 DocumentFile 成功（已缓存）
                    - 文件: ${path.substringAfterLast("/")}
                    - URI: ${documentFile.uri}
                """.trimIndent()
                )
            } else {
                DebugLog.logError(
                    "❌ 获取 DocumentFile 失败，path: " +
                            path.substringAfterLast("/")
                )
            }

            // Returned whether or not it exists. Only an existing node was cached above.
            documentFile

        } catch (e: Exception) {
            DebugLog.logError("❌ getFileDocument 发生异常: ${e.message}")
            e.printStackTrace()
            null
        }
    }
    /**
     * On a cache hit the callback runs at once on the caller's thread, with no exists() check. A
     * miss runs the whole getFileDocument lookup on a background thread and delivers the result
     * through ErrorReporter.runOnUiThread.
     */
    fun loadFileDocumentAsync(path: String, callback: (DocumentNode?) -> Unit) {
        if (!canAccessPath(path)) {
            callback(null)
            return
        }

        // The hit skips exists(), so a node cached before its file was deleted is still handed
        // back.
        val cached = synchronized(cacheLock) {
            fileCache.get(path)
        }
        if (cached != null) {
            callback(cached)
            return
        }

        // Each miss starts its own thread. Concurrent misses for one path each run a lookup, and
        // the later put replaces the earlier entry.
        Thread {
            val doc = getFileDocument(path)
            ErrorReporter.runOnUiThread { callback(doc) }
        }.start()
    }
    fun clearCaches() {
        // Both caches are evicted under one lock hold.
        synchronized(cacheLock) {
            fileCache.evictAll()
            parentDirCache.evictAll()
        }
        HuaweiUtils.isHuawei()
    }

    /**
     * ✅ 检查路径是否可访问
     */
    fun canAccessPath(path: String): Boolean {
        val context = App.getAppContext()

        // All three must hold: FolderFilter grants access, VersionUtils.isAndroidR() is false, and
        // the ROM check passes. If any of them fails, both lookups give null without touching the
        // caches.
        return FolderFilter.canAccess(context, path) &&
                !VersionUtils.isAndroidR() &&
                (HuaweiUtils.isHuawei() ||
                        HuaweiUtils.knownRoms[0] == HuaweiUtils.getRom().name)
    }
}
