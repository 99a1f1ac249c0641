package app.factory

import android.app.Activity
import android.app.Dialog
import android.view.View
import app.events.Analytics
import app.prefs.PreferenceStore
import com.ga.editor.basecommon.liveeventbus.LiveEventBus

/**
 * No-argument callback whose body is chosen by [kind]; [target] is the object it works on.
 *
 * kind 8: a frame of the crop controller's fit animation was computed: the image view that runs
 * it (an AnimatedBitmapView) is redrawn with the new display matrix.
 * kind 22: "close" was confirmed in the story close dialog of the story home screen: the story
 * feature is switched off and the screen finishes (as PanelLayoutFactory kind 15 does).
 * kind 26: the minimum show time of a progress dialog has passed: the dialog is dismissed.
 */
class SwitchTask(
    private val target: Any?,
    private val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            8 -> (target as View).invalidate()

            22 -> {
                Analytics.logEvent("story_home", "action", "story_close_click_hide")
                // The preference is stored as false before the switch-off event is posted, so
                // listeners that read it on the event already see the new value. The screen
                // finishes last.
                PreferenceStore.put(false, "config_show_story")
                LiveEventBus.get().with("event_story_switch_off").post(true)
                (target as Activity).finish()
            }

            26 -> {
                val dialog = target as Dialog
                // The activity may have gone while the minimum time ran; dismissing a dialog
                // whose window is gone throws, so only a showing dialog is dismissed.
                if (dialog.isShowing) {
                    try {
                        dialog.dismiss()
                    } catch (_: IllegalArgumentException) {
                    }
                }
            }

            else -> throw IllegalStateException("SwitchTask: no behaviour for kind $kind")
        }
    }
}
