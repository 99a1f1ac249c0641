package app.listeners

import android.view.View
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.SetSecurityQuestionFragment

/**
 * Click listener whose action is chosen by [kind]; [target] is the screen it acts on.
 *
 * kind 16, [SetSecurityQuestionFragment]: a tap on the chosen preset question opens the list of
 * questions to pick another (moved clear of the keyboard first when it would be covered).
 */
class ChangeTypeClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            16 -> (target as SetSecurityQuestionFragment).adjustPopupForKeyboard()
            else -> throw IllegalStateException("ChangeTypeClickListener: no behaviour for kind $kind")
        }
    }
}
