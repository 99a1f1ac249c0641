/*
 * Builds and shows the create-folder dialog during construction. It fills the name field with
 * defaultName and hides any shown error as soon as the text changes. When the accent flag is set,
 * it restyles the first button and the input. It also wires both buttons: the first gets a
 * ClickHandler2, and the second gets a CreateFolderClickListener that checks the name against
 * lockFolderInfos and then calls onConfirm. All of these share one lazy binding, so the text
 * watcher, the show listener, the queued action and both click listeners work on the same view
 * instance.
 */
package gallery.hidepictures.photovault.lockgallery.dialog

import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity

import app.dispatch6.ClickHandler2

import app.factory.ProviderSwitch

import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogCreateNewFolderBinding

import model.ListEntry

import app.dispatch7.QueueActionTask

import app.intent.ActivityHelper
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showThemedDialog

class CreateFolderDialog(
    val activity: FragmentActivity,
    val lockFolderInfos: ArrayList<ListEntry>,
    defaultName: String,
    showAccentActions: Boolean,
    onConfirm: (String) -> Unit
) {
    init {
        // The binding is created on the first read of value, which happens on the next line. Every
        // later cast sees that same instance.
        val binding = lazy(ProviderSwitch(this, 23)) as Lazy<Any>
        (binding.value as DialogCreateNewFolderBinding).folderNameInput.setText(defaultName)
        (binding.value as DialogCreateNewFolderBinding).folderNameInput.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Setting INVISIBLE rather than GONE keeps the error row's space reserved while
                // the user types.
                if ((binding.value as DialogCreateNewFolderBinding).textView.visibility == View.VISIBLE) {
                    (binding.value as DialogCreateNewFolderBinding).textView.visibility = View.INVISIBLE
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        if (showAccentActions) {
            (binding.value as DialogCreateNewFolderBinding).bottomButtons.firstButton.setBackgroundResource(R.drawable.accent_bg_dialog_action_button)
            (binding.value as DialogCreateNewFolderBinding).bottomButtons.firstButton.setTextColor(
                activity.resources.getColor(
                    R.color.text_color_dark
                )
            )
            (binding.value as DialogCreateNewFolderBinding).folderNameInput.setTextColor(
                activity.resources.getColor(
                    R.color.text_color_dark
                )
            )
        }
        // The theme follows showAccentActions, the same flag that restyles the first button and
        // the input text.
        val themeResId = if (showAccentActions) 2131952029 else 2131952030
        val alertDialog: AlertDialog = AlertDialog.Builder(activity, themeResId).create()
        // When the dialog shows, the name field gets focus, its whole text is selected and the
        // keyboard is requested, so typing replaces the default name.
        alertDialog.setOnShowListener(FolderNameFocusListener(binding))
        activity.showThemedDialog(
            (binding.value as DialogCreateNewFolderBinding).root,
            alertDialog,
            R.string.create_folder,
            "",
            { QueueActionTask(5,  alertDialog, binding).invoke() }
        )
        (binding.value as DialogCreateNewFolderBinding).bottomButtons.firstButton.setOnClickListener(ClickHandler2(alertDialog,  10))
        (binding.value as DialogCreateNewFolderBinding).bottomButtons.secondButton.setOnClickListener(
            CreateFolderClickListener(this, onConfirm, alertDialog, binding)
        )
    }
}
