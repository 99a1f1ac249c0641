/*
 * Shows or hides a dismissable tip about recovered private items, driven by a badge count
 * collected while the lifecycle owner is at least STARTED. bind must be called once to wire the
 * close and container taps and to start collection. Each new count, tap or dismissal runs
 * updateTip, which checks the acknowledgement pref, the pending refresh flag, dismissal, selection
 * mode and the count before setting visibility. When shown, the message is rebuilt with an arrow
 * and a coloured, underlined action text appended.
 */
package gallery.hidepictures.photovault.lockgallery.biz.privacy

import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ga.editor.basecommon.language.LanguageUtils
import androidx.core.content.ContextCompat
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ui.fragments2.PrivateListLoadAction
import kotlinx.coroutines.launch
import np.NPFog
import prefs.PrefsStore
import app.promo.HtmlDecoder as HtmlParser

class PrivateRecoveryNoticeTipBinder(
    val lifecycleOwner: LifecycleOwner,
    val container: View,
    val textView: TextView,
    val closeButton: View,
    val loadAction: PrivateListLoadAction
) {
    // Set when the tip went from shown to hidden; reset each time the owner is started again.
    var hiddenAfterShown: Boolean = false
    /**
     * Set only by the close button; unlike the acknowledgement pref it lives in memory and is
     * never reset here.
     */
    var dismissed: Boolean = false
    /**
     * Latest badge count; the tip can only show while it is above zero.
     */
    var count: Int = 0
    // Set by the host list while it is in selection mode; the tip stays hidden meanwhile.
    var inSelectionMode: Boolean = false

    fun bind() {
        closeButton.setOnClickListener {
            dismissed = true
            updateTip()
        }
        container.setOnClickListener {
            // The tap acknowledges the notice, which hides the tip from now on.
            PrefsStore.putBoolean("config_private_recovery_default_acked", true)
            updateTip()
            // Opens the first folder that holds recovered items.
            loadAction.invoke()
        }
        // repeatOnLifecycle cancels collection below STARTED and restarts it on return, so refresh
        // runs on every restart before new counts arrive.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                hiddenAfterShown = false
                PrivateRecoveryNotice.refresh()
                PrivateRecoveryNotice.badgeCountFlow.collect { count ->
                    this@PrivateRecoveryNoticeTipBinder.count = count
                    updateTip()
                }
            }
        }
    }

    fun updateTip() {
        // Every condition must hold; for example, a count of 3 with a refresh still pending keeps
        // the tip hidden.
        val shouldShow = !PrefsStore.getBoolean("config_private_recovery_default_acked", false) &&
            !PrivateRecoveryNotice.refreshPending &&
            !dismissed &&
            !inSelectionMode &&
            count > 0
        val wasVisible = container.visibility == View.VISIBLE
        container.visibility = if (shouldShow) View.VISIBLE else View.GONE
        if (shouldShow) {
            val context = container.context
            // A count of 1 uses its own string; any other count is formatted into the second one
            // as text, e.g. "3".
            val content = if (count == 1) {
                context.getString(NPFog.d(2126241393))
            } else {
                context.getString(NPFog.d(2126241388), count.toString())
            }
            textView.text = content.withPrivateRecoveryAction(context)
        }
        // Only a visible-to-hidden change sets the flag; staying hidden or becoming visible leaves
        // it unchanged.
        if (wasVisible && !shouldShow) {
            hiddenAfterShown = true
        }
    }

    private fun String.withPrivateRecoveryAction(context: android.content.Context): CharSequence {
        val body = HtmlParser.fromHtml(this)
        val action = context.getString(NPFog.d(2126241374))
        // The arrow glyph is chosen by the app's RTL setting.
        val arrow = if (LanguageUtils.isRtl(App.instance)) "👈" else "👉"
        return SpannableStringBuilder().apply {
            append(body)
            // Trailing whitespace and zero-width spaces from the parsed HTML are trimmed so
            // exactly one space precedes the arrow.
            while (length > 0 && (last().isWhitespace() || last() == '\u200B')) {
                delete(length - 1, length)
            }
            append(" ").append(arrow)
            val actionStart = length
            append(action)
            val actionEnd = length
            // Bold and bold-italic ranges in the body are recoloured white; only spans before the
            // action are searched, and spans with invalid bounds are skipped.
            getSpans(0, actionStart, StyleSpan::class.java).forEach { span ->
                if (span.style == Typeface.BOLD || span.style == Typeface.BOLD_ITALIC) {
                    val start = getSpanStart(span)
                    val end = getSpanEnd(span)
                    if (start >= 0 && start <= end && end <= length) {
                        setSpan(ForegroundColorSpan(Color.WHITE), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            }
            // Both spans are exclusive at each end, so text appended after the action would not
            // take its colour or underline.
            setSpan(ForegroundColorSpan(ContextCompat.getColor(context, R.color.color_209cff)), actionStart, actionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(UnderlineSpan(), actionStart, actionEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
}
