/*
 * A no-argument function object that runs one of several unrelated actions, chosen by type when
 * invoke() is called. Each branch casts target, arg and extra to the types it needs, so a caller
 * must pass exactly those types or invoke() throws a ClassCastException. Branches 0 and 1 take a
 * perspective view out of its parent and make the images under it fully visible again. Branch 2
 * writes database rows for a list of files.
 */
package com.lanbetec.photo.component.edit.composite.view

import android.view.View
import com.lanbetec.photoeditor.view.AdjustPreview
import com.lanbetec.photoeditor.view.PerspectiveBitmapView
import com.lanbetec.photoeditor.view.PhotoEditorView
import com.inmobi.media.Hg_2
import com.inmobi.media.Kl
import com.inmobi.media.M0_2
import app.deferred.MediaDatabase
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import java.io.File
import kotlin.jvm.internal.Ref
import models.FileDirItem as FileEntry
import org.xmlpull.v1.XmlPullParser
import paths.getFilenameFromPath
import paths.getParentPath

public class ActionRunnable(
   private val target: Any?,
   private val type: Int,
   private val arg: Any?,
   private val extra: Any?
) : () -> Any? {

   /**
    * Fixes type at 4. No when branch names 4, so invoke() goes to the else branch with these three
    * values.
    */
   constructor(extra: Function0<*>, target: M0_2, arg: Hg_2) : this(target, 4, arg, extra)

   override operator fun invoke(): Any? {
      return when (this.type) {
         0 -> {
            val view = this.target as CompositeEditView
            view.compositeImageGroup.stickerGroup.setDrawType(0)
            view.imageView.alpha = 1.0f
            view.getIMGView().alpha = 1.0f
            view.getIMGView().visibility = View.VISIBLE
            // The perspective view is removed only after the image views are back at full opacity.
            // extra runs last, once the swap is done.
            view.removeView(this.arg as PerspectiveBitmapView)
            (this.extra as Function0<*>).invoke()
            Unit
         }
         1 -> {
            (this.target as PhotoEditorView).removeView(this.arg as PerspectiveBitmapView)
            (this.extra as AdjustPreview).alpha = 1.0f
            Unit
         }
         2 -> {
            @Suppress("UNCHECKED_CAST")
            for (item in this.target as ArrayList<FileEntry>) {
               // Builds each file's new path from the folder in arg and the item's name: arg
               // "/a/b" and name "c.jpg" give "/a/b/c.jpg". The item's current path is kept as
               // oldPath for the records.
               val newPath = "${this.arg as String}/${item.name}"
               // Read before the try, from the file system at the new path; File.lastModified
               // gives 0 if no file exists there.
               val lastModified = File(newPath).lastModified()
               val activity = this.extra as ViewPagerActivity
               val oldPath = item.path
               val filename = newPath.getFilenameFromPath()
               val parentPath = newPath.getParentPath()
               // If any of the three writes throws for one file, the rest of that file's writes
               // are skipped and the loop goes on with the next file.
               try {
                  MediaDatabase.getMediaDao(activity).insertRecord(filename, newPath, parentPath, oldPath)
                  MediaDatabase.getMediaDao(activity).updateLastModified(lastModified, newPath)
                  MediaDatabase.getFavoriteDao(activity).insertRecord(newPath, filename, parentPath, oldPath)
               } catch (e: Exception) {
               }
            }
            Unit
         }
         3 -> Kl.b(this.target as XmlPullParser, this.arg as Kl, this.extra as Ref.BooleanRef)
         else -> com.inmobi.media.e_2.a(this.extra as Function0<*>, this.target as M0_2, this.arg as Hg_2)
      }
   }
}
