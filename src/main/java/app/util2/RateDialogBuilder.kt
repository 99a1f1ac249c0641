/*
 * Builds the rating dialog and its follow-up feedback form from plain platform widgets: a
 * five-star RatingBar in a vertical LinearLayout inside an AlertDialog. show reports
 * onRequestStarted first, then exactly one outcome per dialog, using a local flag read by the
 * dismiss listener. A low rating can hand off to the feedback form, which has its own flag. The
 * form's text goes out through send as either a mail or a web page.
 */
package app.util2

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RatingBar
import app.rate.RateListener
import app.rateconfig.RateConfig

/**
 * The rate dialog: five stars under the title. Five stars go to [RateListener.onRated5Stars];
 * fewer stars open the feedback form when [RateConfig.feedback] is on, and then report
 * [RateListener.onRatedLow]. Closing the dialog without rating reports [RateListener.onDismissed].
 */
class RateDialogBuilder(context: Context, private val appName: String?) {
    var config: Any? = RateConfig()

    /**
     * When config holds anything other than a RateConfig, a fresh one is made and stored back, so
     * later reads get that same object.
     */
    private val rateConfig: RateConfig
        get() = config as? RateConfig ?: RateConfig().also { config = it }

    fun show(context: Context, listener: RateListener) {
        listener.onRequestStarted()
        // Any exception while building or showing the dialog goes to onRequestFailed instead of
        // the caller.
        try {
            val cfg = rateConfig
            val stars = RatingBar(context).apply {
                numStars = 5
                stepSize = 1f
                rating = 0f
            }
            val box = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                layoutDirection = direction(cfg)
                addView(
                    stars,
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                )
            }
            // AlertDialog buttons dismiss the dialog, so the dismiss listener also runs after OK;
            // this flag stops a rated dialog from also reporting onDismissed.
            var answered = false
            // A blank title falls back to the app name, for example "Rate Foo"; with no name, trim
            // leaves just "Rate".
            val title = if (!TextUtils.isEmpty(cfg.title)) cfg.title else "Rate ${appName ?: ""}".trim()
            AlertDialog.Builder(context)
                .setTitle(title)
                .setView(box)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val rating = stars.rating.toInt()
                    // OK with no stars reports no rating, and the dialog still closes, so it ends
                    // as onDismissed.
                    if (rating <= 0) return@setPositiveButton
                    answered = true
                    // stepSize 1 keeps ratings whole; 3 stars gives 3, which takes the feedback or
                    // low branch.
                    if (rating >= 5) {
                        listener.onRated5Stars()
                    } else if (cfg.feedback) {
                        showFeedbackForm(context, cfg, listener)
                    } else {
                        listener.onRatedLow()
                    }
                }
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener {
                    if (!answered) listener.onDismissed()
                }
                .show()
        } catch (e: Exception) {
            listener.onRequestFailed(e)
        }
    }

    companion object {
        /** The reasons the feedback form offers; the label picked is passed on as it is. */
        val FEEDBACK_LABELS = arrayOf(
            "bad design", "no function", "not easy to use", "too complicated", "bad translation"
        )

        /**
         * Right-to-left is used only when both flags are on.
         */
        private fun direction(cfg: RateConfig): Int =
            if (cfg.isRtlEnable && cfg.isRtlSupported) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR

        /**
         * The feedback form on its own: a reason and a text, sent to [RateConfig.emailTo] (an
         * address is mailed, a web address is opened).
         */
        @JvmStatic
        fun showFeedback(context: Context?, config: RateConfig) {
            if (context == null) return
            showFeedbackForm(context, config, null)
        }

        private fun showFeedbackForm(context: Context, cfg: RateConfig, listener: RateListener?) {
            // Starts at index 0 to match the preselected row, so OK without touching the list
            // sends the first label.
            var label = FEEDBACK_LABELS[0]
            val text = EditText(context).apply { layoutDirection = direction(cfg) }
            var sent = false
            AlertDialog.Builder(context)
                .setTitle(cfg.title)
                .setSingleChoiceItems(FEEDBACK_LABELS, 0) { _, which -> label = FEEDBACK_LABELS[which] }
                .setView(text)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    sent = true
                    val feedback = text.text?.toString()
                    listener?.onFeedbackSubmitted(feedback, label)
                    send(context, cfg, label, feedback)
                    listener?.onRatedLow()
                }
                .setNegativeButton(android.R.string.cancel, null)
                .setOnDismissListener {
                    // Cancel, back or an outside tap reports "NoFeedback" with null text; after
                    // OK, sent keeps low from being reported twice.
                    if (!sent) {
                        listener?.onFeedbackSubmitted(null, "NoFeedback")
                        listener?.onRatedLow()
                    }
                }
                .show()
        }

        private fun send(context: Context, cfg: RateConfig, label: String, feedback: String?) {
            val to = cfg.emailTo
            if (TextUtils.isEmpty(to)) return
            val intent = if (to.startsWith("http://") || to.startsWith("https://")) {
                Intent(Intent.ACTION_VIEW, Uri.parse(to))
            } else {
                Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$to")).apply {
                    putExtra(Intent.EXTRA_SUBJECT, label)
                    putExtra(Intent.EXTRA_TEXT, feedback ?: "")
                }
            }
            // Needed because showFeedback accepts any Context, not only an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // With no app to handle the intent, the exception is printed, so the listener calls
            // after send still run.
            try {
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
