/*
 * Records an edited image in the media database after it has been written to disk, copying its
 * metadata from the activity's current mMedium. For private media, the file is first renamed on
 * disk to a hashed name in the same folder, and the database entry points at that hashed file.
 * Non-private files are also handed to the media scanner.
 */
package com.bramerel.edit.neweditor

import com.bramerel.edit.EditorActivity
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.common.utils.FileUtils2
import app.deferred.MediaDatabase
import kotlinx.coroutines.CoroutineScope
import gallery.hidepictures.photovault.lockgallery.common.utils.MediaScanHelper
import java.io.File

internal class SaveFileHelperInsertFileClosure2(
    private val activity: EditorActivity,
    private val originalFile: File
) : suspend (CoroutineScope) -> Medium {
    override suspend fun invoke(scope: CoroutineScope): Medium {
        val sourceFile = if (activity.mMedium.isPrivate) {
            val newName = FileUtils2.hashFileName(originalFile.name)
            val newFile = File(originalFile.parent, newName)
            originalFile.renameTo(newFile)
            newFile
        } else {
            originalFile
        }
        
        // Private entries keep mMedium's parent path; other entries use the folder the file
        // actually lives in.
        val parentPath = if (activity.mMedium.isPrivate) activity.mMedium.parentPath else originalFile.parent
        // This uses the original, unhashed name. For a private "a.jpg", path is
        // "<parentPath>/a.jpg" while sourcePath is the hashed file.
        val path = parentPath + File.separator + originalFile.name
        val sourcePath = sourceFile.absolutePath
        val taken = activity.mMedium.taken
        // A medium of type 4 is stored as type 1; every other type is kept as is.
        val type = if (activity.mMedium.type == 4) 1 else activity.mMedium.type
        
        // The remaining constructor parameters keep their defaults
        val medium = Medium(
            null, sourceFile.name, sourcePath, parentPath, sourceFile.lastModified(),
            taken, sourceFile.length(), type, 0, false, 0L, activity.mMedium.isPrivate,
            path, activity.mMedium.folderId, null
        )
        
        // The date taken is keyed by the on-disk sourcePath, the same path the inserted Medium
        // carries.
        MediaDatabase.updateDateTaken(App.AppUtils.getAppContext(), sourcePath, taken)
        MediaDatabase.getMediaDao(App.AppUtils.getAppContext()).insertMedium(medium)
        
        if (!activity.mMedium.isPrivate) {
            MediaScanHelper.scanFile(App.AppUtils.getAppContext(), sourcePath)
        }
        
        return medium
    }
}
