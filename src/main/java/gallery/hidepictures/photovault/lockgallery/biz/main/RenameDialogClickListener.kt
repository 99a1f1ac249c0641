/*
 * Handles three clicks picked by type. Type 0 opens the toolbar title's popup list, whose item
 * clicks report span counts through SpanCountListener and the shared IntRef. Type 1 validates a
 * file name typed in the rename item dialog, rejects names already taken on disk or in the recycle
 * bin, and then starts the rename. Other types validate a story tag and name and pass them to the
 * holder's handler. Both rename paths show errors in the dialog and keep it open, and they dismiss
 * it only after hiding the keyboard.
 */
package gallery.hidepictures.photovault.lockgallery.biz.main

import app.ui.adapters.MeasuredLanguageAdapter
import android.content.res.Resources
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ListPopupWindow
import androidx.appcompat.app.AlertDialog
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import app.events.Analytics
import app.events.ErrorLogger
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.ActivityMainBinding
import gallery.hidepictures.photovault.lockgallery.databinding.DialogRenameItemBinding
import gallery.hidepictures.photovault.lockgallery.dialog.RenameItemAction
import gallery.hidepictures.photovault.lockgallery.dialog.RenameItemDialog
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogRenameStoryBinding
import gallery.hidepictures.photovault.lockgallery.lib.dialogs.DialogResultHolder
import app.util3.SdkChecks
import app.email.HomeTypeItemClickListener
import app.email.PopupDismissListener
import app.player.PlayerBundleHelper
import app.intent.getParentPath
import app.util5.FolderFilter
import utils.isValidFileName
import utils.textOf
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * Click listener shared by the main title popup (type 0), the rename item dialog (type 1)
 * and the rename story dialog (any other type).
 */
class RenameDialogClickListener(
    val target: Any,
    val type: Int,
    val firstArg: Any,
    val secondArg: Any,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                val binding = firstArg as ActivityMainBinding
                val tv = binding.toolbarTitle
                // secondArg is the IntRef holding the current small span count; the popup adapter
                // starts from it, and SpanCountListener writes changes back into it.
                val iconSpanCount = secondArg as Ref.IntRef
                val spanCount = iconSpanCount.element
                val activity = target as MainActivity
                val onSpanChanged = SpanCountListener(activity, iconSpanCount)
                val onDismiss = ZeroArgFunctionBinder(binding, 1)
                val contextThemeWrapper = ContextThemeWrapper(
                    activity,
                    R.style.mainToolbarTitleStyle
                )
                val listPopupWindow =
                    ListPopupWindow(contextThemeWrapper)
                val resources: Resources = activity.resources
                val adapter = MeasuredLanguageAdapter(activity, spanCount)
                listPopupWindow.setVerticalOffset(
                    resources.getDimensionPixelOffset(
                        R.dimen.spinner_vertical_offset
                    )
                )
                listPopupWindow.setModal(true)
                listPopupWindow.setPromptPosition(ListPopupWindow.POSITION_PROMPT_ABOVE)
                // The popup is sized to the adapter's widest item rather than to the anchor title.
                listPopupWindow.setContentWidth(adapter.maxItemWidth)
                listPopupWindow.setAdapter(adapter)
                listPopupWindow.setAnchorView(tv)
                listPopupWindow.setOnDismissListener(PopupDismissListener(onDismiss))
                listPopupWindow.setOnItemClickListener(
                    HomeTypeItemClickListener(
                        tv,
                        adapter,
                        onSpanChanged,
                        listPopupWindow
                    )
                )
                listPopupWindow.show()
                // The left icon is turned 180 degrees on opening; onDismiss, bound to the same
                // binding, runs when the popup closes.
                binding.leftIcon.animate().rotation(180f).start()
            }
            1 -> {
                // A core tool use, counted first on a name dialog's OK (as EditFolderNameClickListener).
                Analytics.trackDailyUsage()
                val dialog = target as RenameItemDialog
                val callback = dialog.onResult
                // The dialog's onResult gets true on every OK click, before validation, so it also
                // fires for names that are then rejected.
                if (callback != null) {
                    callback(true)
                }
                val binding = secondArg as DialogRenameItemBinding
                // clearInput holds the base name and inputText the extension.
                val name = binding.clearInput.textOf()
                val extension = binding.inputText.textOf()

                if (name.isEmpty()) {
                    binding.titleText.setText(R.string.empty_name)
                    binding.titleText.isVisible = true
                } else if (!name.isValidFileName()) {
                    binding.titleText.setText(R.string.invalid_name)
                    binding.titleText.isVisible = true
                } else {
                    // The extension is added after a dot only when present: name trip with
                    // extension jpg gives trip.jpg, while an empty extension leaves trip.
                    val newFileName =
                        if (extension.isEmpty()) name else name + '.' + extension
                    val newPath = dialog.path.getParentPath() + '/' + newFileName

                    val context = dialog.activity
                    // The recycle bin sits under files/recycle_bin from Android 11 on, otherwise
                    // under internal files (the same test as Context.getRootPath).
                    var recycleBinPath = File(context.filesDir, "recycle_bin")
                        .absolutePath
                    if (!SdkChecks.isAndroid11OrLater()) {
                        recycleBinPath = context.filesDir.absolutePath
                    }
                    // newPath is absolute, so File appends it under the recycle bin path: a bin at
                    // /data/files/recycle_bin with path /storage/a/trip.jpg gives
                    // /data/files/recycle_bin/storage/a/trip.jpg. A match in either place blocks
                    // the rename.
                    if (FolderFilter.pathExists(context, newPath, null)
                        || FolderFilter.pathExists(context,
                            File(
                                recycleBinPath,
                                newPath
                            ).absolutePath,
                            null
                        )
                    ) {
                        binding.titleText.setText(R.string.name_taken)
                        binding.titleText.isVisible = true
                        // Returning here keeps the dialog open with the name_taken message.
                        return
                    }

                    // 关键点：先关键盘
                    val editText = binding.clearInput
                    val alertDialog = firstArg as AlertDialog
                    // The IME is hidden through the dialog's own window and clearInput, and only
                    // when the dialog has a window.
                    val dialogWindow = alertDialog.window
                    if (dialogWindow != null) {
                        val controller = WindowInsetsControllerCompat(dialogWindow, editText)
                        controller.hide(WindowInsetsCompat.Type.ime())
                    }
                    alertDialog.dismiss()
                    // The rename itself runs as a RenameItemAction given the dialog and the new
                    // path, handed to ErrorLogger.execute after the dialog is gone.
                    ErrorLogger.execute(RenameItemAction(dialog, newPath))
                }
            }
            else -> {
                val holder: DialogResultHolder = target as DialogResultHolder
                // The holder opens only from the story player (its handler is StoryTitleUpdateAction), so
                // every rename here comes from the story settings, the origin MultiClickListener mode 0 logs.
                run {
                    PlayerBundleHelper.logAndSend("story_setting", "action", "rename_ok")
                }
                val binding = secondArg as DialogRenameStoryBinding
                val tagInput = binding.subtitleInput
                // subtitleInput holds the tag and titleInput the name.
                val newTag = tagInput.textOf()
                val newName = binding.titleInput.textOf()

                // Validate input
                if (newTag.isEmpty()) {
                    binding.label.setText(R.string.empty_name)
                    binding.label.isVisible = true
                } else if (newTag.isValidFileName() && newName.isValidFileName()) {

                    // The handler receives the tag first, then the name, before the keyboard is
                    // hidden and the dialog dismissed.
                    holder.handler.invoke(
                        newTag,
                        newName
                    )

                    // 关键点：先关键盘
                    val editText = binding.subtitleInput
                    val alertDialog = firstArg as AlertDialog
                    val dialogWindow = alertDialog.window
                    if (dialogWindow != null) {
                        val controller = WindowInsetsControllerCompat(dialogWindow, editText)
                        controller.hide(WindowInsetsCompat.Type.ime())
                    }
                    alertDialog.dismiss()
                } else {
                    binding.label.setText(R.string.invalid_name)
                    binding.label.isVisible = true
                }
            }
        }
    }
}
