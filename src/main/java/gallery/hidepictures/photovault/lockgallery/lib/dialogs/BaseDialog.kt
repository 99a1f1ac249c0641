/*
 * Shows a sort reminder dialog, but only while the host activity is neither finishing nor
 * destroyed, and runs the caller's callback when the user chooses to turn the feature on. All the
 * work happens in the init block: it logs a show event, writes true to the "sort_remind"
 * preference, shows the dialog, then bolds part of the message, mirrors the image for
 * right-to-left layouts and wires both buttons. A local flag is shared by the turn-on listener and
 * the dismiss listener, so the close event is sent only when the dialog is left some other way.
 */
package gallery.hidepictures.photovault.lockgallery.lib.dialogs

import android.app.Activity
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import app.analytics.simpleEvent
import app.dispatch3.AppUtils
import app.intent.PreferenceUtils
import gallery.hidepictures.photovault.lockgallery.App
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.lib.R

class BaseDialog(activity: Activity, callback: () -> Unit) : BaseDialog2(activity,
    R.layout.dialog_sort_remind, false) {
    init {
        // If the activity is finishing or destroyed, nothing is logged, stored or shown.
        if (!activity.isFinishing && !activity.isDestroyed) {
            App.getInstance()
            simpleEvent(App.getInstance(), "sort", "action", "sort_remind_show")
            AppUtils.logMessage("SendGA: sort -> sort_remind_show")
            PreferenceUtils.getConfig(activity).prefs.edit().putBoolean("sort_remind", true).apply()
            show()
            // The click listeners and the dismiss listener all capture this flag; only the turn-on
            // button clears it.
            var show = true
            val textView: TextView = rootView.requireViewById(R.id.tv_sort_remind)
            val remindSortString = context.getString(R.string.sort_remind_sort_lock)
            // Both tags are stripped, so endIndex is taken after "<b>" is removed so that it is
            // measured against the shifted text. For example, "Tap <b>Sort</b> now" gives
            // startIndex 4 and endIndex 8, which colours "Sort". If either tag is missing, the
            // view keeps its layout text.
            if (remindSortString.isNotEmpty() && remindSortString.contains("<b>") && remindSortString.contains("</b>")) {
                val startIndex = remindSortString.indexOf("<b>")
                val highlightString1 = remindSortString.replace("<b>", "")
                val endIndex = highlightString1.indexOf("</b>")
                val highlightString2 = highlightString1.replace("</b>", "")
                val builder = SpannableString(highlightString2)
                if (startIndex != -1 && endIndex != -1) {
                    builder.setSpan(ForegroundColorSpan(context.resources.getColor(R.color.base_black_88)),
                        startIndex,
                        endIndex,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    textView.setText(builder)
                }
            }
            // In right-to-left locales the image is flipped horizontally, and the else branch
            // resets the scale so that the orientation is always set explicitly.
            val isRtl = LanguageUtils.isRtl(activity)
            if (isRtl) {
                val ivSortRemind: ImageView = rootView.requireViewById(R.id.iv_sort_remind)
                ivSortRemind.scaleX = -1f
            } else {
                val ivSortRemind: ImageView = rootView.requireViewById(R.id.iv_sort_remind)
                ivSortRemind.scaleX = 1f
            }
            // Cancel logs the guide event, and its dismiss() then also sends the close event,
            // because the flag is still true.
            val tvClose = rootView.requireViewById<TextView>(R.id.tv_cancel)
            tvClose.setOnClickListener {
                AppUtils.logMessage("SendGA: sort -> sort_remind_guide")
                simpleEvent(App.getInstance(), "sort", "action", "sort_remind_guide")
                dismiss()
            }
            val tvTurnOnNow = rootView.requireViewById<TextView>(R.id.tv_turn_on_now)
            tvTurnOnNow.setOnClickListener {
                AppUtils.logMessage("SendGA: sort -> sort_remind_turnon_click")
                simpleEvent(App.getInstance(), "sort", "action", "sort_remind_turnon_click")
                // the close event is only sent when the dialog is left without turning the feature on
                show = false
                callback()
                dismiss()
            }
            // This listener runs on every dismissal, including back presses and both buttons.
            setOnDismissListener {
                if (show) {
                    AppUtils.logMessage("SendGA: sort -> sort_remind_close")
                    simpleEvent(App.getInstance(), "sort", "action", "sort_remind_close")
                }
            }
        }
    }
}
