/*
 * Handles clicks on two debug screens, chosen by kind, by casting the untyped constructor
 * arguments, so a wrong argument type throws ClassCastException. Kind 0 saves the number typed
 * into editText3 as the "debugIntervalTime" long preference and reports the result in a toast. Any
 * other kind flips a CheckState, updates the holder's check view and hides the warning text.
 */
package gallery.hidepictures.photovault.lockgallery.debug

import android.view.View
import androidx.appcompat.app.FeedbackView
import check.CheckState
import gallery.hidepictures.photovault.lockgallery.databinding.FragmentAdDebugBinding
import settings.DebugSettingsHolder
import warning.WarningController

class DebugClickListener2(
    val owner: Any,
    val kind: Int,
    val state: Any,
    val holder: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val b1 = owner as DebugSettingsHolder
                val c = state as FragmentAdDebugBinding
                val d = holder as DebugAdFragment
                try {
                    // Blank, non-numeric or out-of-range text throws NumberFormatException, which
                    // is caught below, so nothing is saved and the error toast shows.
                    val time=  c.editText3.text.toString().toLong()
                    b1.prefs.edit().putLong(
                        "debugIntervalTime",
                        time
                    ).apply()
                    d.showToast("设置成功")
                } catch (e: Exception) {
                    d.showToast("请输入正确的数字")
                }
            }

            else -> {
                val c = owner as CheckState
                var b = c.checked
                b = !b
                c.checked = b
                val b2 = c.checked
                val controller = state as WarningController
                controller.updateCheck(
                    (holder as WarningController.WarningHolder).checkView,
                    b2
                )
                // Without a result holder, nothing is hidden.
                controller.resultHolder?.let {
                    (it.value as FeedbackView).warningTV.visibility = View.GONE
                }
            }
        }
    }
}
