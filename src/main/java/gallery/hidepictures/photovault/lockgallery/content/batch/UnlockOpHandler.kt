/*
 * Moves one locked medium out of the private folder, trying up to three strategies in turn. First
 * it moves the file directly to the target path. Next it copies the file and then deletes the
 * source, if the target's parent can be written. Last it moves the file to a fallback location
 * chosen from the unlock mode and the Android version. Any strategy that succeeds marks the medium
 * unlocked with the unlock option, time and folder flag from the shared params. On success the
 * handler adds the new parent directory, the medium id and, for favorites, a Favorite entry to the
 * collections passed to its constructor, and returns the final path.
 */
package gallery.hidepictures.photovault.lockgallery.content.batch

import app.helpers.VersionUtils
import app.journal.LockItem
import app.journal.OpFactory
import app.recovery.UnlockParams as UnlockSingleMediaPayload
import app.gallery.model.Favorite
import app.intent.ActivityHelper
import app.intent.PathUtils
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.FileCopyUtils.copyFile
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.media.utils.FileOperations
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.media.utils.StorageUtils
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateMedium
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.UnlockManager.UnlockParams
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import com.bramerel.edit.util.DocumentUtils
import java.io.File
import kotlin.NoWhenBranchMatchedException

/**
 * Every successful create call adds to parentDirs, pendingItems and mediaIds, so entries build up
 * across all items handled by the same instance.
 */
class UnlockOpHandler(
    val context: UnlockParams,
    val parentDirs: MutableSet<String>,
    val pendingItems: MutableList<Favorite>,
    val mediaIds: MutableSet<Long>
) : OpFactory<UnlockSingleMediaPayload> {
    override fun create(
        item: LockItem<UnlockSingleMediaPayload>,
        logTag: String
    ): BatchResult {
        val payload: UnlockSingleMediaPayload = item.payload
        val medium: Medium = item.medium
        // The preferred path wins whenever it is non-null, and defaultTargetPath is used only when
        // it is null.
        val targetPath: String = item.preferredTargetPath ?: item.defaultTargetPath
        // Each return@run leaves only this block with an UnlockResult, which is then turned into a
        // BatchResult below.
        val currentResult: UnlockResult = run {
            val mediumsById: Map<Long?, PrivateMedium> = this.context.mediumsById
            val mediumId: Long? = medium.id
            // The private record and the saved path are both looked up by the medium's id, which
            // may be null.
            val privateMedium: PrivateMedium? = mediumsById.get(mediumId)
            val savedPath: String? = this.context.pathsById.get(mediumId)
            // With no private record, or a record without a path, nothing is moved and the block
            // falls through to Failure at the end.
            if (privateMedium != null && privateMedium.path != null) {
                val sourceFile: File = File(privateMedium.path)
                val targetFile: File = File(targetPath)
                LogUtils.log("Lock&Unlock-解锁文件, 方案1-尝试写回原路径，目标路径: " + targetFile.getAbsolutePath())
                val parentDir: File? = targetFile.getParentFile()
                // Strategy 1: the parent is created if it is missing, and the move is tried only
                // when the parent exists afterwards; otherwise the code goes on to strategy 2.
                if (parentDir != null && (parentDir.exists() || parentDir.mkdirs()) && PrivateFolderManager.moveFile(
                        sourceFile,
                        targetFile
                    )
                ) {
                    val finalPath: String = targetFile.getAbsolutePath()
                    PrivateFolderManager.markMediumUnlocked(
                        medium,
                        privateMedium,
                        finalPath,
                        this.context.unlockOption,
                        this.context.unlockTime,
                        this.context.unlockedFolder
                    )
                    LogUtils.log("Lock&Unlock-解锁文件, 方案1-成功，文件已解锁到: $finalPath")
                    return@run UnlockResult.Success(finalPath)
                }
                // Writability is checked on the target's parent directory; the resolved encrypted
                // path, if there is one, is only logged.
                val dstParent = this.context.pathResolver.resolveEncryptedPath(privateMedium)
                    ?: PathUtils.getParentPath(targetPath)
                LogUtils.log("Lock&Unlock-解锁文件, 方案2-SD卡复制方式，目标路径: ${targetFile.absolutePath} 目标文件夹: $dstParent")
                // Strategy 2 runs only if the encrypted source is still on disk after the failed
                // move.
                if (sourceFile.exists()) {
                    // The timestamp is read before copying because the source is deleted
                    // afterwards; File.lastModified returns 0 when it cannot be read, hence the
                    // check below.
                    val sourceLastModified = sourceFile.lastModified()
                    if (ActivityHelper.canWriteTo(App.getAppContext(), PathUtils.getParentPath(targetPath))) {
                        if (copyFile(
                                sourceFile, App.getAppContext(),
                                targetFile,
                                true
                            )
                        ) {
                            if (sourceLastModified > 0) {
                                DocumentUtils
                                    .setLastModified(
                                        App.getAppContext(),
                                        targetFile,
                                        sourceLastModified
                                    )
                            }
                            // The source is deleted only after the copy has succeeded and the
                            // timestamp has been carried over.
                            FileOperations.deleteFile(App.getAppContext(), sourceFile)
                            val finalPath: String = targetFile.getAbsolutePath()
                            PrivateFolderManager.markMediumUnlocked(
                                medium,
                                privateMedium,
                                finalPath,
                                this.context.unlockOption,
                                this.context.unlockTime,
                                this.context.unlockedFolder
                            )
                            LogUtils.log("Lock&Unlock-解锁文件, 方案2-成功，文件已解锁到: $finalPath")
                            return@run UnlockResult.Success(finalPath)
                        }
                    }
                }
                // Strategy 3: pick a fallback target, store it in the private record, then try a
                // plain move again.
                var resolvedTarget: File? = null
                val fileName: String? = privateMedium.fileName
                if (fileName != null) {
                    // In unlocked-folder mode the resolver's original path is used; if that path
                    // is null, resolvedTarget stays null and the target path is used below.
                    if (this.context.unlockedFolder) {
                        val originalPath: String? = this.context.pathResolver.resolveOriginalPath(
                            privateMedium
                        )
                        if (originalPath != null) {
                            resolvedTarget = File(originalPath)
                            LogUtils.log("Lock&Unlock-解锁文件, 方案3-UNLOCKED_FOLDER模式兜底方案，目标路径: " + resolvedTarget.getAbsolutePath())
                        }
                    } else if (VersionUtils.isAndroidR()) {
                        // For example, a saved path of /sdcard/DCIM/Camera/a.jpg has the parent
                        // folder name Camera, so the file goes to <pictures
                        // directory>/Camera/<fileName>.
                        val baseFolder =
                            savedPath ?: targetPath
                        val baseFolderName = PathUtils.getFilenameFromPath(PathUtils.getParentPath(baseFolder))
                        val baseDir =
                            StorageUtils.getPicturesDirectory() + File.separator + baseFolderName
                        val folderPath: File = File(baseDir)
                        if (!folderPath.exists()) {
                            folderPath.mkdirs()
                        }
                        resolvedTarget =
                            File(folderPath.getAbsolutePath(), privateMedium.fileName)
                        LogUtils.log("Lock&Unlock-解锁文件, 方案3-Android 11+兜底方案，目标路径: " + resolvedTarget.getAbsolutePath())
                    } else {
                        // Type 2 goes under /Video, and every other type goes under /Photo, inside
                        // the pictures directory.
                        val typeInt: Int = privateMedium.type
                        val basePath =
                            StorageUtils.getPicturesDirectory() + ((if (typeInt == 2) "/Video" else "/Photo"))
                        val dirFile: File = File(basePath)
                        if (!dirFile.exists()) {
                            dirFile.mkdirs()
                        }
                        resolvedTarget =
                            File(dirFile.getAbsolutePath(), privateMedium.fileName)
                        LogUtils.log("Lock&Unlock-解锁文件, 方案3-Android 11-兜底方案，目标路径: " + resolvedTarget.getAbsolutePath())
                    }
                    // The new location is saved to the private record before the move, and the
                    // target is rebuilt from the stored originalPath.
                    if (resolvedTarget != null) {
                        privateMedium.originalPath = resolvedTarget.getPath()
                        privateMedium.parentPath =
                            PathUtils.getParentPath(resolvedTarget.getPath())
                        PrivateFolderManager.updatePrivateMedium(privateMedium)
                        resolvedTarget = File(privateMedium.originalPath)
                    }
                }
                // If there is no file name, or unlocked-folder mode could not resolve a path, the
                // original target file is used.
                if (resolvedTarget == null) {
                    resolvedTarget = targetFile
                }
                // The comparison result is not used
                resolvedTarget.getAbsolutePath().equals(targetPath)
                // The 1/0 wrapper is the same as the boolean test. A record with a null file name
                // is never moved, so it ends in Failure.
                return@run if ((if (privateMedium.fileName != null && PrivateFolderManager.moveFile(
                        sourceFile,
                        resolvedTarget
                    )
                ) 1 else 0) != 0
                ) {
                    val finalPath: String = resolvedTarget.getAbsolutePath()
                    PrivateFolderManager.markMediumUnlocked(
                        medium,
                        privateMedium,
                        finalPath,
                        this.context.unlockOption,
                        this.context.unlockTime,
                        this.context.unlockedFolder
                    )
                    UnlockResult.Success(finalPath)
                } else {
                    UnlockResult.Failure
                }
            }
            // Reached only when the private record or its path is missing.
            UnlockResult.Failure
        }
        return if (currentResult is UnlockResult.Success) {
            val finalPath: String = currentResult.finalTargetPath
            // The parent comes from the path actually used, which for strategy 3 can differ from
            // targetPath.
            val parentPath = File(finalPath).parent
            // A path with no parent is recorded as an empty string.
            this.parentDirs.add(if (parentPath != null) parentPath else "")
            // A medium with a null id is not added to mediaIds.
            medium.id?.let {
                mediaIds.add(
                    it
                )
            }
            // Favorites are queued again under the new path, so the caller can recreate them after
            // unlocking.
            if (payload.isFavorite) {
                this.pendingItems.add(
                    Favorite(
                        finalPath,
                        medium.name,
                        if (parentPath != null) parentPath else ""
                    )
                )
            }
            BatchResult.Success(finalPath)
        } else if (currentResult == UnlockResult.Failure) {
            BatchResult.Failure
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
}
