package com.bramerel.edit.neweditor

import android.os.Environment
import androidx.lifecycle.lifecycleScope
import com.lanbetec.photoeditor.PhotoEditor
import com.lanbetec.photoeditor.RealPhotoEditor
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.EditorPageData
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.business.main.RefreshDataEvent
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util5.PathUtils
import storage.StorageUtils
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Saves the edited image while a loading animation plays, and reports the result only after both
 * the save and the animation have finished.
 */
class SaveFileHelper(
    val activity: EditorActivity,
    val activityViewBinding: ActivityEditorBinding,
    val medium: Medium,
    val pageData: EditorPageData?
) {
    val galleryFolder = "/XGallery"

    /**
     * Sends uncaught coroutine failures to CrashReporter. It is used by the media insert and by
     * the launch that delivers the result.
     */
    val exceptionHandler = SaveExceptionHandler(CoroutineExceptionHandler.Key)

    // Completed by the saving animation once it ends, repeats or is cancelled.
    val resultFlow = CompletableDeferred<Boolean>()

    suspend fun saveActionAfterPermission(): EditorActivity = activity.apply {
        SplashFullAdHelper.showAd(this, AdShowType.EDIT_SAVE, null)
        var isSuccess = false
        // The target folder is the private directory for private files, DCIM/Collage for collage
        // results, and otherwise the current file's own folder.
        var saveFilePath = if (getCurrentFile().isPrivate()) {
            PrivateFolderManager.getPrivateDirectory().path
        } else {
            if (pageData is EditorPageData.COLLAGE_RESULT) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/Collage"
            } else {
                getCurrentFile().parentPath
            }
        }
        // For an unavailable path, collages keep their DCIM/Collage path and create the folder.
        // Every other save falls back to the public Pictures folder.
        if (!StorageUtils.isPathAvailable(saveFilePath)) {
            if (pageData is EditorPageData.COLLAGE_RESULT) {
                val folder = File(saveFilePath)
                if (!folder.exists()) {
                    val isSuccess = folder.mkdirs()
                    DebugLog.d("getSaveFilePath-dcim,isSuccess=${isSuccess}", true)
                }
                saveFilePath = folder.path
            } else {
                val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                if (!folder.exists()) {
                    val isSuccess = folder.mkdirs()
                    DebugLog.d("getSaveFilePath,isSuccess=${isSuccess}", true)
                }
                saveFilePath = folder.path
            }
        }
        // For example, ".../DCIM/Collage/Gallery_<currentTimeMillis>.jpg"; the millisecond stamp
        // keeps repeated saves from reusing a name.
        var filePath = "$saveFilePath/${"${"Gallery"}_${System.currentTimeMillis()}"}.jpg"
        try {
            activityViewBinding.saveText.hide()
            activityViewBinding.saveIcon.hide()
            DebugLog.d("startSavingLoading-begin", true)
            activityViewBinding.saveLoading.apply {
                // Type 0 completes resultFlow on end, repeat or cancel, so at most one animation
                // cycle is waited for.
                addAnimatorListener(PanelAnimatorListener(this@SaveFileHelper, 0))
                playAnimation()
            }
            App.prepareForSave()
            val result = (getPhotoEditor() as RealPhotoEditor).saveAsBitmap(filePath)
            // The save counts only if it returned Success and the file exists on disk. The
            // existence check runs on the IO dispatcher.
            var saveFile: File? = if (result is PhotoEditor.SaveResult.Success) result.file else null
            withContext(Dispatchers.IO) {
                isSuccess = result is PhotoEditor.SaveResult.Success && saveFile?.exists() == true
            }
            if (isSuccess) {
                // From here on, the path of the file actually written replaces the requested one.
                filePath = saveFile!!.path
                insertFile(this, saveFile!!)
                // A private save only refreshes the media data when it landed in the DCIM gallery folder.
                if (!getCurrentFile().isPrivate() ||
                    PathUtils.getParentPath(filePath) == Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + galleryFolder
                ) {
                    MediaDataProvider.postEvent(RefreshDataEvent(124))
                }
            }
        } catch (e: Throwable) {
            // Any failure leaves isSuccess false, and the finally block still reports it.
            e.printStackTrace()
        } finally {
            // This always runs, even after a failure. It waits for the animation so onSaveFinished
            // is never called while the loading animation is still playing.
            activity.lifecycleScope.launch(exceptionHandler) {
                resultFlow.await()
                onSaveFinished(isSuccess, filePath)
            }
        }
    }

    private suspend fun insertFile(activity: EditorActivity, file: File): Medium =
        withContext(Dispatchers.IO + exceptionHandler) {
            activity.insertMedium(file)
        }

    /**
     * Registered under CoroutineExceptionHandler.Key so coroutines look it up as their exception
     * handler.
     */
    class SaveExceptionHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.toString()
            CrashReporter.report(exception)
        }
    }
}
