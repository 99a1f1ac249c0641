/*
 * Deletes folders through either the Storage Access Framework or plain File deletion, and
 * recognises fixed virtual folder names. deleteFolder treats a missing folder as success and sends
 * paths that need SAF permission to deleteDocumentOrFile. That function deletes a directory
 * document only when it has no children, and otherwise falls back to File.delete. Exceptions
 * become false instead of propagating. The string extensions compare against literal names with no
 * normalisation, so a different case or a trailing slash yields false.
 */
package gallery.hidepictures.photovault.lockgallery.biz

import android.content.Context
import android.provider.DocumentsContract
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import util.getDocumentFile
import util.needsSafPermission
import java.io.File

/**
 * 文件夹删除助手
 */
object FolderDeleteHelper {

    /**
     * 删除文件夹（兼容 SAF）
     * @param context Context
     * @param folderPath 文件夹路径
     * @return 是否删除成功
     */
    @JvmStatic
    fun deleteFolder(context: Context, folderPath: String): Boolean {
        return try {
            val folder = File(folderPath)

            if (!folder.exists()) {
                // 文件夹已经不存在，认为是成功的
                return true
            }

            // 判断是否为 SAF 路径
            if (context.needsSafPermission(folderPath)) {
                // SAF 路径：使用 DocumentsContract
                deleteDocumentOrFile(context, folderPath)
            } else {
                // 普通路径：使用 File.delete()
                folder.delete()
            }

        } catch (e: Exception) {
            // Only exceptions arrive here; a false from File.delete, for example on a non-empty
            // directory, is returned directly above.
            e.printStackTrace()
            false
        }
    }

    /**
     * 使用 SAF 删除 DocumentFile 或普通文件
     * @param context Context
     * @param path 路径
     * @return 是否删除成功
     */
    private fun deleteDocumentOrFile(context: Context, path: String): Boolean {
        return try {
            // 尝试通过 SAF 删除
            val documentFile = context.getDocumentFile(path)

            // A null document or a non-directory document goes to File(path).delete, so plain
            // files under SAF paths are deleted directly.
            if (documentFile != null && documentFile.isDirectory) {
                // 检查目录是否为空
                val children = documentFile.listFiles()
                // Children are only counted, never deleted, so a folder with any child is left in
                // place and false is returned.
                if (children.isNotEmpty()) {
                    // 目录不为空，不尝试删除
                    LogUtils.info(context, "FolderDeleteHelper: SAF目录非空(${children.size}个子项)，跳过删除 -> $path")
                    return false
                }

                // 目录为空，安全删除
                DocumentsContract.deleteDocument(context.contentResolver, documentFile.uri)
            } else {
                // 如果不是 DocumentFile，尝试普通 File 删除
                File(path).delete()
            }

        } catch (e: Exception) {
            // SAF 删除失败，回退到普通删除
            try {
                // Any exception, including one from deleteDocument, is retried once with
                // File.delete; a second exception yields false.
                File(path).delete()
            } catch (e2: Exception) {
                false
            }
        }
    }

    /**
     * 扩展函数：检查是否为收藏夹虚拟路径
     */
    @JvmStatic
    fun String.isFavoritesPath(): Boolean {
        return this == "favorites"
    }

    /**
     * 扩展函数：检查是否为最近文件虚拟路径（图片或视频）
     */
    @JvmStatic
    fun String.isRecentOrVideoRecentPath(): Boolean {
        // Matches both recent names, whereas isRecentDefaultPath and isVideoRecentPath each match
        // only one.
        return this == "video_recent_default_path" || this == "recent_default_path"
    }

    /**
     * 扩展函数：检查是否为最近文件虚拟路径
     */
    @JvmStatic
    fun String.isRecentDefaultPath(): Boolean {
        return this == "recent_default_path"
    }

    /**
     * 扩展函数：检查是否为回收站虚拟路径
     */
    @JvmStatic
    fun String.isRecycleBinPath(): Boolean {
        return this == "recycle_bin"
    }

    /**
     * 扩展函数：检查是否为任何虚拟路径
     * 包括：收藏夹、回收站、最近文件等
     */
    @JvmStatic
    fun String.isVirtualFolderPath(): Boolean {
        // Covers four names; restored_from_private is not among them and needs
        // isRestoredFromPrivatePath.
        return this == "favorites" ||
               this == "recycle_bin" ||
               this == "recent_default_path" ||
               this == "video_recent_default_path"
    }

    /**
     * 扩展函数：检查是否为 restored_from_private 虚拟路径
     */
    @JvmStatic
    fun String.isRestoredFromPrivatePath(): Boolean {
        return this == "restored_from_private"
    }

    /**
     * 扩展函数：检查是否为最近视频虚拟路径
     */
    @JvmStatic
    fun String.isVideoRecentPath(): Boolean {
        return this == "video_recent_default_path"
    }
}
