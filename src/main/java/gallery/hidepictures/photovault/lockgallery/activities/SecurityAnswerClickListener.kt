/*
 * Checks the answer typed into a SecurityQuestionActivity against the expected answer on click. On
 * a match it hides the error, logs an analytics event and shows a success toast. It then runs a
 * copy of the stored tempCallback in the activity's lifecycle scope, opens PinCodeActivity in
 * PIN-reset mode and finishes. On a mismatch it shows the error and posts a delayed action.
 */
package gallery.hidepictures.photovault.lockgallery.activities
import gallery.hidepictures.photovault.lockgallery.help.activities.PinCodeActivity

import gallery.hidepictures.photovault.lockgallery.help.activities.SecurityQuestionActivity
import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.actions.StartAction
import app.events.Analytics as AnalyticsManager
import app.callbacks.TextFormatter
import app.util.showToastFull
import kotlinx.coroutines.launch

class SecurityAnswerClickListener(
    val answer: String,
    val activity: SecurityQuestionActivity,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Only surrounding whitespace is trimmed, so " abc " matches "abc". The comparison is
        // case-sensitive, and a null text never equals the answer.
        val currentAnswer = activity.binding.etAnswer.text?.trim()?.toString()
        if (answer == currentAnswer) {
            activity.binding.tvError.visibility = View.INVISIBLE

            val method = "reco_verify_ok" + "_qst"
            AnalyticsManager.ensureInit()
            TextFormatter.logAndReport("reco_pin", "action", method, "SendGA: reco_pin -> ", method)
            activity.showToastFull(activity.getString(2131887874), isSuccess = true)

            // tempCallback is read and copied before the coroutine launches. If it is null,
            // nothing runs.
            val callback = SecurityQuestionActivity.tempCallback?.copy()
            activity.lifecycleScope.launch {
                callback?.onVerified()
            }

            val intent = Intent(activity, PinCodeActivity::class.java)
            intent.putExtra("reSetPin", true)
            intent.putExtra("param_from", "_qst")
            activity.startActivity(intent)
            // Finishing right after startActivity leaves the question screen off the back stack.
            activity.finish()
        } else {
            // Show the error briefly, then hide it again
            activity.binding.tvError.visibility = View.VISIBLE
            activity.binding.tvError.postDelayed(StartAction(activity, 15), 2000L)
        }
    }
}
