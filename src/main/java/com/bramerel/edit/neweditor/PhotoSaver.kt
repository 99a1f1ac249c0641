/*
 * Saves the edited photo as a new JPEG and then refreshes the gallery. saveFile picks a writable
 * folder, plays the saving animation and asks the photo editor to write the file. It then runs a
 * helper block on the IO dispatcher that reports the outcome through shared AtomicReferences. On
 * success the file is inserted through insertFile and a refresh event may be posted. Whatever
 * happens, a follow-up block is then launched in the activity's lifecycle scope with
 * SaveExceptionHandler.
 */
package com.bramerel.edit.neweditor

import android.os.Environment
import androidx.lifecycle.lifecycleScope
import com.lanbetec.photoeditor.PhotoEditor
import com.lanbetec.photoeditor.RealPhotoEditor
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.EditorPageData
import app.intent.PathUtils as StringPathExt
import app.intent.ActivityHelper
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.main.RefreshDataEvent
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import gallery.hidepictures.photovault.lockgallery.common.utils.AppUtils
import kotlinx.coroutines.CompletableDeferred
import app.events.ErrorLogger
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PhotoSaver(
    val activity: EditorActivity,
    val binding: ActivityEditorBinding,
    val medium: Medium,
    val pageData: EditorPageData,
) {
    val scope = kotlinx.coroutines.MainScope()
    /** Completed once the saving animation ends, repeats or is cancelled (PanelAnimatorListener type 0). */
    val resultFlow = CompletableDeferred<Boolean>()
    /**
     * Installed in the contexts of insertFile and of the follow-up launch in saveFile.
     */
    private val exceptionHandler = SaveExceptionHandler()
    /**
     * Subfolder of DCIM; a private save whose parent folder is DCIM plus this name still triggers
     * a data refresh.
     */
    val albumFolder = "/XGallery"

    /**
     * Runs [saveFile] in the activity's lifecycle scope (once the write access is granted), so the
     * save is cancelled if the activity is destroyed.
     */
    fun saveInLifecycleScope() {
        activity.lifecycleScope.launch { saveFile() }
    }

    suspend fun saveFile(): EditorActivity {
        SplashFullAdHelper.showSplashAd(activity, AdShowType.EDIT_SAVE, null)
        val isSaved = AtomicReference<Boolean?>(false)
        val destinationPath = AtomicReference<String?>()
        // Folder choice: the private directory for private media, DCIM/Collage for a collage
        // result, otherwise the folder of the source medium.
        val dir = if (activity.mMedium.isPrivate) {
            PrivateFolderManager.getPrivateDirectory().path
        } else {
            if (pageData is EditorPageData.COLLAGE_RESULT) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/Collage"
            } else {
                activity.mMedium.parentPath
            }
        }
        // Without write access a collage still uses DCIM/Collage, creating it if needed and
        // logging whether mkdirs succeeded, while other saves fall back to the public Pictures
        // folder.
        val filePath = if (!ActivityHelper.canWriteTo(activity, dir)) {
            if (pageData is EditorPageData.COLLAGE_RESULT) {
                val file = File(dir)
                if (!file.exists()) {
                    AppUtils.logEventWithAd("getSaveFilePath-dcim,isSuccess=${file.mkdirs()}", true)
                }
                file.path
            } else {
                val file: File =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                if (!file.exists()) {
                    AppUtils.logEventWithAd("getSaveFilePath,isSuccess=${file.mkdirs()}", true)
                }
                file.path
            }
        } else {
            dir
        }
        // The millisecond timestamp keeps names distinct for saves made in different milliseconds.
        destinationPath.set("${filePath}/Gallery_${System.currentTimeMillis()}.jpg")
        try {
            binding.contentPanel.hide()
            binding.toolbarPanel.hide()
            AppUtils.logEventWithAd("startSavingLoading-begin", true)
            val lottie = binding.saveLoading
            lottie.addAnimatorListener(PanelAnimatorListener(this, 0))
            lottie.playAnimation()
            val sourcePath = activity.mMedium.path
            // A missing source aborts the save through the catch below, and the finally block
            // still runs.
            if (sourcePath == null || !File(sourcePath).exists()) {
                throw Exception("file not exists")
            }

            App.AppUtils.appContext

            // The cast expects the activity's editor to be a RealPhotoEditor; only a Success
            // result yields a file for savedFile, any other result leaves it null.
            val saveResult = (activity.photoEditor as RealPhotoEditor).saveAsFile(destinationPath.get()!!)
            val savedFile = AtomicReference<File?>(
                if (saveResult is PhotoEditor.SaveResult.Success) saveResult.file else null
            )
            // The helper block runs on the IO dispatcher with the save result and the shared
            // references, so isSaved and savedFile are read only after it returns.
            withContext(
                Dispatchers.IO,
                SaveFileHelperSaveActionAfterPermissionClosure2x2(
                    saveResult,
                    isSaved,
                    savedFile,
                    destinationPath,
                    this,
                    activity
                )
            )
            // isSaved is a nullable Boolean starting at false, so only an explicit true counts as
            // saved; the destination is then replaced by the real saved path.
            if (isSaved.get() == true) {
                destinationPath.set(savedFile.get()!!.path)
                insertFile(savedFile.get()!!)
                // 目标保存地址不是私密照片地址的路径时，也需要刷新数据
                if (!activity.mMedium.isPrivate ||
                    StringPathExt.getParentPath(destinationPath.get()!!) ==
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + albumFolder
                ) {
                    MediaDataProvider.postEvent(RefreshDataEvent(124))
                }
            }
        } catch (e: Throwable) {
            // Any failure is only printed, so saveFile still returns the activity.
            e.printStackTrace()
        } finally {
            // Launched rather than awaited, on success and on failure alike, with isSaved and
            // destinationPath passed so the block can tell which case applies.
            activity.lifecycleScope.launch(
                exceptionHandler,
                block = SaveFileHelperSaveActionAfterPermissionClosure2x3(this, destinationPath, activity, isSaved)
            )
        }
        return activity
    }

    private suspend fun insertFile(file: File): Medium {
        // Runs the insert block on the IO dispatcher and returns the Medium it builds for the
        // saved file.
        return withContext(Dispatchers.IO + exceptionHandler, SaveFileHelperInsertFileClosure2(activity, file))
    }

    class SaveExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        /**
         * Sends uncaught coroutine exceptions to ErrorLogger.
         */
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.toString()
            ErrorLogger.log(exception)
        }
    }

}
