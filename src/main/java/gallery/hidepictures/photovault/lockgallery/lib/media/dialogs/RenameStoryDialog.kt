/*
 * Builds and shows a dialog for editing a story's title and subtitle. Creating an instance wires
 * every listener and shows the dialog at once. The inputs start with name and description, and
 * editing either one hides the error label. Cancel goes to ActionClickListener and OK goes to
 * MultiClickListener with this object and the binding. Dismissal runs onDismissAction through
 * DialogDismissListener kind 0, and on show the subtitle gets focus and the keyboard.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import app.dispatch6.ActionClickListener
import app.factory.SwitchProvider
import app.intent.ActivityHelper
import gallery.hidepictures.photovault.lockgallery.lib.mm.dialogs.RenameStoryDialogClosure6x1
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.showThemedDialog
import gallery.hidepictures.photovault.lockgallery.biz.story.TitleEditListener
import gallery.hidepictures.photovault.lockgallery.lib.R
import gallery.hidepictures.photovault.lockgallery.lib.databinding.DialogRenameStoryBinding

class RenameStoryDialog
    constructor(activity: Activity, description: String, name: String, arrowtarget: PropertyTarget, dismissSwitch: SwitchProvider, title: TitleEditListener) {

    val activity: Activity;
    val story: TitleEditListener;
    // DialogDismissListener reads this and invokes it each time the dialog is dismissed.
    val onDismissAction: SwitchProvider;
    val page: PropertyTarget;

    init {
        this.activity = activity;
        this.story = title;
        this.onDismissAction = dismissSwitch;
        this.page = arrowtarget;

        val binding = DialogRenameStoryBinding.inflate(activity.getLayoutInflater())

        val bottombuttons = binding.bottomButtons;

        val dialog_button1 = bottombuttons.firstButton
        dialog_button1.setText(activity.resources.getString(R.string.cancel))

        val dialog_button2 = bottombuttons.secondButton
        dialog_button2.setText(activity.resources.getString(R.string.ok))

        val sb = binding.subtitleInput;
        // The text is set before the watcher is added, so filling in the starting value does not
        // trigger it.
        sb.setText(description);
        sb.addTextChangedListener(ErrorMessageHider(binding));
        val nb = binding.titleInput;
        nb.setText(name);
        nb.addTextChangedListener(ErrorMessageResetter(binding));

        // create only builds the dialog. It is shown later through showThemedDialog.
        val dialog = AlertDialog.Builder(activity, R.style.RenameMarkDialog).create();

        dialog.setOnShowListener(RenameStoryShowListener(binding));
        // Kind 0 selects the branch that runs onDismissAction.
        dialog.setOnDismissListener(DialogDismissListener(this, 0));

        dialog_button1.setOnClickListener(ActionClickListener(dialog, 9))
        // The button listeners are attached only after the dialog exists, because both hold a
        // reference to it.
        dialog_button2.setOnClickListener(MultiClickListener(this, 0, dialog, binding))


        val root = binding.root;
        val titleId = 0;
        val noteTitle = activity.getString(R.string.add_story_note);
        // With this false, touches outside do not close the dialog, so typed text is not lost by
        // accident.
        val cancelOnTouchOutside = false;
        // showThemedDialog makes the dialog cancel on outside touches; its last step puts this
        // dialog's setting back before focusing the input.
        activity.showThemedDialog(root, dialog, titleId, noteTitle) {
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside)
            RenameStoryDialogClosure6x1(dialog, binding, dialog, this).invoke()
        }


    }




}
