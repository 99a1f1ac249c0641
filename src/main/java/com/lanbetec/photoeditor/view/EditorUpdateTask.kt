/*
 * Performs one of four UI or database updates chosen by kind, casting owner, arg and extra to the
 * types that branch needs. Kinds 0 and 1 start an adjust step on the photo editor and hide its
 * image, then either load a bitmap into a hidden subsampling view or hide a crop view and run a
 * callback. Kind 2 sizes a dialog, opens the keyboard on its search field and wires its two bottom
 * buttons. Any other kind writes database records for media under a new folder path.
 */
package com.lanbetec.photoeditor.view

import app.ui.adapters.ImgItemClickListener
import android.graphics.Bitmap
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.lanbetec.photoeditor.croprotateperspective.CropView
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSelectStorageBinding
import gallery.hidepictures.photovault.lockgallery.dialog.CreateNewFolderWithSDDialogForDebug
import gallery.hidepictures.photovault.lockgallery.dialog.DismissClickListener
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import app.util5.DialogSizer
import app.intent.PathUtils
import app.ui.DialogUtils as KeyboardHelper
import utils.DensityUtils
import java.io.File

class EditorUpdateTask(
    val owner: Any?,
    val kind: Int,
    val arg: Any?,
    val extra: Any?,
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val a = owner as PhotoEditorView
        a.onAdjustStart()
        a.imageView.alpha = 0f

        arg as SubsamplingScaleImageView
        arg.alpha = 0f
        // The bitmap is set while the view is transparent, so none of it shows at this point.
        arg.setImage(extra as Bitmap)
            }
            1 -> {
                val a = owner as PhotoEditorView
        a.onAdjustStart()
        a.imageView.alpha = 0f

        (arg as CropView).alpha = 0.0f
            (extra as () -> Any?).invoke()
            }
            2 -> {
                val a: CreateNewFolderWithSDDialogForDebug =
            arg as CreateNewFolderWithSDDialogForDebug
        // binding!! throws if the dialog's binding is not set.
        val elements: DialogSelectStorageBinding = a.binding!!
        val editText = elements.searchEditText

        val dialog_ = owner as androidx.appcompat.app.AlertDialog
        KeyboardHelper.showKeyboard(dialog_, editText)
        val content = dialog_.getContext()
        val width = content.resources.displayMetrics.widthPixels

        val alertDialog = extra as androidx.appcompat.app.AlertDialog

        // The width is the owner dialog's screen width minus 20dp in pixels; for example, 1080 px
        // less 60 px gives 1020 px, and it is applied to the extra dialog.
        DialogSizer.setDialogWidth(
            alertDialog,
            width - DensityUtils.dpToPx(a.activity.resources, 20f)
        )

            a.binding?.bottomButtons?.run {
                    secondButton.setOnClickListener(
                        ImgItemClickListener(2, a, alertDialog)
                    )
                    firstButton.setOnClickListener(
                        DismissClickListener(
                            alertDialog,
                            0
                        )
                    )
                }
         }
            else -> {
        val folder = arg as String
        // owner is the media list and arg the target folder, and each item's new path is
        // folder/name; for example, /x/Trips plus a.jpg gives /x/Trips/a.jpg.
        for (item in owner as ArrayList<Medium>) {
                val newPath = folder + '/' + item.name
                // File.lastModified returns 0 when no file exists at the new path.
                val lastModified = File(newPath).lastModified()
                val activity = extra as ViewPagerActivity
                val oldPath = item.path
                val newName = PathUtils.getFilenameFromPath(newPath)
                val parentPath = PathUtils.getParentPath(newPath)

                // Each item's three writes share one try, so a failure skips that item's later
                // writes but the loop still moves on to the next items.
                try {
                    MediaDatabase.getMediaDao(activity)
                        .insertRecord(
                            newName,
                            newPath,
                            parentPath,
                            oldPath
                        )
                    MediaDatabase.getMediaDao(activity)
                        .updateLastModified(lastModified, newPath)

                    MediaDatabase.getPathCacheDao(activity)
                        .updatePath(oldPath,
                                newPath,
                                newName,
                                parentPath
                            )
                } catch (_: Exception) {

                }
            }
            }
        }
        return Unit
    }

}
