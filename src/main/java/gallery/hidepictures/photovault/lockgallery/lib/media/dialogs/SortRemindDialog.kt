/*
 * Shows a sort reminder from a fixed layout, but only while the activity is alive, and records the
 * showing in analytics and in the sort_remind preference. It highlights part of the reminder text,
 * mirrors the arrow for right-to-left languages and wires two buttons. A BooleanRef starts true
 * and is shared with SortRemindOkListener and the dismiss listener. The OK path clears it before
 * dismissing and runs onConfirm, while the change button dismisses with it still true.
 */
package gallery.hidepictures.photovault.lockgallery.lib.media.dialogs

import android.app.Activity
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import logging.DebugLog
import app.holder.AppHolder
import app.prefs.PrefsUtil
import app.tracking.EventTracker
import app.util5.getConfig
import com.ga.editor.basecommon.language.LanguageUtils
import gallery.hidepictures.photovault.lockgallery.lib.R
import kotlin.jvm.internal.Ref

class SortRemindDialog(
    activity: Activity,
    onConfirm: () -> Unit,
) : BaseDialog(activity, R.layout.dialog_sort_remind, false) {
    init {
        if (!activity.isFinishing && !activity.isDestroyed) {
            AppHolder.app
            EventTracker.sendEvent(AppHolder.app, "sort", "action", "sort_remind_show")
            DebugLog.logError("SendGA: sort -> sort_remind_show")
            activity.getConfig()
            // The preference is written before show(), so it is already set even if showing fails.
            PrefsUtil.putBoolean("sort_remind", true)
            show()

            val showSortReminder = Ref.BooleanRef()
            showSortReminder.element = true

            val textContent = rootView.findViewById<TextView>(R.id.text_content)
            val text = context.getString(R.string.sort_reminder_1)
            // The part between <b> and </b> is shown in the primary color, without the tags
            if (text.isNotEmpty() && text.contains("<b>") && text.contains("</b>")) {
                // Example: "Tap <b>Sort</b> now" gives start 4. After <b> is dropped, </b> sits at
                // index 8, so the span covers 4 to 8, which is "Sort" in "Tap Sort now".
                val start = text.indexOf("<b>")
                val withoutOpenTag = text.replace("<b>", "")
                val end = withoutOpenTag.indexOf("</b>")
                val spannable = SpannableString(withoutOpenTag.replace("</b>", ""))
                if (start != -1 && end != -1) {
                    spannable.setSpan(
                        ForegroundColorSpan(context.resources.getColor(R.color.colorPrimary)),
                        start,
                        end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // Text lacking either tag keeps whatever the layout already shows.
                    textContent.text = spannable
                }
            }

            if (LanguageUtils.isRtl(activity)) {
                rootView.findViewById<ImageView>(R.id.iv_arrow).scaleX = -1f
            } else {
                rootView.findViewById<ImageView>(R.id.iv_arrow).scaleX = 1f
            }

            rootView.findViewById<TextView>(R.id.btn_change).setOnClickListener {
                dismiss()
            }

            rootView.findViewById<TextView>(R.id.btn_ok).setOnClickListener(SortRemindOkListener(showSortReminder, this, onConfirm))

            setOnDismissListener(FlagDismissListener(showSortReminder, 1))
        }
    }
}
