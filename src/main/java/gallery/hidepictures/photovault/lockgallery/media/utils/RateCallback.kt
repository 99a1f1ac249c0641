/*
 * Acts on the rate dialog's outcome. Five stars go to Google's in-app review when allowed;
 * otherwise a DebugModeEvent is posted. Low ratings open InstructionsActivity. Both paths reset
 * the start-rate display state and log a rate_done event built from source. The three fields must
 * be set before the dialog calls back, as showRatePrompt does, because each handler that uses
 * context casts it to Context and fails on null.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import analytics.AnalyticsHelper
import com.google.android.play.core.review.ReviewManagerFactory
import app.favorite.DebugModeEvent
import extensions.ContextExtensions
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesAsyncTask
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.activities.InstructionsActivity
import org.greenrobot.eventbus.EventBus
import app.rate.RateListener
import app.settings.PinnedFolders
import tracking.EventTracker
import logging.LogUtils
import app.callbacks.ReviewCompletionHandler

class RateCallback : RateListener {

    @JvmField
    var context: Any? = null
    @JvmField
    var forced = false
    @JvmField
    var source: String? = null

    override fun onRequestStarted() {
    }

    override fun onDismissed() {
    }

    override fun onFeedbackSubmitted(reason: String?, label: String) {
        // Known labels map to feedback event names; any other label yields an empty string.
        val s = when (label) {
            "bad design" -> "feedback_bad design"
            "bad translation" -> "feedback_poor translation"
            "NoFeedback" -> "feedback_cancel"
            "no function" -> "feedback_no function"
            "not easy to use" -> "feedback_not easy to use"
            "too complicated" -> "feedback_too complicated"
            else -> ""
        }
        TextUtils.isEmpty(s)
    }

    override fun onRequestFailed(th: Exception?) {
    }

    override fun onRated5Stars() {
        // canShowGoogleRate returns false whenever forced is true, so a forced prompt never
        // reaches the review flow.
        if (RateUtils.canShowGoogleRate(context as Context, forced)) {
            val context2 = context as Context
            val reviewManager = ReviewManagerFactory.create(context2)
            val request = reviewManager.requestReviewFlow()
            // ReviewCompletionHandler listens on Task<Any?> and casts the result to ReviewInfo.
            @Suppress("UNCHECKED_CAST")
            val anyRequest = request as com.google.android.gms.tasks.Task<Any?>
            anyRequest.addOnCompleteListener(ReviewCompletionHandler(context2, reviewManager))
        } else {
            EventBus.getDefault().post(DebugModeEvent(true))
        }
        ContextExtensions.getConfig(context as Context)
        AppSettings.resetStartRateCanShow()
        ContextExtensions.getConfig(context as Context)
        // Records the five-star rating whichever branch ran above.
        PinnedFolders.putBoolean("is_five_stared", true)
        // With source "3" this gives rate_done_3_high; a null source is concatenated as the text
        // null.
        val event = "rate_done_" + source + "_high"
        AnalyticsHelper.prepare()
        LogUtils.logEvent("rate", "action", event, "SendGA: rate -> ", event)
        EventTracker.trackEvent(context as Context, "android_five_star", null, null)
        ThreadUtils.getExecutor().execute(PropertiesAsyncTask(context as Context, 2, 1, ""))
    }

    fun onLater() {
    }

    override fun onRatedLow() {
        // Same event shape as the five-star path but ending in _low, e.g. rate_done_2_low.
        val event = "rate_done_" + source + "_low"
        AnalyticsHelper.prepare()
        LogUtils.logEvent("rate", "action", event, "SendGA: rate -> ", event)
        val context2 = context as Context
        ContextExtensions.getConfig(context2)
        AppSettings.resetStartRateCanShow()
        val intent = Intent(context2, InstructionsActivity::class.java)
        intent.putExtra("from", -1)
        context2.startActivity(intent)
    }
}
