/*
 * Unlocks one locked medium as a batch job by moving its stored file back into public storage, and
 * records the outcome in collections shared across the batch. execute looks up the medium's locked
 * entry and parent folder, then tries three placements in order: a direct move to the target path,
 * a copy through granted folder access, and a fallback location chosen by folder mode and platform
 * version. Each success marks the medium unlocked before producing a RestorePlan. The plan is then
 * turned into a BatchResult, and each success adds its parent folder, its id and an optional
 * record.
 */
package gallery.hidepictures.photovault.lockgallery.zl.content.batch

import app.intent.ActivityHelper
import app.intent.FileMoveUtils
import app.intent.PathUtils
import app.recovery.BatchJob
import app.recovery.UnlockInput
import app.recovery.UnlockRequest
import app.util3.SdkChecks
import com.bramerel.edit.util.DocumentUtils
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import gallery.hidepictures.photovault.lockgallery.backup.content.UnlockContext
import gallery.hidepictures.photovault.lockgallery.common.utils.FileDeleter
import gallery.hidepictures.photovault.lockgallery.common.utils.StoragePaths
import logging.Logger2
import unlock.UnlockRecord
import java.io.File

/**
 * parentDirs, records and mediaIds are owned by the caller. Each successful execute appends to
 * them, so the caller reads them once the batch has run.
 */
class UnlockTask(val context: UnlockContext.UnlockCallbacks, val parentDirs: MutableSet<String>, val records: MutableList<UnlockRecord>, val mediaIds: MutableSet<Long>) : BatchJob<UnlockRequest> {
    /**
     * The parameter named context shadows the property. Inside the method, this.context is the
     * shared callbacks and context is the per-item input.
     */
    override fun execute(
        context: UnlockInput<UnlockRequest>,
        logTag: String
    ): BatchResult {
            // A targetPath on the input overrides the initial one, and steps 1 and 2 write to this
            // path.
            val initialTargetPath = context.targetPath ?: context.initialTargetPath
            val request = context.request
            val medium = context.medium
            val ucTheContext = this.context.unlockContext
            val lm = this.context.labelProvider
            val ts = this.context.timestamp
            val fm = this.context.folderMode

            val mediaId = medium.id
            // Either lookup may be null. A missing locked entry means nothing is restored, while a
            // missing parent dir only changes the Android 11+ fallback.
            val info = this.context.lockedMediaById[mediaId]
            val finalParentDir = this.context.parentDirById[mediaId]

            // 计算恢复结果
            val plan = run {
                // With no locked entry or no stored path, the plan ends as NoRestore before any
                // file is touched.
                val info = info ?: return@run RestorePlan.NoRestore
                val sourceFile = File(info.path ?: return@run RestorePlan.NoRestore)
                var targetFile = File(initialTargetPath)

                // 先尝试方法1：直接rename
                Logger2.log("Lock&Unlock-\u89E3\u9501\u6587\u4EF6, \u65B9\u68481-\u5C1D\u8BD5\u5199\u56DE\u539F\u8DEF\u5F84\uFF0C\u76EE\u6807\u8DEF\u5F84: ${targetFile.absolutePath}")
                // Order matters here. The parent is created only if it is missing, and the move
                // runs only once the folder exists. A target with no parent goes straight to step
                // 2.
                val directRename = targetFile.parentFile != null &&
                        (targetFile.parentFile.exists() || targetFile.parentFile.mkdirs()) &&
                        PrivateFolderManager.moveFile(sourceFile, targetFile)

                if (directRename) {
                    val finalTargetPath = targetFile.absolutePath
                    // The same bookkeeping call ends every successful branch, so the medium is
                    // marked unlocked only after its file has moved.
                    PrivateFolderManager.markMediumUnlocked(medium, info, finalTargetPath, ucTheContext.option, ts, fm)
                    Logger2.log("Lock&Unlock-\u89E3\u9501\u6587\u4EF6, \u65B9\u68481-\u6210\u529F\uff0C\u6587\u4EF6\u5DF2\u89E3\u9501\u5230: $finalTargetPath")
                    return@run RestorePlan.Success(finalTargetPath)
                }

                // 方法1失败，尝试方法2：SD卡复制模式
                val fallbackFolderTitle = lm.getTitle(info) ?: PathUtils.getParentPath(initialTargetPath)
                Logger2.log("Lock&Unlock-\u89E3\u9501\u6587\u4EF6, \u65B9\u68482-SD\u5361\u590D\u5236\u65B9\u5F0F\uff0c\u76EE\u6807\u8DEF\u5F84: ${targetFile.absolutePath} \u76EE\u6807\u6587\u4EF6\u5939: $fallbackFolderTitle")

                val copyResSucc = run {
                    // A missing source fails step 2 without asking for any storage access.
                    if (!sourceFile.exists()) {
                        return@run false
                    }
                    // The timestamp is read before the move because the source is deleted on
                    // success. A value of 0 means unknown and is not copied onto the target.
                    val lastModified = sourceFile.lastModified()

                    val appCtx = App.appContext
                    if (!ActivityHelper.hasFolderAccess(appCtx, fallbackFolderTitle)) {
                        return@run false
                    }
                    val res = FileMoveUtils.moveFile(sourceFile, appCtx, targetFile, true)

                    if (res) {
                        if (lastModified > 0L) {
                            DocumentUtils.setLastModified(appCtx, targetFile, lastModified)
                        }
                        // The source is deleted only after a successful move, so a failed copy
                        // leaves it in place for step 3.
                        FileDeleter.deleteFile(appCtx, sourceFile)
                    }
                    res
                }

                if (copyResSucc) {
                    val finalTargetPath = targetFile.absolutePath
                    PrivateFolderManager.markMediumUnlocked(medium, info, finalTargetPath, ucTheContext.option, ts, fm)
                    Logger2.log("Lock&Unlock-\u89E3\u9501\u6587\u4EF6, \u65B9\u68482-\u6210\u529F\uff0C\u6587\u4EF6\u5DF2\u89E3\u9501\u5230: $finalTargetPath")
                    return@run RestorePlan.Success(finalTargetPath)
                }

                // 方法3：兜底目录
                var restoreFile: File? = null

                // Step 3 needs the file name. With a null name, restoreFile stays null and the
                // final move at the end is skipped.
                if (info.name != null) {
                    if (fm) {
                        // Folder mode restores to the subtitle, which is the original path. If
                        // that is null, targetFile keeps the initial target.
                        val subtitlePath = lm.getSubtitle(info)
                        if (subtitlePath != null) {
                            val fileFromSubtitle = File(subtitlePath)
                            restoreFile = fileFromSubtitle
                            Logger2.log("Lock&Unlock-\u89E3\u9501\u6587\u4EF6, \u65B9\u6848" +
                                "3-UNLOCKED_FOLDER\u6A21\u5F0F\u515C\u5E95\u65B9\u6848\uff0c\u76EE\u6807\u8DEF\u5F84: ${fileFromSubtitle.absolutePath}")
                        }
                    } else if (SdkChecks.isAndroid11OrLater()) {
                        val recycle: File = PrivateFolderManager.recycleFile
                        // The stored parent dir is preferred over the target path, and its parent
                        // is made relative and placed under the pictures directory. For example, a
                        // relative part of DCIM/Trip gives the pictures dir plus /DCIM/Trip/name.
                        val path = finalParentDir ?: initialTargetPath
                        val parent = PathUtils.getParentPath(path)

                        val relPath = PathUtils.toRelativePath(parent)
                        val primaryPathText = StoragePaths.getPicturesDir()

                        val targetDirStr = primaryPathText + File.separator + relPath

                        val targetDir = File(targetDirStr)
                        // The directory is created up front so that the later move has an existing
                        // parent.
                        if (!targetDir.exists()) {
                            targetDir.mkdirs()
                        }
                        val destDirParent = targetDir.absolutePath
                        val fileFromTarget = File(destDirParent, info.name)
                        restoreFile = fileFromTarget
                        Logger2.log("Lock&Unlock-\u89E3\u9501\u6587\u4EF6, \u65B9\u6848" +
                            "3-Android 11+\u515C\u5E95\u65B9\u6848\uff0c\u76EE\u6807\u8DEF\u5F84: ${fileFromTarget.absolutePath}")
                    } else {
                        val mediaType = info.type
                        val recycle1 = PrivateFolderManager.recycleFile
                        // Type 2 goes to a Video folder and every other type goes to Photo. For
                        // example, type 2 gives the pictures dir plus /Video/name.
                        val typePath = if (mediaType == 2) "/Video" else "/Photo"

                        val path = StoragePaths.getPicturesDir() + typePath
                        val targetDir1 = File(path)
                        if (!targetDir1.exists()) {
                            targetDir1.mkdirs()
                        }
                        val destDirParent1 = targetDir1.absolutePath
                        val fileFromTarget1 = File(destDirParent1, info.name)
                        restoreFile = fileFromTarget1
                        Logger2.log("Lock&Unlock-\u89E3\u9501\u6587\u4EF6, \u65B9\u6848" +
                            "3-Android 11-\u515C\u5E95\u65B9\u6848\uff0c\u76EE\u6807\u8DEF\u5F84: ${fileFromTarget1.absolutePath}")
                    }

                    // The fallback is written into the locked entry and then passed to
                    // resolveUnlockedPath. targetFile is rebuilt from originalPath, which may have
                    // changed.
                    if (restoreFile != null) {
                        val path = restoreFile.path
                        info.originalPath = path
                        info.parentPath = PathUtils.getParentPath(restoreFile.path)

                        PrivateFolderManager.resolveUnlockedPath(info, lm)

                        restoreFile = File(info.originalPath)
                    }
                }

                // Without a fallback file, step 3 retries the move to the initial target.
                if (restoreFile != null) {
                    targetFile = restoreFile
                }

                targetFile.absolutePath.equals(initialTargetPath)

                val done = info.name != null && PrivateFolderManager.moveFile(sourceFile, targetFile)
                if (done) {
                    val finalTargetPath = targetFile.absolutePath
                    PrivateFolderManager.markMediumUnlocked(medium, info, finalTargetPath, ucTheContext.option, ts, fm)
                    RestorePlan.Success(finalTargetPath)
                } else {
                    RestorePlan.NoRestore
                }
            }

            // 根据计算结果更新内存容器
            when (plan) {
                is RestorePlan.Success -> {
                    val finalPath = plan.finalTargetPath
                    // A path with no parent adds an empty string to parentDirs.
                    val parent = File(finalPath).parent ?: ""
                    parentDirs.add(parent)

                    // A null id is left out of mediaIds even though the file did move.
                    medium.id?.let { id -> mediaIds.add(id) }

                    // Records are kept only when the request asks for them. The display name comes
                    // from the medium, not from the final file.
                    if (request.keepRecord) {
                        records.add(
                            UnlockRecord(
                                targetPath = finalPath,
                                displayName = medium.name,
                                parentDir = parent
                            )
                        )
                    }

                    BatchResult.Success(finalPath)
                }

                // Every failed or skipped item ends here and leaves the shared collections
                // unchanged.
                RestorePlan.NoRestore -> {
                    BatchResult.BatchSkipped
                }
            }
    }
}
