package app.support2

import tracking.EventTracker
import app.dispatch7.AppDatabases
import app.rate.RateListener
import app.prefs.PrefsUtil as PrefsStore
import android.content.Context
import android.text.TextUtils
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesAsyncTask
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils

/**
 * Each interface method casts the single owner to a different type, so an instance only works for
 * the callbacks that match its owner. Any other callback throws ClassCastException.
 * Left out, as the two constructions use it as an instance provider and a rate-dialog listener
 * only: then (Crashlytics' settings fetch internals, a_2), onResponse/onFailure (Play services
 * measurement's network callback, zznc) and the measurement logger zza(level, ...) (zzgt/zzfy/zzs),
 * with their SuccessContinuation, ResponseListener and zzv sides; zza with its InstanceProvider side
 * (Play services ads' provider graph), built only by MediaPlaybackAdapter's constructor that is left
 * out too.
 */
class SettingsFeedbackHandler(val owner: Any) : RateListener {
    /** Nothing is prepared when the rate request starts. */
    override fun onRequestStarted() {
    }

    override fun onFeedbackSubmitted(message: String?, label: String) {
        // Unknown labels map to the empty string.
        val stub = when (label) {
            "bad design" -> "feedback_bad design"
            "bad translation" -> "feedback_poor translation"
            "no function" -> "feedback_no function"
            "not easy to use" -> "feedback_not easy to use"
            "too complicated" -> "feedback_too complicated"
            "NoFeedback" -> "feedback_cancel"
            else -> ""
        }
        TextUtils.isEmpty(stub)
    }


    override fun onRated5Stars() {
        val context = owner as Context
        AppDatabases.getPreferences(context)
        AppSettings.resetStartRateCanShow()
        AppDatabases.getPreferences(context)
        PrefsStore.putBoolean("is_five_stared", true)
        EventTracker.trackEvent(context, "android_five_star", null, null)
        ThreadUtils.getExecutor()
            .execute(PropertiesAsyncTask(context, 2, 1, ""))
    }

    /**
     * A low rating, a dismissal and a failed request all do the same thing: reset the rate state
     * without setting the five-star flag.
     */
    override fun onRatedLow() {
        AppDatabases.getPreferences(owner as Context)
        AppSettings.resetStartRateCanShow()
    }


    override fun onDismissed() {
        AppDatabases.getPreferences(owner as Context)
        AppSettings.resetStartRateCanShow()
    }

    override fun onRequestFailed(e: Exception?) {
        AppDatabases.getPreferences(owner as Context)
        AppSettings.resetStartRateCanShow()
    }
}
