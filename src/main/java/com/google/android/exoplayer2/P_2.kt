/*
 * A Runnable in which field a picks one of several tasks, while d, e, b and c hold that task's
 * inputs and are cast per case. One task dismisses a copy progress dialog, closes the activity and
 * hands a string to a callback. One asks for write access to a list of media URIs or reports
 * success at once. One shows a permission dialog whose result goes to a wrapped callback. The
 * default task restores a medium into a named private folder, creating the folder if the database
 * lacks it, then persists the remaining folder names and runs a maintenance task.
 */
package com.google.android.exoplayer2

import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Pair
import com.lanbetec.photo.component.edit.composite.view.DispatchLambda
import app.dispatch7.AppDatabases
import app.gallery.model.PrivateFolder
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseStorageAccessActivity
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CopyProgressDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PermissionDialogHelper
import gallery.hidepictures.photovault.lockgallery.ui.activities.MaintenanceTask
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.MediaRepository
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderManager
import helpers.ActivityHelper
import kotlin.jvm.internal.Ref
import model.OptionItem
import app.helpers.VersionUtils

/**
 * Constructor order is d, e, b, c; each case reads the fields by name, not by position.
 * Cases 0 and 1 (ExoPlayer2's media-source load-event dispatch over its internals T_2, source.h_2
 * and source.i_2) are left out: they copy library internals and nothing passes them.
 */
class P_2(@JvmField val d: Any?, @JvmField val e: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            2 -> { val activity = d as BaseSimpleActivity
                // Nothing runs once the activity is destroyed or finishing, so neither the dialog
                // nor the callback is touched for a closing screen.
                if (!activity.isDestroyed && !activity.isFinishing) {
                    @Suppress("UNCHECKED_CAST")
                    val dialogRef = e as Ref.ObjectRef<CopyProgressDialog?>
                    // The ref may still hold null, in which case there is no dialog to dismiss.
                    dialogRef.element?.dismissOnUiThread()
                    ActivityHelper.close(activity)
                    @Suppress("UNCHECKED_CAST")
                    (b as (String?) -> Unit).invoke(c as String?)
                } }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val intentList = d as ArrayList<Uri>
                @Suppress("UNCHECKED_CAST")
                val completionCallback = e as (Boolean, Uri?) -> Unit
                val folderUri = b as Uri?
                val activity = c as BaseStorageAccessActivity
                try {
                    // An empty URI list needs no request, and neither does Android R or later with
                    // all-files access granted. Either way the callback reports true with the
                    // folder URI straight away.
                    if (intentList.isEmpty()) {
                        completionCallback.invoke(true, folderUri)
                    } else if (VersionUtils.isAndroidR() && Environment.isExternalStorageManager()) {
                        completionCallback.invoke(true, folderUri)
                    } else {
                        // ask the user to grant write access to these media items
                        val collection = MediaStore.createWriteRequest(activity.contentResolver, intentList)
                        // In this branch the callback is not invoked here; the outcome of the
                        // system write-request dialog returns to the activity's result handling
                        // under request code 1012.
                        activity.startIntentSenderForResult(collection.intentSender, 1012, null, 0, 0, 0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Any Exception from the checks or from building and launching the request
                    // reports false, with the same folder URI.
                    completionCallback.invoke(false, folderUri)
                }
            }
            4 -> {
                val activity = d as BaseStorageAccessActivity
                @Suppress("UNCHECKED_CAST")
                val permissions = e as ArrayList<OptionItem>
                val folders = b as OptionItem
                // The wrapped callback receives the dialog's Boolean result through the Function1
                // adapter passed below.
                val completionCallback = DispatchLambda(c as com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.w_2, 10)
                PermissionDialogHelper(activity, permissions, folders, object : Function1<Boolean, Unit> { override fun invoke(p1: Boolean) { completionCallback(p1) } }).showDialog() }
            else -> { val activity = d as ViewPagerActivity
                val medium = e as Medium?
                if (medium != null) {
                    // This string resource is the fallback folder name, used when the map has no
                    // entry for the medium's id.
                    var folderName: String? = activity.getString(2131886442)
                    @Suppress("UNCHECKED_CAST")
                    val folderNames = b as HashMap<Long?, String?>
                    if (folderNames.containsKey(medium.id)) folderName = folderNames[medium.id]
                    // folderName is asserted non-null, so a null value stored in the map for this
                    // id throws NullPointerException here.
                    val folder = AppDatabases.getDirectoryDao(App.Companion.getInstance()).findRecord(folderName!!)
                    // A folder already recorded under this name is reused. Otherwise a new one is
                    // inserted with the current time as its modified stamp, and the id returned by
                    // the insert is taken.
                    if (folder != null) {
                        medium.folderId = folder.id
                    } else {
                        val newFolder = PrivateFolder()
                        newFolder.modified = System.currentTimeMillis()
                        newFolder.name = folderName
                        medium.folderId = MediaRepository.insertFolder(newFolder)
                    }
                    // deletedTS is reset to 0 before the medium is saved.
                    medium.deletedTS = 0L
                    // The id's entry is dropped, so the map persisted below no longer holds this
                    // medium.
                    if (folderNames.containsKey(medium.id)) folderNames.remove(medium.id)
                    MediaRepository.saveMedium(medium)
                    PrivateFolderManager.persistFolderNamesInBackground(folderNames as HashMap<Long, String>)
                }
                (c as MaintenanceTask).run() }
        }
    }
}
