package com.lanbetec.photoeditor

import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.util.Log
import com.lanbetec.photoeditor.step.EditType
import com.lanbetec.photoeditor.step.stepTo
import com.lanbetec.photoeditor.util.Utils
import java.io.File

/**
 * Save current edit result as a file.
 * 
 * @param input Editor whose result is saved
 * @param path Target file path
 * @param treeUri Optional SAF tree URI for saving
 * @param noWritePermission Whether to try MediaStore fallback
 * @return Save result
 */
internal suspend fun saveAsFile(
    input: RealPhotoEditor,
    path: String,
    treeUri: Uri?,
    noWritePermission: Boolean
): PhotoEditor.SaveResult {
    // Saving needs a finished edit: nothing in progress and at least one step in history.
    // Otherwise it fails with code 14 before any work is done.
    if (input.currentEditType != EditType.NONE || !input.editHistory.canUndo()) {
        return PhotoEditor.SaveResult.Failed(14, null, path, false)
    }

    var inputPath = path
    val isPng = input.hasTransparency()
    if (isPng) {
        // This replaces every ".jpg" in the path, not only the extension. A path without ".jpg"
        // keeps its name.
        inputPath = inputPath.replace(".jpg", ".png")
    }

    var baseQuality = 100
    // Each OutOfMemoryError takes 5 off the quality and 1 off this count. The loop stops once it
    // drops below 0, so there are at most six attempts, at quality 100, 95, 90, 85, 80 and 75.
    var tryCount = 5
    var tempBitmap: Bitmap? = null

    while (true) {
        try {
            var thumbnail: Bitmap? = null

            // 🔥 Operations that produce a new bitmap are saved from their cached file
            if (input.editHistory.currentStep().editType.isNewBitmapType()) {
                // A new-bitmap step holds one of the three operations, the one of its type.
                val currentOperation = input.editHistory.currentStep()
                val path1 = currentOperation.textOperation?.cacheKey() ?: currentOperation.blur2Operation?.cacheKey()
                    ?: currentOperation.drawingOperation?.cacheKey()

                // 💾 Thumbnail returned with the result
                val width = input.editorView.measuredWidth
                val height = input.editorView.measuredHeight
                thumbnail = currentOperation.textOperation?.loadThumbnail(input.appContext, width, height)
                    ?: currentOperation.blur2Operation?.loadThumbnail(input.appContext, width, height)
                    ?: currentOperation.drawingOperation?.loadThumbnail(input.appContext, width, height)

                // If there is no cache key, or the move below returns nothing, execution falls
                // through and re-renders the image from the source.
                if (!path1.isNullOrEmpty()) {
                    // 🔥 Must wait for file to be created
                    if (input.waitFileExists(path1)) {
                        Log.e("photo_save", "waitFileExists: $path1, file exists, continue save...")
                        // ✅ File exists: execute save
                        val file = File(path1)
                        val movedPath = Utils.moveFileCompatNew(file, File(inputPath))
                        if (!movedPath.isNullOrEmpty()) {
                            // ✅ Success: reuse thumbnail
                            return PhotoEditor.SaveResult.Success(movedPath, File(inputPath), isPng, thumbnail)
                        }
                    } else {
                        Log.e("photo_save", "waitFileExists: $path1, file not exists, return error...")
                        // ❌ File does not exist: return error (reuse thumbnail)
                        return PhotoEditor.SaveResult.Failed(8, thumbnail, path, isPng)
                    }
                }
            }

            // The editor has no mapped-decode switch: the original-size image is loaded (the image
            // loader first, then direct decodes), as the editor's other full-size renders do.
            val bitmap: Bitmap? = input.loadImageInternal(true)
            tempBitmap = if (bitmap == null) {
                null
            } else {
                stepTo(
                    bitmap = bitmap,
                    context = input.appContext,
                    editStep = input.editHistory.currentStep(),
                    editHistory = input.editHistory,
                    width = 0,
                    height = 0,
                    notCompress = true
                )
            }
            
            // No bitmap means there is nothing to retry, so the loop exits to the final failure.
            val requiredBitmap = tempBitmap ?: break

            // ✅ Build result
            if (treeUri != null) {
                // A tree URI takes priority over MediaStore and plain file output. It returns
                // whether the save succeeds or fails.
                val saveAsTreeUri = Utils.saveBitmapToDocumentTree(
                    input.appContext,
                    requiredBitmap,
                    inputPath,
                    baseQuality,
                    isPng,
                    treeUri,
                    input.imagePath
                )
                return if (saveAsTreeUri != null) {
                    PhotoEditor.SaveResult.SuccessNew(true, saveAsTreeUri, isPng)
                } else {
                    PhotoEditor.SaveResult.Failed(8, requiredBitmap, path, isPng)
                }
            }

            // The MediaStore route is used only on Android 10 and above. Older versions write the
            // file directly.
            if (noWritePermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val savedMedia = Utils.saveBitmapToMediaStore(
                    input.appContext,
                    requiredBitmap,
                    inputPath,
                    baseQuality,
                    isPng,
                    input.imagePath
                )
                return if (savedMedia != null) {
                    PhotoEditor.SaveResult.SuccessNew(false, savedMedia, isPng)
                } else {
                    PhotoEditor.SaveResult.Failed(8, requiredBitmap, path, isPng)
                }
            }

            val saveToFile = Utils.saveBitmapToFile(baseQuality, requiredBitmap, inputPath, isPng)
            return if (saveToFile != null) {
                PhotoEditor.SaveResult.Success(saveToFile, saveToFile.absolutePath, isPng)
            } else {
                PhotoEditor.SaveResult.Failed(8, requiredBitmap, path, isPng)
            }
        } catch (e: OutOfMemoryError) {
            System.gc()
            e.printStackTrace()
            baseQuality -= 5
            tryCount--
        } catch (e: Exception) {
            e.printStackTrace()
            // Errors other than running out of memory end the loop without a retry.
            break
        }
        if (tryCount < 0) break
    }

    return PhotoEditor.SaveResult.Failed(8, tempBitmap, path, isPng)
}
