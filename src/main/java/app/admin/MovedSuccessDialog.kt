/*
 * Shows a moved-successfully dialog whose message SpanHelper highlights in a fixed color. Its
 * button is handled by ClickHandler2 with this object as target.
 */
package app.admin

import android.app.Activity
import android.graphics.Color
import android.view.View
import app.dispatch6.ClickHandler2
import app.helpers.SpanHelper
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.databinding.DialogMovedSuccessfullyBinding
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.BaseDialog

class MovedSuccessDialog(
    val activity: Activity,
    val cancelable: Boolean,
    val onDone: () -> Unit
) {

    /**
     * Holds the dialog from the latest successful showDialog call. It is null until then and
     * replaced on each later call.
     */
    var dialog: BaseDialog? = null

    /**
     * @return false if dialog was NOT shown
     */
    fun showDialog(): Boolean {
        // Returns false for a destroyed or finishing activity, so the caller knows nothing was
        // shown; dialog keeps its previous value.
        if (activity.isDestroyed || activity.isFinishing) {
            return false
        }

        val binding = DialogMovedSuccessfullyBinding.inflate(activity.layoutInflater)

        val root: View = binding.root
        val newDialog = BaseDialog(activity, root, cancelable)
        dialog = newDialog

        // Apply styled text
        val message = root.context.getString(R.string.moved_string_sucesfully)
        val styled = SpanHelper.highlight(Color.parseColor("#F8931E"), message)
        binding.messageText.text = styled

        binding.button.setOnClickListener(ClickHandler2(target = this, kind = 3))

        dialog?.show()
        return true
    }
}
