/*
 * Saves the edited photo to disk, records it in the app's media database and runs the saving and
 * saved UI. SaveFileHelper.saveActionAfterPermission picks a target folder, writes a new JPEG and
 * inserts the record. A separate coroutine then waits on resultFlow before finishSave updates the
 * views and opens the next page. The top-level save path instead writes over the medium's own
 * path. It hands a Failed result to saveTempFile on the IO dispatcher and calls finishSave on the
 * main dispatcher. Both paths end in finishSave, so both wait on resultFlow.
 */
package com.bramerel.edit.neweditor

import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.widget.Toast

import androidx.lifecycle.lifecycleScope

import com.lanbetec.photoeditor.RealPhotoEditor
import com.lanbetec.photoeditor.view.EditorTask
import com.bramerel.edit.EditorActivity
import com.bramerel.edit.EditorPageData
import com.bramerel.edit.PageType

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.hide
import gallery.hidepictures.photovault.lockgallery.biz.show
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultActivity
import gallery.hidepictures.photovault.lockgallery.biz.collage.CollageResultPage
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import gallery.hidepictures.photovault.lockgallery.media.utils.MediaTypeChecker
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium

import java.io.File

import ads.loader.AdHelper
import app.stats.AppSession
import extensions.ContextStorageExt
import app.favorite.PageTypeEvent
import app.favorite.ProcessEvent
import extensions.copyFile
import extensions.getConfig
import extensions.getRootFolderPath
import extensions.insertMediaRecord
import extensions.getRecordDao
import mediascan.MediaScanner
import toolkit.getFileName
import toolkit.getParentPath
import toolkit.showToast
import tracking.EventTracker

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.EventBus
import com.lanbetec.photoeditor.PhotoEditor
import crash.CrashReporter
import gallery.hidepictures.photovault.lockgallery.biz.main.RefreshDataEvent
import gallery.hidepictures.photovault.lockgallery.data.MediaDataProvider
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityEditorBinding
import gallery.hidepictures.photovault.lockgallery.ads.AdShowType
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import app.intent.PathUtils
import storage.StorageUtils
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

private suspend fun EditorActivity.insertFile(file: File): Medium = withContext(Dispatchers.IO) {
    // Starts as the written file and is replaced by the renamed file for private media, so the
    // stored record points at the name that actually exists on disk.
    var currentFile = file


    // 如果当前文件在私有模式下，需要把文件名进行编码
    if (mMedium.isPrivate) {

        // 名字编码
        val encodeName = MediaTypeChecker.encodeName(file.name)
        // 重命名为 encode 之后的名字
        val encodeFile = File(file.parent, encodeName)
        file.renameTo(encodeFile)
        currentFile = encodeFile
    }

    // For private media the record keeps the original medium's parent path, not the folder the
    // file was written to.
    val parentPath = if (mMedium.isPrivate) mMedium.parentPath else file.parent
    // Uses the name before encoding, even when the file was renamed above.
    val relativePath = "$parentPath${File.separator}${file.name}"
    val medium = Medium(
        null,
        currentFile.name,
        currentFile.absolutePath,
        parentPath,
        currentFile.lastModified(),
        this@insertFile.mMedium.taken,
        currentFile.length(),
        // 类型为 4 时按 1 存入
        if (this@insertFile.mMedium.type == 4) 1 else this@insertFile.mMedium.type,
        0,
        false,
        0L,
        this@insertFile.mMedium.isPrivate,
        relativePath,
        this@insertFile.mMedium.folderId,
        null,
    )
    // Writes two records: one through insertMediaRecord keyed by path and taken time, then a full
    // Medium row through the record DAO.
    App.appContext.insertMediaRecord(
        medium.path,
        this@insertFile.mMedium.taken
    )
    App.appContext.getRecordDao()
        .insertMedium(medium)

    // 非私有文件需要通知系统扫描
    if (!this@insertFile.mMedium.isPrivate) {
        MediaScanner.scanFile(App.appContext, medium.path)
    }
    medium
}

/**
 * Returns the file, the path actually used, and success, which means the file exists and is
 * non-empty. A Failed result whose path is on a removable volume (SD card) gets two retries. First, the
 * returned bitmap is written to a hidden temp file and copied to resultPath. If that leaves no
 * usable file, a new JPEG is saved under DCIM and its path is returned instead.
 */
private suspend fun EditorActivity.saveTempFile(
    editor: SaveFileHelper,
    fileSaveResult: com.lanbetec.photoeditor.PhotoEditor.SaveResult,
    resultPath: String,
    fileS: File?,
    success: Boolean) : Triple<File?, String, Boolean>{

    // Working copies of the inputs. Only a Failed save result changes them; a Success passes
    // through with its file and path unchanged.
    var resultPath1 = resultPath
    var file = fileS
    var b: Boolean = success
    if (fileSaveResult is com.lanbetec.photoeditor.PhotoEditor.SaveResult.Failed) {
        if (ContextStorageExt.isSdCardPath(App.appContext, fileSaveResult.filePath)) {
            // With no bitmap in the Failed result, file keeps the value passed in (null from the
            // caller on failure), so the DCIM fallback below runs.
            fileSaveResult.bitmap?.let {
                try {
                    val p = resultPath
                    val isPng = fileSaveResult.isPng
                    val context = App.appContext
                    // The temp file sits in the app root folder with a leading dot, so it is
                    // hidden; the full-quality bitmap is written there before being copied to the
                    // real target.
                    val tmpPath = "${context.getRootFolderPath()}/.tmp_${SaveFileUtils.fileNameOf(p)}"
                    val outputStream = SaveFileUtils.openOutputStream(context, tmpPath)
                    outputStream!!.use { os ->
                        if (isPng) {
                            it.compress(Bitmap.CompressFormat.PNG, 100, os)
                        } else {
                            it.compress(Bitmap.CompressFormat.JPEG, 100, os)
                        }
                        os.flush()
                    }
                    context.copyFile(tmpPath, p, false)
                    file = File(p)
                } catch (e: Exception) {
                    e.printStackTrace()
                    file = null
                }
            }

            val savedFile = file
            // The copy counts only if the target now exists and has at least one byte. An empty
            // file from a half-finished copy still triggers the DCIM fallback.
            b = savedFile != null && savedFile.exists() && savedFile.length() > 0

            // 存储卡还保存不出来时，存到系统默认的 DCIM 目录
            if (!b) {
                val folderPath =
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + editor.galleryFolder

                // 保证这个目录可用
                val folder = File(folderPath)
                if (!folder.exists()) {
                    val isSuccess = folder.mkdirs()
                    DebugLog.logAndSave("sdSaveDefaultDir,isSuccess=$isSuccess", true)
                }

                // Always a .jpg name with a millisecond timestamp, e.g.
                // DCIM/XGallery/Gallery_<millis>.jpg, so repeated fallbacks in different
                // milliseconds do not collide.
                val default_Path = "$folderPath/Gallery_${System.currentTimeMillis()}.jpg"
                // From here the returned path differs from the requested one, and callers must use
                // it instead of the original resultPath.
                resultPath1 = default_Path
                val saveResult = (photoEditor as RealPhotoEditor).saveAsFile(resultPath1)
                file = if (saveResult is com.lanbetec.photoeditor.PhotoEditor.SaveResult.Success) saveResult.file else null
            }
        }
    }
    val finalFile = file
    // The success input is never trusted. The flag is recomputed from the final file on every
    // path, including a plain Success.
    b = finalFile != null && finalFile.exists() && finalFile.length() > 0
    return Triple(file, resultPath1, b)
}

private suspend fun EditorActivity.finishSave(
    editor: SaveFileHelper,
    resultPath: String,
    success: Boolean) {

    DebugLog.logError("startSavingLoading-wait-before")
    // Suspends until resultFlow completes. Once completed it stays completed, so later awaits
    // return at once.
    editor.resultFlow.await()
    DebugLog.logAndSave("startSavingLoading-wait-after", true)
    editor.activityViewBinding.apply {
        // The loading views are cleared before the result branch runs, whether the save worked or
        // not.
        savingAnimation.cancelAnimation()
        savingMaskView.hide()
    }

    // Matches the name insertFile gave a private file on disk, so the page opened next gets the
    // encoded path. Public files keep resultPath as is.
    val finalPath: String = if (editor.medium.isPrivate) {
        // 私有文件使用 encode 之后的文件名
        val encodeName = MediaTypeChecker.encodeName(resultPath.getFileName())
        "${resultPath.getParentPath()}${File.separator}$encodeName"
    } else resultPath

    val pageData = editor.pageData
    editor.activityViewBinding.apply {
        // Saving is enabled again on every outcome, so the user can retry after a failure.
        saveButton.isEnabled = true
        if (!success) {
            savingLayout.hide()
            // The failure message is a raw resource id shown as a long toast.
            this@finishSave.showToast(2131887373, Toast.LENGTH_LONG, true, true, true)
        }
        else {
            val context = App.appContext
            val preferences = context.getConfig()
            // A successful save allows the start-edit prompt, unless it is allowed or was shown
            // already.
            if (!preferences.prefs.getBoolean("start_edit_can_show", false) &&
                !preferences.prefs.getBoolean("start_edit_showed", false)) {
                preferences.setStartEditCanShow(true)
            }
            // Notifies listeners and logs analytics only on success.
            EventBus.getDefault().post(ProcessEvent())

            AdHelper.logSimpleEvent(AppSession.getInstance(), "edit_home", "action", "edit_save_ok")
            val bundle = Bundle()
            bundle.putString("type", "edit_photo")
            EventTracker.track(bundle)

            if (pageData is EditorPageData.COLLAGE_RESULT) {
                savingLayout.hide()
                // Pages of type R2 close this editor and ask the previous page to close too,
                // rather than opening a new result page.
                if ((pageData as EditorPageData.COLLAGE_RESULT).pageType == PageType.R2) {
                    finish()
                    EventBus.getDefault().post(PageTypeEvent().apply { closePage = true })
                } else {
                    // Marks the activity dirty before opening the collage result page with the
                    // saved path.
                    editor.activity.isDirty = true
                    CollageResultActivity.Launcher.start(
                        editor.activity,
                        CollageResultPage.Other(finalPath)
                    )
                }

            } else if (pageData is EditorPageData.HOME) {
                savingLayout.hide()
                editor.activity.isDirty = true
                CollageResultActivity.Launcher.start(
                    editor.activity,
                    CollageResultPage.Other(finalPath)
                )

            } else {
                // For other pages the saved path goes into an EditorTask. SavedSuccessListener
                // handles it when the save-done animation fires its callbacks.
                val action = EditorTask(1, finalPath, this@finishSave)
                saveDoneLayout.show()
                val listener = SavedSuccessListener(editor, action)
                saveDoneAnimation.apply {
                    addAnimatorListener(listener)
                    playAnimation()
                }
            }
        }
    }
}

/**
 * Writes over the medium's existing path. It does not insert a new media record.
 */
private suspend fun saveActionAfterPermission(editor: SaveFileHelper) {
    editor.activity.apply {
        val targetPath = editor.medium.path
        // The first save attempt runs on the caller's dispatcher; only the retry logic in
        // saveTempFile moves to IO.
        val saveResult = (photoEditor as RealPhotoEditor).saveAsFile(targetPath)
        // Only the final path and the success flag are kept; the returned file is dropped.
        val (_, resultPath, isSuccess) = withContext(Dispatchers.IO) {
            saveTempFile(
                editor,
                saveResult,
                targetPath,
                if (saveResult is com.lanbetec.photoeditor.PhotoEditor.SaveResult.Success) saveResult.file else null,
                false
            )
        }
        // finishSave touches views, so it is moved back to the main dispatcher.
        withContext(Dispatchers.Main) {
            finishSave(editor, resultPath, isSuccess)
        }
    }
}

/**
 * Runs in the activity's lifecycleScope, so the save is cancelled if the activity is destroyed
 * before it ends.
 */
fun EditorActivity.save(editor: SaveFileHelper){
    lifecycleScope.launch {
        saveActionAfterPermission(editor)
    }
}

class SaveFileHelper(
    val activity: EditorActivity,
    val activityViewBinding: ActivityEditorBinding,
    val medium: Medium,
    val pageData: EditorPageData?
) {
    /**
     * Appended to the DCIM path, both for the SD-card fallback and for the private-refresh path
     * check.
     */
    val galleryFolder = "/XGallery"

    /**
     * Built with CoroutineExceptionHandler.Key, so it fills the handler slot of a coroutine
     * context and reports uncaught failures to CrashReporter.
     */
    val exceptionHandler = SaveExceptionHandler(CoroutineExceptionHandler.Key)

    // Completed by the saving animation once it ends, repeats or is cancelled.
    val resultFlow = CompletableDeferred<Boolean>()

    /**
     * Returns the activity itself through apply. The result of the save is shown by finishSave,
     * not through the return value.
     */
    suspend fun saveActionAfterPermission(): EditorActivity = activity.apply {
        SplashFullAdHelper.showSplashAd(this, AdShowType.EDIT_SAVE, null)
        var isSuccess = false
        // Private media go to the private directory, collage results to DCIM/Collage, and
        // everything else back to the original medium's folder.
        var saveFilePath = if (mMedium.isPrivate) {
            PrivateFolderManager.getPrivateDirectory().path
        } else {
            if (pageData is EditorPageData.COLLAGE_RESULT) {
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + "/Collage"
            } else {
                mMedium.parentPath
            }
        }
        // An unavailable path falls back: collage results create the same DCIM/Collage folder,
        // others use the public Pictures folder.
        if (!StorageUtils.isPathAvailable(saveFilePath)) {
            if (pageData is EditorPageData.COLLAGE_RESULT) {
                val folder = File(saveFilePath)
                if (!folder.exists()) {
                    val isSuccess = folder.mkdirs()
                    DebugLog.logAndSave("getSaveFilePath-dcim,isSuccess=${isSuccess}", true)
                }
                saveFilePath = folder.path
            } else {
                val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                if (!folder.exists()) {
                    val isSuccess = folder.mkdirs()
                    DebugLog.logAndSave("getSaveFilePath,isSuccess=${isSuccess}", true)
                }
                saveFilePath = folder.path
            }
        }
        // The nested template gives "<folder>/Gallery_<millis>.jpg".
        var filePath = "$saveFilePath/${"${"Gallery"}_${System.currentTimeMillis()}"}.jpg"
        try {
            activityViewBinding.saveText.hide()
            activityViewBinding.saveIcon.hide()
            DebugLog.logAndSave("startSavingLoading-begin", true)
            // The loading animation is started with a PanelAnimatorListener tied to this helper
            // before the save begins.
            activityViewBinding.saveLoading.apply {
                addAnimatorListener(PanelAnimatorListener(this@SaveFileHelper, 0))
                playAnimation()
            }
            App.AppUtils.appContext
            val result = (photoEditor as RealPhotoEditor).saveAsFile(filePath)
            var saveFile: File? = if (result is PhotoEditor.SaveResult.Success) result.file else null
            withContext(Dispatchers.IO) {
                // Success needs both a Success result and a file that exists. A Success whose file
                // is missing still counts as a failure.
                isSuccess = result is PhotoEditor.SaveResult.Success && saveFile?.exists() == true
            }
            if (isSuccess) {
                // Replaces the planned path with the path the editor actually wrote, so finishSave
                // and the refresh check use the real location.
                filePath = saveFile!!.path
                // insertFile runs withContext, which rethrows. Any failure here reaches the catch
                // below and marks the save as failed, even though the file was written.
                insertFile(this, saveFile!!)
                // A private save only refreshes the media data when it landed in the DCIM gallery folder.
                if (!mMedium.isPrivate ||
                    PathUtils.getParentPath(filePath) == Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath + galleryFolder
                ) {
                    MediaDataProvider.postEvent(RefreshDataEvent(124))
                }
            }
        } catch (e: Throwable) {
            // Any throwable from the save, the record insert or the UI calls ends as a failed save
            // rather than escaping the method.
            isSuccess = false
            e.printStackTrace()
        } finally {
            // This always runs, even after a failure. It waits for the animation so finishSave
            // is never called while the loading animation is still playing.
            activity.lifecycleScope.launch(exceptionHandler) {
                resultFlow.await()
                // Uses filePath and isSuccess as they stood when the try block ended: the written
                // path on success, the planned path otherwise.
                finishSave(this@SaveFileHelper, filePath, isSuccess)
            }
        }
    }

    /**
     * Moves the record insert to the IO dispatcher. The handler added to the context does not
     * catch errors thrown here.
     */
    private suspend fun insertFile(activity: EditorActivity, file: File): Medium =
        withContext(Dispatchers.IO + exceptionHandler) {
            activity.insertFile(file)
        }

    class SaveExceptionHandler(key: CoroutineContext.Key<*>) :
        AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            exception.toString()
            // Every uncaught exception from the finishSave coroutine is sent to the crash
            // reporter; nothing is shown to the user.
            CrashReporter.report(exception)
        }
    }
}
