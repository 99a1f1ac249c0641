/*
 * Holds three untyped arguments and a type selector, and invoke casts them to whatever the chosen
 * branch expects, so a mismatched argument fails the cast. Branches restore the photo editor after
 * an image change, remove a perspective view, delete paths, import media into the current folder,
 * or style a resize dialog. Unmatched types fall to the last branch, which returns that call's
 * result, while every other branch returns Unit.
 */
package com.lanbetec.photoeditor.view

import android.graphics.Bitmap
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.inmobi.media.Kl
import gallery.hidepictures.photovault.lockgallery.biz.DeleteHelper
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListActivity
import gallery.hidepictures.photovault.lockgallery.databinding.DialogResizeImageWithPathBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.ResizePathDialog
import gallery.hidepictures.photovault.lockgallery.media.utils.DebugLog
import ui.helpers.show
import models.FileDirItem
import org.xmlpull.v1.XmlPullParser
import tasks.ImportMediaRunnable
import app.util5.DrawableUtils
import app.util5.FolderFilter
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.FileUtils
import app.gallery.model.FolderItem
import utils.focusAndShowKeyboard
import utils.getFilenameFromPath
import utils.getParentPath

class EditorAction(val first: Any?, val type: Int, val second: Any?, val third: Any?) : () -> Any? { override fun invoke() :Any?{ when(type){
    0->{
        // The text sticker view is reattached and made fully opaque before the new image is set.
        val imageView  = first as PhotoEditorView
        imageView.reattachTextStickerView()
        imageView.textStickerView.setAlpha(1.0f)

        val imageView1 = second as SubsamplingScaleImageView
        // A null third argument fails this non-null cast.
        val it = third as Bitmap
        // After the image is set, the editor's image view is reset to draw type 0, unit scale,
        // zero translation and enabled, which clears any offset left by a transition.
        imageView1.setImage(it)
        (first as PhotoEditorView).getIMGView().setDrawType(0)
        (first as PhotoEditorView).getIMGView().scaleX = 1.0f
        (first as PhotoEditorView).getIMGView().scaleY = 1.0f
        (first as PhotoEditorView).getIMGView().translationX = 0.0f
        (first as PhotoEditorView).getIMGView().translationY = 0.0f
        (first as PhotoEditorView).getIMGView().isEnabled = true
    }

    1->{
        // This shows the image view again, removes the perspective view, and makes the preview
        // opaque.
        val editorView = first as PhotoEditorView
        editorView.getIMGView().show()
        editorView.removeView(second as PerspectiveBitmapView)
        (third as AdjustPreview).setAlpha(1.0f)
    }



    2 -> {
        val deleteHelper = first as DeleteHelper
        // No folder items or empty folders are passed, so only the given paths are handed to the
        // delete helper.
        val folders = ArrayList<FolderItem>()
        val emptyFolders = emptyList<String>()
        val paths = second as List<String>
        // A null callback is replaced with an empty lambda before the call.
        val callback = third as (() -> Unit)?
        deleteHelper.launchDeleteFolders(true, folders, emptyFolders, paths, callback ?: {})
    }

    3->{
        val s = first as MediaListActivity
        DebugLog.logIfDebug("" + s.tag + " media_empty_import")
        val paths = second as java.util.ArrayList<String>
        val files = ArrayList<FileDirItem>()
        // Each path becomes a FileDirItem named after its last path segment.
        for (path in paths) {
            files.add(
                FileDirItem(
                    path = path,
                    name = path.getFilenameFromPath()
                )
            )
        }
        // The paths must be non-empty, since an empty list throws IndexOutOfBoundsException here.
        val parentDir = files[0].path.getParentPath()
        // The import destination is the activity's current directory.
        val folderPath = s.state.directory
        DebugLog.logIfDebug("" + s.tag + " media_empty_import-begin-getAllRootPath")
        // getAllRootPath answers at once: the storage roots of the paths, then their folders.
        var mediaRootFolderList = ArrayList<String>()
        var mediaBookFolderList = ArrayList<String>()
        FileUtils.getAllRootPath(s, paths) { roots, folders -> mediaRootFolderList = roots; mediaBookFolderList = folders }
        // The runnable receives whatever lists the callback stored. When invoke runs on the UI
        // thread, runOnUiThread executes it immediately.
        s.runOnUiThread(
            ImportMediaRunnable(third as CopyProgressDialog, s, mediaRootFolderList, mediaBookFolderList, files, parentDir, folderPath)
        )
    }

    4 -> {
        val drawable = DrawableUtils.tintDrawable(
            (first as ResizePathDialog).activity.resources,
            2131231214,
            0
        )
        val tempList = second as androidx.appcompat.app.AlertDialog
        val tempMap = tempList.window
        // The dialog window can be null, in which case the background is left as it was.
        tempMap?.setBackgroundDrawable(drawable)
        val binding = third as DialogResizeImageWithPathBinding
        // Focus and the soft keyboard go to the height field.
        tempList.focusAndShowKeyboard(binding.heightInput)
    }


    else->{
    // Only this branch returns a value other than Unit.
    return Kl.a(
    first as XmlPullParser,
    second as Kl,
    third as ArrayList<Any?>
    )}
}
return Unit } }
