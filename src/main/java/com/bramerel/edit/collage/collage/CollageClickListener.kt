/*
 * Handles three different clicks in one View.OnClickListener, chosen by kind. In each branch,
 * target, payload and payload2 are cast to a different type, so a listener built with the wrong
 * types for its kind throws ClassCastException on click. Kind 0 moves the layout selection in a
 * CollageFragment list and publishes it to the activity's CollageViewModel. Kind 1 checks and
 * applies a rename from RenameItemDialog. Any other kind confirms a CallbackDialog.
 */
package com.bramerel.edit.collage.collage

import app.list.ItemAdapter as BindingAdapter
import analytics.UsageTracker
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import extensions.isValidFileName
import extensions.parentPath
import extensions.pathExists
import extensions.trimmedText
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogRenameItemBinding
import gallery.hidepictures.photovault.lockgallery.dialog.RenameItemAction
import gallery.hidepictures.photovault.lockgallery.dialog.RenameItemDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.CallbackDialog
import app.helpers.VersionUtils
import app.events.ErrorLogger
import java.io.File
import kotlin.jvm.internal.Ref

class CollageClickListener(
    val target: Any,
    val kind: Int,
    val payload: Any,
    val payload2: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val fragment = target as CollageFragment
                // Kept before it is overwritten, so the row that was selected can be redrawn as
                // unselected.
                val previousSelectedPosition = fragment.selectedIndex
                fragment.selectedIndex = (payload as BindingAdapter.AdapterBinding).modelPosition
                (payload2 as BindingAdapter).notifyItemChanged(previousSelectedPosition)
                payload2.notifyItemChanged(fragment.selectedIndex)
                // The provider is keyed to the activity, so other fragments of the same activity
                // read this index from the same CollageViewModel instance.
                ViewModelProvider(fragment.requireActivity()).get(CollageViewModel::class.java)._layoutIndex.value =
                    fragment.selectedIndex
            }

            1 -> {
                UsageTracker.trackDailyUsage()
                val dialog = target as RenameItemDialog
                dialog.onResult?.invoke(true)
                val dialogRenameItemBinding = payload2 as DialogRenameItemBinding
                val newNameEdit = dialogRenameItemBinding.clearInput
                val name = newNameEdit.trimmedText
                val extension = dialogRenameItemBinding.inputText.trimmedText
                // Checks run in the order empty, invalid, taken. Each one shows its message in
                // titleText and returns, which leaves the dialog open for another try.
                if (name.isEmpty()) {
                    dialogRenameItemBinding.titleText.setText(R.string.empty_name)
                    dialogRenameItemBinding.titleText.visibility = View.VISIBLE
                    return
                }

                if (!name.isValidFileName()) {
                    dialogRenameItemBinding.titleText.setText(R.string.invalid_name)
                    dialogRenameItemBinding.titleText.visibility = View.VISIBLE
                    return
                }

                // For example, name photo and extension jpg give photo.jpg, while an empty
                // extension leaves just photo, with no dot.
                val fileName = if (extension.isEmpty()) name else name + "." + extension
                val newSrcPath = dialog.path.parentPath() + "/" + fileName
                val activity = dialog.activity
                // Sets the base folder for the second existence check: the recycle_bin folder
                // under the app's external files dir when VersionUtils.isAndroidR() is true, and
                // the app's internal files dir otherwise.
                var externalPath =
                    File(activity.getExternalFilesDir(null), "recycle_bin").absolutePath
                if (!VersionUtils.isAndroidR()) {
                    externalPath = activity.filesDir.absolutePath
                }
                // File(externalPath, newSrcPath) nests the whole new path under that base, so
                // /x/photo.jpg is also looked up as <base>/x/photo.jpg. A hit in either place
                // counts as taken.
                if (activity.pathExists(newSrcPath, null) ||
                    activity.pathExists(
                        File(
                            externalPath,
                            newSrcPath
                        ).absolutePath, null
                    )
                ) {
                    dialogRenameItemBinding.titleText.setText(R.string.name_taken)
                    dialogRenameItemBinding.titleText.visibility = View.VISIBLE
                    return
                }

                // Reached only once every check has passed.
                val dialog2 = payload as androidx.appcompat.app.AlertDialog
                val window = dialog2.window
                if (window != null) {
                    // Hide the soft keyboard before the dialog goes away
                    WindowInsetsControllerCompat(window, newNameEdit).hide(WindowInsetsCompat.Type.ime())
                }
                dialog2.dismiss()
                // The rename itself is handed to ErrorLogger.execute as a RenameItemAction built
                // from the dialog and the new path.
                ErrorLogger.execute(RenameItemAction(dialog, newSrcPath))
            }

            else -> {
                // On confirm, this runs the dialog's callback with true, marks the passed-in
                // BooleanRef, then dismisses the BaseDialog given as payload2.
                val d = target as CallbackDialog
                d.callback.invoke(true)
                val ref = payload as Ref.BooleanRef
                ref.element = true
                val dialog = payload2 as BaseDialog
                dialog.dismiss()
            }
        }
    }
}
