package gallery.hidepictures.photovault.lockgallery.dialog

import android.content.Context
import android.os.Environment
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.actions.SwitchClickListener
import app.list.ClickDispatcher
import app.util5.FolderFilter
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogSelectStorageBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import java.io.File

/**
 * The "new folder" dialog with a choice of storage: the phone (the new folder goes under the
 * public Pictures folder) or the SD card (under its root). The OK button (wired by
 * [CreateFolderDialogSetup]) checks the name and builds the path, then calls [createFolder]; the
 * answer goes to [callback] as the folder's path and whether it was newly made (false when a
 * folder of that name was there already). The dialog closes itself when the screen is destroyed.
 */
class CreateNewFolderWithSDDialog(
    @JvmField val activity: BaseSimpleActivity,
    @JvmField val promptRecycleBin: Boolean,
    @JvmField val fromType: Int,
    @JvmField val directories: List<String>,
    @JvmField val callback: (String, Boolean) -> Unit,
) : DefaultLifecycleObserver {

    enum class StorageType { PHONE, SD_CARD }

    /** Where the dialog was opened from, passed in as [value]. */
    enum class CreateFolderFromType(val value: Int) {
        HOME(0),
        ORGANIZE(1),
    }

    companion object {
        /** Whether a removable card is there and mounted. */
        @JvmStatic
        fun isSdCardAvailable(context: Context): Boolean {
            val dirs = ContextCompat.getExternalFilesDirs(context, null)
            if (dirs.size < 2) return false
            return dirs.drop(1).any { dir ->
                dir != null && Environment.getExternalStorageState(dir) == Environment.MEDIA_MOUNTED
            }
        }

        /** Whether a mounted card can take a new folder (directly or through a granted tree). */
        @JvmStatic
        fun isSdCardWritable(context: Context): Boolean {
            if (!isSdCardAvailable(context)) return false
            val root = FolderFilter.getDefaultSdCardPath(context)
            if (root.isEmpty()) return false
            return File(root).canWrite() || FolderFilter.needsAccess(context, root)
        }
    }

    @JvmField
    val lifecycleOwner: LifecycleOwner = activity

    /** The views; cleared when the dialog is dismissed, so late answers find null. */
    @JvmField
    var binding: DialogSelectStorageBinding? = DialogSelectStorageBinding.inflate(activity.layoutInflater)

    @JvmField
    var dialog: AlertDialog? = null

    @JvmField
    var storageType: StorageType = StorageType.PHONE

    /** The name typed so far, trimmed. */
    val enteredName: String
        get() = binding?.searchEditText?.text?.toString()?.trim().orEmpty()

    /** The new folder's path below the chosen storage root ("/" + name). */
    val folderName: String
        get() = File.separator + enteredName

    init {
        val views = binding!!
        // Phone storage is the default; the SD card option shows only when a card is there.
        views.firstOptionLayout.isSelected = true
        views.secondOptionLayout.isSelected = false
        views.secondOptionLayout.visibility =
            if (FolderFilter.hasSdCard(activity)) View.VISIBLE else View.GONE
        views.firstOptionLayout.setOnClickListener(ClickDispatcher(4, views, this))
        views.secondOptionLayout.setOnClickListener(SwitchClickListener(3, views, this))

        val alert = AlertDialog.Builder(activity).setView(views.root).create()
        dialog = alert
        alert.setOnShowListener(CreateFolderShowListener(this))
        alert.setOnDismissListener(DialogDismissListener(this, 0))
        activity.lifecycle.addObserver(this)
        if (!activity.isFinishing && !activity.isDestroyed) {
            alert.show()
            // OK and cancel, once the dialog's views exist.
            CreateFolderDialogSetup(alert, this).invoke()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        dialog?.dismiss()
        dialog = null
    }

    /**
     * Makes the folder at [path] (its last segment is [name]). A folder that is there already is
     * handed back as not new; a path on the SD card that needs the document-tree grant asks for
     * it first and finishes in [SdFolderCreateCallback].
     */
    fun createFolder(path: String, name: String, alertDialog: AlertDialog) {
        val file = File(path)
        if (file.isDirectory || directories.any { it.equals(path, ignoreCase = true) }) {
            finishCreate(alertDialog, path, false)
            return
        }
        try {
            if (FolderFilter.needsAccess(activity, path)) {
                val onAnswer = SdFolderCreateCallback(this, path, alertDialog)
                activity.requestPathAccess(path) { granted, uri -> onAnswer.invoke(granted, uri) }
                return
            }
            if (file.mkdirs() || file.isDirectory) {
                finishCreate(alertDialog, path, true)
            } else {
                showError(if (name.isEmpty()) R.string.filename_cannot_be_empty else R.string.folder_used_have_not_permission)
            }
        } catch (e: SecurityException) {
            showError(R.string.folder_used_have_not_permission)
        }
    }

    /** The end of the SD card path, once the folder was made through the granted tree. */

    fun finishCreate(alertDialog: AlertDialog, path: String, isNew: Boolean) {
        callback(path, isNew)
        alertDialog.dismiss()
    }

    private fun showError(messageId: Int) {
        binding?.firstOptionText?.let {
            it.setText(messageId)
            it.visibility = View.VISIBLE
        }
    }
}
