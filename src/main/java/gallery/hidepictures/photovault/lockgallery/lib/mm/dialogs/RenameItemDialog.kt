/*
 * Shows a dialog for renaming one file or folder, with the name split into an editable base and a
 * separate extension field, and runs the rename through nested callable classes. RenameAction
 * raises AppState.isRenaming, notifies renameStart and asks the activity to rename. RenameCallback
 * reports the outcome through resultCallback, and on success hands RenameCompleteAction to
 * TaskLauncher. That action maps old paths to new ones for the activity and triggers media
 * rescans. isRenaming is cleared in the callback whether the rename succeeded or failed.
 */
package gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs

import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.biz.viewholder.DismissClickListener
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogRenameItemBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.ActivityUtils
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.applyTextStyle
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getFileUri
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getFilenameFromPath
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getHumanizedPath
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getParentPath
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.isDirectory
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.renameFile
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.rescanPaths
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.scanMode
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.scannedCount
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.setDialogWidth
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showKeyboard
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showTitledDialog
import java.io.File
import runner.ScanRunnable
import state.AppState
import tasks.TaskLauncher

@Suppress("unused")
class RenameItemDialog(val activity: BaseSimpleActivity, val path: String, private val paths: ArrayList<String>,
                       lightTheme: Boolean, private val callback: ((Boolean) -> Unit)?, private val renameStart:()->Unit,
                       private val resultCallback: (success: Boolean, newfilepath : String) -> Unit
    ) {
    /**
     * Short form: non-light theme and no Boolean callback.
     */
    constructor(activity: BaseSimpleActivity, path: String, paths: ArrayList<String>,
                renameStart:()->Unit, resultCallback: (success: Boolean, newfilepath : String) -> Unit)
            : this(activity, path, paths, false, null, renameStart, resultCallback)

    init {
        val pathToRename = path.getFilenameFromPath()
        val dotAt = pathToRename.lastIndexOf(".")

        val isDirectory = activity.isDirectory(path)

        val viewBinding = DialogRenameItemBinding.inflate(activity.layoutInflater)
        val nameStr = pathToRename
        var nameStrToRender = nameStr
        // Splits at the last dot only for files whose dot is not the first character: "a.tar.gz"
        // gives base "a.tar" and extension "gz", while ".nomedia" or a folder keeps the whole name
        // and an empty extension.
        val extensionStr = if (dotAt > 0 && !isDirectory) {
            nameStrToRender = nameStr.substring(0, dotAt)
            nameStr.substring(dotAt + 1)
        } else { "" }

        val name = viewBinding.renameItemName
        val radioGroup = viewBinding.dialogButtons

        if (lightTheme) {
            name.setBackgroundResource(R.drawable.shape_c80151623_c26)
            name.setTextColor(activity.resources.getColor(R.color.white))
            radioGroup.closeButton.setBackgroundResource(R.drawable.ripple_c807a89a4_c46)
            val color = activity.resources.getColor(R.color.white)
            radioGroup.closeButton.setTextColor(color)
        }

        radioGroup.closeButton.text = activity.resources.getString(R.string.cancel)
        val applyBtnLabel = activity.resources.getString(2131887202)
        radioGroup.applyButton.text = applyBtnLabel
        val anim = viewBinding.renameItemExtension
        // The extension field is filled only when the name was actually split, matching the
        // condition above.
        if (dotAt > 0 && !isDirectory) {
            anim.setText(extensionStr)
        }
        anim.applyTextStyle()
        name.setText(nameStrToRender)

        name.addTextChangedListener(RenameNameErrorWatcher(viewBinding))

        // Trims any trailing slashes and appends exactly one, so "/x//" and "/x" both display as
        // "/x/".
        val humanizedPath =
            activity.getHumanizedPath(path.getParentPath()).trimEnd(
                '/'
            ) + "/"
        viewBinding.renameItemPath.text = humanizedPath

        val style = if (lightTheme) R.style.MyLightAlertStyle2 else R.style.MyLightAlertStyle3
        val dialog = AlertDialog.Builder(activity, style).create()
        dialog.setOnShowListener(RenameShowListener(viewBinding))
        radioGroup.closeButton.setOnClickListener(DismissClickListener(1, this, dialog))
        radioGroup.applyButton.setOnClickListener(RenameClickListener(this, dialog, viewBinding))

        val identity = viewBinding.root
        val displayTitle = activity.getString(if (isDirectory) R.string.rename_folder else R.string.rename_file)
        // The title depends on whether the path is a directory. Once shown, the width is set to
        // the screen width minus 20dp in pixels, e.g. 1080px at density 3 gives 1080 - 60 = 1020.
        showTitledDialog(activity, identity, dialog, 0, displayTitle, lightTheme) {
            dialog.showKeyboard(name)
            dialog.setDialogWidth(dialog.context.resources.displayMetrics.widthPixels - (20 * activity.resources.displayMetrics.density).toInt())
        }
    }

    /**
     * Same error-clearing rule as the folder dialog: any edit hides a visible error but keeps its
     * space.
     */
    class RenameNameErrorWatcher(private val binding: DialogRenameItemBinding) : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            if (binding.errorMsg.visibility == View.VISIBLE) {
                binding.errorMsg.visibility = View.INVISIBLE
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }



    class RenameAction(val dialog: RenameItemDialog, val newPath: String) : () -> Unit {
        override fun invoke() {
            // Set before the rename starts; RenameCallback clears it after success or failure.
            AppState.isRenaming = true
            // renameStart runs before renameFile, so the caller is notified even if the rename
            // then fails.
            dialog.renameStart()
            dialog.activity.renameFile(dialog.path, newPath,  dialog.paths,
                RenameCallback(newPath, dialog)
            )
        }
    }

    /**
     * Receives the rename result; the uri is used only to decide whether to show an error toast.
     */
    class RenameCallback(val newPath: String, val dialog: RenameItemDialog) : (Boolean, Uri?) -> Unit {
        override fun invoke(success: Boolean, uri: Uri?) {
            if (success) {
                // resultCallback fires before the follow-up work is launched, so callers see
                // success before paths are remapped or rescanned.
                dialog.resultCallback(true, newPath)
                TaskLauncher.launch(RenameCompleteAction(newPath, dialog))
            } else {
                dialog.resultCallback(false, "")
                if (!dialog.activity.isDestroyed && !dialog.activity.isFinishing) {
                    // A failure shows a toast only when a uri came back and the activity is alive;
                    // a failure with a null uri only reports false and an empty path.
                    if (uri != null) ActivityUtils.showErrorToast(dialog.activity, R.string.unknown_error_occurred, centered = true)
                }
            }
            // Cleared on both branches, so isRenaming never stays set after a result arrives.
            AppState.isRenaming = false
        }
    }

    class RenameCompleteAction(val newPath: String, val dialog: RenameItemDialog)
        : () -> Unit {
        override fun invoke() {
            val oldToNewPath = HashMap<String, String>()
            // For a directory, each entry of paths is treated as a child name: path "/a/old",
            // newPath "/a/new" and entry "x.jpg" map "/a/old/x.jpg" to "/a/new/x.jpg". The folder
            // itself is not added to the map.
            if (File(newPath).isDirectory) {
                dialog.paths.forEach {
                    val oldPath = "${dialog.path}${File.separator}$it"
                    // The template still reads the outer newPath, because the local name only
                    // takes effect after its own initializer.
                    val newPath = "$newPath${File.separator}$it"
                    oldToNewPath[oldPath] = newPath
                }
            } else {
                oldToNewPath[dialog.path] = newPath
            }
            dialog.activity.onPathsRenamed(oldToNewPath)
            // The uri is taken from the old path, which is passed to the scan thread along with
            // the new one.
            val uriPath = dialog.activity.getFileUri(dialog.path)
            // The extra scan thread starts only when scanMode is not 5 and scannedCount exceeds
            // 500.
            if (scanMode != 5 && scannedCount > 500) {
                Thread(ScanRunnable(12, newPath, uriPath)).start()
            }
            // The new path is always rescanned, whether or not the scan thread started.
            dialog.activity.applicationContext.rescanPaths(arrayListOf(newPath), null)
        }
    }
}
