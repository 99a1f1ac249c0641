/*
 * Runs one of four editor or gallery actions chosen by kind, reading callback, arg and extra as a
 * different set of types in each branch. Kind 0 hides the editor image and an overlay before
 * running an invoker, and kind 1 removes a perspective view and shows the preview layout again.
 * Kind 2 prepares the unlock of one medium and queues it on the private-folder executor. Any other
 * kind sends the file at arg to an outside editing app through an ACTION_EDIT intent; every path
 * returns Unit.
 */
package com.lanbetec.photoeditor.view

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import android.text.TextUtils
import android.view.KeyEvent
import app.dispatch.FactoryInvoker
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.ui.activities.MediaOperationCallback
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.UnlockOption
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.LockController
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediumParcel
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderStore
import gallery.hidepictures.photovault.lockgallery.biz.LockFilesManager
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.StorageSpaceCheckTask
import app.imaging.ImageViewUtils
import app.intent.ActivityHelper
import app.intent.PathUtils
import app.intent.StorageUtils
import app.intent.ToastUtils
import np.NPFog
import android.view.View as OverlayView
import java.io.File

class EditActionTask(
    val kind: Int,
    val callback: KeyEvent.Callback?,
    val arg: Any?,
    val extra: Any?,
) : () -> Any {

    override fun invoke(): Any {
        // The casts in each branch fix which objects the caller must pass, so a mismatched kind
        // and argument set fails with ClassCastException.
        when (kind) {
            0 -> {
                val jigsaw = callback as PhotoEditorView
        // Alpha 0 hides the image and the overlay while both keep their place in the layout,
        // before the invoker runs.
        jigsaw.imageView.alpha = 0f
        (arg as OverlayView).alpha = 0f
        (extra as FactoryInvoker).invoke()
            }
            1 -> {
                val paras = callback as PhotoEditorView
        // The IMG view is reset, the perspective view leaves the editor, and the preview layout
        // returns to full opacity.
        ImageViewUtils.resetImageView(paras.getIMGView())
        paras.removeView(arg as PerspectiveBitmapView)
        (extra as DualPreviewLayout).alpha = 1f
            }
            2 -> {
                val self = callback as ViewPagerActivity
        val unlockOption = arg as UnlockOption
        // The option and the new handler are assigned to the activity before the task is queued,
        // so both are already set when the executor runs it.
        self.unlockOption = unlockOption

        val medium = extra as Medium
        // The unlock works on a one-element list holding a parcel of this medium.
        val listOf =
            listOf(MediumParcel(medium))
        val contentHandler = LockController(-1L)
        self.contentHandler = contentHandler
        val mediaOperationListener =
            MediaOperationCallback(
                self,
                medium
            )
        // The unlock work runs on the private-folder executor, not the calling thread. The
        // storage-space check (StorageSpaceCheckTask) starts the unlock when space suffices.
        PrivateFolderStore.executor.execute(
            StorageSpaceCheckTask(
                contentHandler,
                self, LockFilesManager(self).LockCompletion(mediaOperationListener, listOf),
                    listOf, unlockOption
                )
        )
            }
            else -> {
                val filePath = arg as String
        val activity = callback as BaseSimpleActivity
        // With no shareable uri for the source path, the branch returns Unit without launching
        // anything.
        var publicUri: Uri =
            ActivityHelper.getFileUri(
                activity, filePath,
                        "gallery.hidepictures.photovault.lockgallery"
            )?: return Unit

        // extra is the destination path, and the mime lookup below uses it unless it is empty, in
        // which case the source path is used.
        val dstPath = extra as String
        var dstUri: Uri?
        val appName2 =
            if (TextUtils.isEmpty(dstPath)) filePath else dstPath
        val editIntent =
            Intent()
        editIntent.action = Intent.ACTION_EDIT
        val mime =
            ToastUtils.getMimeType(
                activity,
                publicUri,
                appName2
            )
        editIntent.setDataAndType(
            publicUri,
                    mime
        )
        editIntent.addFlags(
            Intent.FLAG_GRANT_READ_URI_PERMISSION or
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )

        val dirPath1 = PathUtils.getParentPath(filePath)
        val nameNoExt = PathUtils.getFilenameFromPath(filePath)
            .substringBeforeLast('.')
        val ext = PathUtils.getExtension(filePath)
        // The fallback output file sits beside the source with _1 before the extension; for
        // example, /a/b/pic.jpg gives /a/b/pic_1.jpg.
        val dstFile =
            File(
                dirPath1, (nameNoExt + "_1" + "." + ext)
            )
        // If the source is not writable, the edited result goes to that sibling file's uri; if it
        // is writable, the source is written through its own uri.
        dstUri = if (!ActivityHelper.canWriteTo(
                activity,
                filePath
            )
        ) ActivityHelper.getFileUri(
            activity, dstFile.toString(),
                    "gallery.hidepictures.photovault.lockgallery"
        )
        else publicUri

        val packageManager =
            activity.packageManager
        val resInfoList =
            packageManager.queryIntentActivities(editIntent, PackageManager.MATCH_DEFAULT_ONLY)
        // When no activity can handle the edit intent for this mime type, a toast is shown and
        // nothing starts.
        if (resInfoList.isEmpty()) {
            ToastUtils.toast(
                activity,
                2131887046,
                0,
                true
                , 14)
        } else {
            // Every package that can handle the intent gets read and write access to the output
            // uri, which may differ from the intent's data uri.
            for (resolveInfo in resInfoList) {
                activity.grantUriPermission(
                    resolveInfo.activityInfo.packageName,
                    dstUri,
                            (Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                        )
                    }

                    // The output uri and the source path ride along as extras, and the result
                    // comes back under request code 1007.
                    editIntent.putExtra(MediaStore.EXTRA_OUTPUT, dstUri)
                    editIntent.putExtra("real_file_path_2", filePath)
                    val chooserTitle = NPFog.d(2126240116)
                    try {
                        Intent.createChooser(
                            editIntent,
                            activity.getString(chooserTitle)
                        )
                        activity.startActivityForResult(editIntent, 1007)
                    } catch (e: Exception) {
                        ToastUtils.toast(
                            activity,
                            2131887046,
                            0,
                            true
                            ,
                            14
                        )
                    }
                }
            }
        }
        return Unit
    }

}
