/*
 * Builds and shows a dialog for editing a title and a subtitle, pre-filled with the given values.
 * The constructor does all the work. It inflates the binding, attaches watchers that hide the
 * error label on any edit, and wires the show, dismiss and button listeners. It then hands the
 * created dialog to showThemedDialog. The binding and the dialog are passed to those listeners, so
 * every later action works on the same views and the same dialog instance.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.editor.callbacks.DispatchingClickListener
import app.intent.ActivityHelper
import gallery.hidepictures.photovault.lockgallery.biz.list.BindingProvider
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showThemedDialog
import gallery.hidepictures.photovault.lockgallery.biz.main.RenameDialogClickListener
import gallery.hidepictures.photovault.lockgallery.biz.story.DismissListener
import gallery.hidepictures.photovault.lockgallery.biz.story.PlayerConditionAction
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryTitleUpdateAction
import gallery.hidepictures.photovault.lockgallery.dialog.KeyboardOnShowListener
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogRenameStoryBinding
import np.NPFog
import com.bramerel.edit.PageType
class DialogResultHolder(
    val activity: Activity,
    initialSubtitle: String,
    initialTitle: String,
    val page: PageType,
    val listener: PlayerConditionAction,
    val handler: StoryTitleUpdateAction
) {

    init {
        val inflater = activity.layoutInflater
        val binding = DialogRenameStoryBinding.inflate(inflater)

        binding.bottomButtons.apply {
            firstButton.text = activity.resources.getString(NPFog.d(2126239934))
            secondButton.text = activity.resources.getString(NPFog.d(2126240933))
        }

        // callbacks is the same binding object under another name. Both watchers and the show
        // listener work on its views.
        val callbacks = binding
        binding.subtitleInput.let {
            it.setText(initialSubtitle)
            it.addTextChangedListener(
                ErrorClearingWatcher(callbacks)
            )
        }

        binding.titleInput.let {
            it.setText(initialTitle)
            it.addTextChangedListener(
                SwitchableTextWatcher(callbacks, 0)
            )
        }

        // The second argument is the builder's theme resource id. All listeners below are attached
        // to this created dialog before showThemedDialog displays it.
        val builder = AlertDialog.Builder(activity, 2131952018)
        val dialog = builder.create()
        dialog.setOnShowListener(
            KeyboardOnShowListener(callbacks, 1)
        )
        dialog.setOnDismissListener(
            DismissListener(this, 1)
        )

        binding.bottomButtons.firstButton.setOnClickListener(
            DispatchingClickListener(dialog, 7)
        )

        // Receives this holder, the dialog and the binding, unlike the first button, whose
        // listener gets only the dialog.
        binding.bottomButtons.secondButton.setOnClickListener(
            RenameDialogClickListener(this, 2, dialog, binding)
        )

        val rootView = binding.root
        val titleRes = activity.getString(NPFog.d(2126240912))
        // BindingProvider kind 3 shows the keyboard on the subtitle and sizes the dialog.
        activity.showThemedDialog(
            mainView = rootView, dialogBuilder = dialog, titleText = titleRes,
            setupDialog = { BindingProvider(dialog, binding, dialog, this, 3).invoke() }
        )
    }
}
