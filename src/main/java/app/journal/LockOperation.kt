/*
 * Registers the lock operation in the shared handler registry and provides a helper that renames a
 * medium's file when its private target path is already taken. Registration runs in the object's
 * init block, so the registry has no "lock" entry until this object is first initialized.
 * resolveNameConflict changes the passed Medium in place, and only when a rename was both needed
 * and successful.
 */
package app.journal

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import gallery.hidepictures.photovault.lockgallery.content.batch.OpHandlerRegistry
import gallery.hidepictures.photovault.lockgallery.media.utils.FileOperations
import gallery.hidepictures.photovault.lockgallery.media.utils.LogUtils
import gallery.hidepictures.photovault.lockgallery.common.utils.StorageUtils
import java.io.File

/**
 * Unit-record operation for opType="lock".
 *
 * Self-register pattern: the init block registers into [OpHandlerRegistry].
 */
internal object LockOperation {

    /** The opType this operation is registered and journaled under. */
    const val OP_ID = "lock"

    @JvmField
    val registrationToken: Int = 0

    init {
        // The entry pairs FolderIdCodec for the params with PrivateMoveHandler for recovery, under
        // the same key as OP_ID.
        OpHandlerRegistry.handlers.put(
            "lock",
            OpHandlerRegistry.OpHandler("lock", FolderIdCodec, PrivateMoveHandler, "加锁文件"),
        )
        LogUtils.info("registered opType=lock displayName=加锁文件")
    }

    /**
     * 私有目标路径已被占用时，为 [medium] 选一个未占用的文件名并重命名源文件，
     * 重命名成功后更新 name/path。
     */
    @JvmStatic
    fun resolveNameConflict(medium: Medium) {
        try {
            var path = medium.path
            // The !! turns a null private path into an exception, which the catch below swallows
            // and leaves medium unchanged.
            var privatePath = PrivateFolderManager.getPrivateFilePath(path)!!
            val file = File(path)
            var name = medium.name
            var attempts = 0
            // Keeps generating candidate names until the private path for parentPath/name is free.
            // attempts stays 0 when the first path is already free, and then no rename happens.
            while (File(privatePath).exists()) {
                attempts++
                name = StorageUtils.nextAvailableFile(File(path)).name
                path = medium.parentPath + File.separator + name
                privatePath = PrivateFolderManager.getPrivateFilePath(path)!!
            }
            if (attempts > 0) {
                // The on-disk source file is renamed first. name and path are updated only when
                // the rename reports success, so a failed rename leaves the medium as it was.
                if (FileOperations.renameFile(App.appContext, name, file)) {
                    val newPath = medium.parentPath + File.separator + name
                    medium.name = name
                    medium.path = newPath
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
