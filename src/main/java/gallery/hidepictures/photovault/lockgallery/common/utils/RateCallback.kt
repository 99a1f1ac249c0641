/*
 * Reacts to the outcome of a rating dialog that RatePromptUtils.showRateDialog opens with this
 * listener. A five-star result either starts the Google Play in-app review flow or posts a
 * MainThreadEvent2, then records the five-star flag and logs analytics. A low result logs
 * analytics and opens InstructionsActivity. Both paths clear the start-rate flag in MediaDatabase.
 * ratingSource is the "1", "2" or "3" code that showRateDialog picks, and fromSettings decides
 * whether the Play review flow may be used.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.events.EventDispatcher
import app.callbacks.Analytics
import app.deferred.MediaDatabase
import events.MainThreadEvent2
import app.rate.RateListener
import app.stats.AppSession
import app.utils.AppUtils
import com.google.android.play.core.review.ReviewManagerFactory
import gallery.hidepictures.photovault.lockgallery.biz.list.MediaListTask2
import gallery.hidepictures.photovault.lockgallery.activities.InstructionsActivity
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils

class RateCallback(private val context: Context, private val ratingSource: String, private val fromSettings: Boolean) : RateListener {
    override fun onRequestStarted() {}
    override fun onFeedbackSubmitted(feedback: String?, label: String) {
        var the_key = ""
        when (label) {
            "bad design" -> the_key = "feedback_bad design"
            "no function" -> the_key = "feedback_no function"
            "not easy to use" -> the_key = "feedback_not easy to use"
            "too complicated" -> the_key = "feedback_too complicated"
            "bad translation" -> the_key = "feedback_poor translation"
            "NoFeedback" -> the_key = "feedback_cancel"
        }

        TextUtils.isEmpty(the_key)
    }

    override fun onRated5Stars() {
        if (RatePromptUtils.isGpRateEnabled(context, fromSettings)) {
            val manager = ReviewManagerFactory.create(context)
            // The review flow is requested asynchronously. It is launched only when the request
            // succeeds and the context is an Activity, because launchReviewFlow needs one;
            // otherwise nothing is shown.
            manager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful && context is Activity) {
                    manager.launchReviewFlow(context, task.result)
                }
            }
        } else {
            EventDispatcher.getInstance().post(MainThreadEvent2(true))
        }
        MediaDatabase.getInstance(context).clearStartRateCanShow()
        // The "is_five_stared" flag keeps the five-star result in the shared preferences.
        MediaDatabase.getInstance(context).prefs.edit().putBoolean("is_five_stared", true).apply()

        // For example, a ratingSource of "3" gives the key "rate_done_3_high".
        val the_key = "rate_done_" + ratingSource + "_" + "high"
        AppSession.reset()
        Analytics.logEvent("rate", "action", the_key, "SendGA: rate -> ", the_key)
        AppUtils.logAnalyticsEvent(context, "android_five_star", null, null)
        ThreadUtils.getExecutor().execute(MediaListTask2(context, 2, 3, ""))
    }

    /**
     * Unlike onRated5Stars, this does not set is_five_stared; only the start-rate flag is cleared.
     */
    override fun onRatedLow() {
        val the_key = "rate_done_" + this.ratingSource + "_" + "low"
        AppSession.reset()
        Analytics.logEvent("rate", "action", the_key, "SendGA: rate -> ", the_key)
        MediaDatabase.getInstance(context).clearStartRateCanShow()
        val intent = Intent(context, InstructionsActivity::class.java)
        intent.putExtra("from", -1)
        context.startActivity(intent)
    }

    override fun onDismissed() {}
    override fun onRequestFailed(e: Exception?) {
    }
}
