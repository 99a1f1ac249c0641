package app.listeners

import android.view.View
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.NewCPlanEmailFragment
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.SetSecurityQuestionFragment

/**
 * Click listener whose action is chosen by [kind]; [target] is the screen it acts on.
 *
 * kind 22, [SetSecurityQuestionFragment]: the drop-down arrow beside the question opens the list
 * of preset questions (moved clear of the keyboard first when it would be covered).
 *
 * kind 21, [NewCPlanEmailFragment]: the e-mail step's delayed "skip" finishes the setup without an
 * e-mail, as its menu's "skip" does.
 */
class BackClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            21 -> (target as NewCPlanEmailFragment).finishSetupAndReturn()
            22 -> (target as SetSecurityQuestionFragment).adjustPopupForKeyboard()
            else -> throw IllegalStateException("BackClickListener: no behaviour for kind $kind")
        }
    }
}
