/*
 * Builds the slideshow interval dialog and logs a slideshow event each time one is constructed.
 * The text field and the minus and plus buttons share one integer interval, which stays between 1
 * and 10, and the field starts from the "slideshow_interval" preference, with 3 as the default.
 * The AlertDialog is created and styled after the view is wired. Pressing OK writes the parsed
 * value back to that preference, dismisses the dialog and then invokes callback. A local flag
 * shared by the dismiss listener and the OK handler lets this save-and-callback path run at most
 * once.
 */
package gallery.hidepictures.photovault.lockgallery.ss.dialogs

import parsing.NumberParser
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import c4.ApplicationProvider
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.lib.media.activities.BaseSimpleActivity
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.getColoredDrawable
import gallery.hidepictures.photovault.lockgallery.lib.mm.extensions.setupDialogStyle
import gallery.hidepictures.photovault.lockgallery.ss.extensions.getConfig
import kotlinx.android.synthetic.main.zl_dialog_slideshow.view.*
import tracking.EventTracker

class ZlSlideshowDialog(
    val activity: BaseSimpleActivity,
    val callback: (() -> Unit)?
) {
    val view: View
    val dialog: AlertDialog

    init {
        ApplicationProvider.getAppContext()
        EventTracker.logEvent(ApplicationProvider.getAppContext(), "slideshow", "action","slide_show")
        ApplicationProvider.getAppContext()
        view = activity.layoutInflater.inflate(R.layout.zl_dialog_slideshow, null)
        view.apply {
            et_value.setOnClickListener {
                et_value.setSelection(et_value.text?.length ?: 0)
            }
            // The watcher receives this dialog so it can reach activity for colors and pass the
            // dialog on to ResetTextRunnable.
            et_value.addTextChangedListener(IntervalTextWatcher(this, this@ZlSlideshowDialog))
            iv_reduce.setOnClickListener {
                (et_value.text?.let { NumberParser.parseInt(it) } ?: 0).let {
                    // Minus does nothing at 1, so 4 becomes 3 but 1 stays 1, and each setText here
                    // also runs IntervalTextWatcher.
                    if (it - 1 >= 1) {
                        et_value.setText((it - 1).toString())
                    }
                }
            }
            id_add.setOnClickListener {
                (et_value.text?.let { NumberParser.parseInt(it) } ?: 0).let {
                    // Plus stops at 10, the same upper bound the watcher clamps to.
                    if (it + 1 <= 10) {
                        et_value.setText((it + 1).toString())
                    }
                }
            }
            // Tapping the time row focuses the field only when it is not already focused, and puts
            // the cursor at the end.
            ll_time.setOnClickListener {
                if (!et_value.isFocused) {
                    et_value.isFocusableInTouchMode = true
                    et_value.requestFocus()
                    (et_value.text?.length ?: 0).let {
                        et_value.setSelection(it)
                    }
                }
            }
        }
        val config = activity.getConfig()

        // The watcher is already attached, so the stored value also passes its clamp and button
        // tinting.
        view.et_value.setText(
            config.prefs.getInt(
                "slideshow_interval",
                3
            ).toString()
        )
        // Puts the cursor after the loaded value, so a stored 10 gives position 2.
        view.et_value.setSelection(
            config.prefs.getInt(
                "slideshow_interval",
                3
            ).toString().length
        )
        dialog = AlertDialog.Builder(activity).create().apply {
            // The window background and the hidden soft-keyboard mode are applied in onFinish,
            // once the dialog style is set up.
            activity.setupDialogStyle(view, this, onFinish = {
                val drawable = activity.resources.getColoredDrawable(R.drawable.dialog_bg, 0)
                window?.setBackgroundDrawable(drawable)
                window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
            })
        }

        var call = false
        // once the dialog is gone, further clicks on OK are ignored
        dialog.setOnDismissListener {
            call = true
        }

        // Cancel only dismisses, so nothing is saved and callback is not called; the dismiss
        // listener still sets the flag.
        view.btn_cancel.setOnClickListener {
            dialog.dismiss()
        }
        view.btn_ok.setOnClickListener {
            if (call) return@setOnClickListener
            // Set before saving, so a second quick tap on OK cannot save twice or call callback
            // twice.
            call = true
            // Null text falls back to 3, and apply runs before callback, so callback is invoked
            // only after the new value has been handed to the preferences.
            activity.getConfig().prefs.edit().putInt(
                "slideshow_interval",
                view.et_value.text?.let { NumberParser.parseInt(it) } ?: 3
            ).apply()
            dialog.dismiss()
            callback?.invoke()
        }
    }
}
