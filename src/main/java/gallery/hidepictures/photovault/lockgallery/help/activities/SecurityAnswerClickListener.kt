/*
 * Checks the typed answer to the security question. On a match, it hides the error tip, logs the
 * verification, resets AppSession, shows a toast, and opens PinCodeActivity in reset mode before
 * closing this screen. A wrong answer shows the error tip and schedules a
 * SecurityQuestionHideRunnable two seconds later.
 */
package gallery.hidepictures.photovault.lockgallery.help.activities

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.player.PlayerBundleHelper
import app.intent.ToastUtils
import kotlinx.coroutines.launch
import np.NPFog
import app.stats.AppSession

class SecurityAnswerClickListener(
    private val answer: String,
    private val activity: SecurityQuestionActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The input is trimmed but compared case sensitively, so "Blue " matches "Blue" but "blue"
        // does not.
        if (answer == activity.binding.answerInput.text?.trim()?.toString()) {
            activity.binding.errorTip.visibility = View.INVISIBLE
            val eventValue = "reco_verify_ok" + "_qst"
            AppSession.reset()
            PlayerBundleHelper.logAndFlush("reco_pin", "action", eventValue, "SendGA: reco_pin -> $eventValue")

            ToastUtils.showToastWithOptions(
                activity,
                activity.getString(NPFog.d(2126241408)),
                0, false, true, false, 0, false, 0, 246
            )

            // Pass the pending e-mail verify config on to the PIN screen from a coroutine bound
            // to the activity
            val task = SecurityQuestionActivity.emailVerifyConfig
            activity.lifecycleScope.launch {
                PinCodeActivity.pinCodeListener = task
            }

            val intent = Intent(activity, PinCodeActivity::class.java)
            // The extras mark this launch as a PIN reset from the question flow. Finishing
            // afterwards keeps this screen off the back stack.
            intent.putExtra("reSetPin", true)
            intent.putExtra("param_from", "_qst")
            activity.startActivity(intent)
            activity.finish()
        } else {
            activity.binding.errorTip.visibility = View.VISIBLE
            activity.binding.errorTip.postDelayed(
                SecurityQuestionHideRunnable(activity),
                2000L
            )
        }
    }
}
