/*
 * Confirms one of three fragment actions when a view is clicked, chosen by the type code. Type 0
 * resets NewEmailFragment's first step. Type 1 asks before deleting the selected private folders.
 * Any other code moves focus to the answer field of SetSecurityQuestionFragment. The target's
 * class must match the code, or the cast throws. No branch returns a value; each one acts only on
 * the fragment's current state.
 */
package gallery.hidepictures.photovault.lockgallery.ui.fragments2

import gallery.hidepictures.photovault.lockgallery.zl.fragments.PrivateListFragment
import android.view.View
import base.BaseFragment
import app.dispatch.ActionTask
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteConfirmDialog
import gallery.hidepictures.photovault.lockgallery.ui.dialogs.DeleteWithRememberDialog2
import app.deferred.MediaDatabase
import np.NPFog

class ConfirmClickListener(private val target: BaseFragment, private val type: Int) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val fragment = target as NewEmailFragment
                // Only step 0 is handled, and it sets up that step again: action bar, header and
                // button label. On any other step the click does nothing.
                if (fragment.step == 0) {
                    fragment.setActionBarMode(fragment.step)
                    fragment.updateHeaderText(first = true)
                    fragment.binding!!.button.setText(R.string.set)
                    fragment.binding!!.setButton.resetAnimation()
                }
            }

            1 -> {
                val fragment = target as PrivateListFragment
                // With nothing selected there is nothing to delete, so no dialog is built.
                if (!fragment.selectedIds.isEmpty()) {
                    // Skips a fragment that is no longer alive or no longer attached, since both
                    // dialogs need a live activity.
                    if (fragment.isAlive() && fragment.activity != null) {
                        val activity = fragment.activity
                        // Both dialog classes take a SimpleActivity; any other host activity gets
                        // no prompt.
                        if (activity is SimpleActivity) {
                            // The recycle bin setting picks the plain confirm dialog (bin on) or
                            // DeleteWithRememberDialog2 (bin off); both confirm into ActionTask
                            // kind 27, which deletes the selected folders.
                            if (MediaDatabase.getInstance(fragment.requireContext()).isUseRecycleBin()) {
                                val hiddenPath = fragment.getString(R.string.hidden_folder)
                                // The Boolean the dialog passes in is ignored, so the delete task
                                // runs whenever this callback fires.
                                val iActionCallBackListener: (Boolean) -> Unit = { ActionTask(fragment, 27)() }
                                DeleteConfirmDialog(
                                    activity,
                                    true,
                                    hiddenPath,
                                    false,
                                    false,
                                    iActionCallBackListener
                                )
                            } else {
                                // The title and description resource ids are resolved at run time
                                // through NPFog.d rather than through R constants.
                                val title = activity.resources.getString(NPFog.d(2126240095))
                                val desc = activity.resources.getString(NPFog.d(2126241129))
                                val callBack = ActionTask(fragment, 27)
                                // onCancel is empty, so cancelling leaves the selection and the
                                // folders untouched.
                                DeleteWithRememberDialog2(
                                    activity as SimpleActivity,
                                    title,
                                    desc,
                                    R.string.delete,
                                    true, true,
                                    hasTitle = false,
                                    hasTip = false,
                                    onCancel = {}, onConfirm = { callBack() }
                                )
                            }
                        }
                    }
                }
            }

            else -> {
                val fragment = target as SetSecurityQuestionFragment
                val binding0 = fragment.binding!!
                // QuestionItemClickListener clears canTouch when the custom (last) question is
                // picked. In that state the click sends focus and the keyboard to the answer
                // field; in preset mode it does nothing.
                if (!binding0.questionEdit.canTouch) {
                    val binding = fragment.binding!!
                    SetSecurityQuestionFragment.focusAndShowKeyboard(binding.answerEdit)
                }
            }
        }
    }

}
