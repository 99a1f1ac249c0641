/*
 * Decides when the rating prompt should be offered, and shows it. showRatePromptIfNeeded checks
 * preference counters and the time since the last prompt, which showRateDialog stores as
 * start_last_show_time. It saves its verdict with setNextTimeShowRate rather than showing anything
 * itself. showRateDialog logs the request, resets the per-trigger flags, records the show time and
 * opens the dialog with a RateCallback. isGpRateEnabled decides whether the Google Play review
 * flow replaces the built-in feedback option.
 */
package gallery.hidepictures.photovault.lockgallery.common.utils

import android.content.Context
import android.content.pm.ApplicationInfo
import app.callbacks.Analytics
import app.config.RemoteConfig
import app.deferred.MediaDatabase
import logging.DebugLog
import app.helpers.RateEventKeys
import app.playservices.GoogleApiHelper
import app.playservices.PlayServicesProvider
import app.rateconfig.RateConfig
import app.intent.ToastUtils
import app.util2.RateDialogBuilder
import app.utils.AppUtils
import com.ga.editor.basecommon.language.LanguageUtils
import com.google.android.gms.common.ConnectionResult
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.media.utils.AppConfigUtils
import np.NPFog
import org.json.JSONObject

object RatePromptUtils {
    var rateShown = false

    fun resetRatePromptFlags(context: Context) {
        MediaDatabase.getInstance(context).setStartOpenNumCanShow(false)
        MediaDatabase.getInstance(context).setStartCleanCanShow(false)
        MediaDatabase.getInstance(context).setStartPrivateCanShow(false)
        MediaDatabase.getInstance(context).setStartEditCanShow(false)
    }

    /**
     * Three separate triggers are tried in order. The first that matches stores true and returns;
     * if none matches, false is stored. Every trigger requires fromMainActivityPaused, so a call
     * with false always stores false.
     */
    fun showRatePromptIfNeeded(fromMainActivityPaused: Boolean) {
        val context = App.getAppContext()
        // First trigger: the open-count prompt has not been shown, start_open_num is at least 3,
        // and at least a day has passed since the last prompt.
        if (!MediaDatabase.getInstance(context).isStartOpenNumShowed()
            && MediaDatabase.getInstance(context).prefs.getInt("start_open_num", 0) >= 3
            && hasOneDayPassed(context) && fromMainActivityPaused
        ) {
            MediaDatabase.getInstance(context).setNextTimeShowRate(true)
            return
        }
        // Second trigger, for owners of remove-ads: at least 3 days since the last prompt and at
        // least one whole day since start_by_ad_time. RemoveAdsBilling writes start_by_ad_time the
        // first time it confirms a purchase.
        if (!MediaDatabase.getInstance(context).prefs.getBoolean("start_bug_ad_showed", false)) {
            if (RemoveAdsBilling.hasRemoveAds(context)) {
                if (hasElapsedDays(3, context)) {
                    val duration = System.currentTimeMillis() - MediaDatabase.getInstance(context).prefs.getLong("start_by_ad_time", 0L)
                    if (duration / (3600 * 24 * 1000L) >= 1) {
                        if (fromMainActivityPaused) {
                            MediaDatabase.getInstance(context).setNextTimeShowRate(true)
                            return
                        }
                    }
                }
            }
        }
        // Third trigger: the feedback-and-rate prompt is still allowed, a prompt has been shown
        // before (the last show time is nonzero), and at least 7 days have passed.
        if (!MediaDatabase.getInstance(context).prefs.getBoolean("start_feedback_and_rate_showed", false)) {
            if (MediaDatabase.getInstance(context).prefs.getBoolean("start_feedback_and_rate__can_show", true)) {
                if (MediaDatabase.getInstance(context!!).getStartLastShowTime() != 0L) {
                    if (hasElapsedDays(7, context)) {
                        if (fromMainActivityPaused) {
                            MediaDatabase.getInstance(context).setNextTimeShowRate(true)
                            return
                        }
                    }
                }
            }
        }
        MediaDatabase.getInstance(context).setNextTimeShowRate(false)
    }

    /**
     * Counts whole days by integer division, so 47 hours counts as 1 day. A stored time of 0 gives
     * a very large duration, so the check passes.
     */
    fun hasElapsedDays(days: Int, context: Context?): Boolean {
        val now = System.currentTimeMillis()
        val duration = now - MediaDatabase.getInstance(context!!).getStartLastShowTime()
        return duration / (3600 * 24 * 1000L) >= days
    }

    /**
     * Same calculation as hasElapsedDays(1, context).
     */
    fun hasOneDayPassed(context: Context?): Boolean {
        val now = System.currentTimeMillis()
        val duration = now - MediaDatabase.getInstance(context!!).getStartLastShowTime()
        return duration / (3600 * 24 * 1000L) >= 1
    }

    /**
     * A remote value of "yes" forces the Play review on and "no" forces it off. Any other value,
     * including the empty default, turns it on unless the device country code is "US"; for
     * example, "" in country "DE" gives true at this stage. After that, is_ui_rate set to true
     * turns it off, and Google Play services must report SUCCESS.
     */
    fun isGpRateEnabled(context: Context, is_ui_rate: Boolean): Boolean {
        val isRateOpen = RemoteConfig.getString("isShowGpRate", "")
        var googleRate = (isRateOpen == "yes" || (isRateOpen != "no"
                && !listOf<String?>("US")
                    .contains(AppUtils.getCountryCode(context))))
        DebugLog.log("googleRate,isOpen:", googleRate)
        googleRate = googleRate && !is_ui_rate
        return googleRate && PlayServicesProvider.helper
            .checkAvailability(GoogleApiHelper.playServicesCode, App.getAppContext()) == ConnectionResult.SUCCESS
    }

    /**
     * Builds the RateConfig for the standalone feedback dialog from the current language, the
     * app's RTL support flag and the stored language tag. A blank configured feedback address is
     * replaced by a default one.
     */
    fun showFeedbackDialog(context: Context?) {
        val config = RateConfig().apply {
            isRtlEnable = LanguageUtils.isRtl(context)
            isRtlSupported = (context!!.applicationInfo.flags and ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL
            local = MediaDatabase.getInstance(context).getlanguageTag()
            emailTo = AppConfigUtils.feedbackEmail.ifEmpty { "feedback@mail.example" }
            title = context.resources.getString(NPFog.d(2126240462))
        }
        RateDialogBuilder.showFeedback(context, config)
    }

    @JvmStatic
    fun showRateDialog(config: Int, context: Context) {
        // If bit 0x2 is clear, the request came from settings; if bit 0x4 is clear, it came from a
        // popup; settings takes precedence. For example, config 0 gives "1", config 2 gives "3",
        // and config 6 gives "2".
        val fromUserSettings = (config and 0x00000002) == 0
        val fromPopup = (config and 0x00000004) == 0
        val jsonString = RemoteConfig.getConfigJson(context)
        // A remote show_rate value other than 1 stops the dialog entirely. JSON that cannot be
        // parsed is only logged, and the dialog still shows.
        if (jsonString != "") {
            try {
                val jsonObject = JSONObject(jsonString)
                if (jsonObject.has("show_rate") &&
                    jsonObject.getInt("show_rate") != 1
                ) return
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val rate_from: String

        if (fromUserSettings) {
            rate_from = "1"
        } else if (fromPopup) {
            rate_from = "3"
        } else {
            rate_from = "2"
        }
        val the_key = RateEventKeys.create("rate_show_", rate_from, "value")
        Analytics.logEvent("rate", "action", the_key, "SendGA: rate -> ", the_key)
        // Storing the current time as start_last_show_time restarts the day counts used by
        // hasElapsedDays and hasOneDayPassed.
        resetRatePromptFlags(context)
        val database = MediaDatabase.getInstance(context)
        val currentTimeMillis = System.currentTimeMillis()
        database.prefs.edit().putLong("start_last_show_time", currentTimeMillis).apply()
        MediaDatabase.getInstance(context).prefs.edit().putLong("ask_can_show_main_num", 0L).apply()

        val builder = RateDialogBuilder(
            context,  ToastUtils.getAppName(context)
        )
        // When the Play review flow will be used, the dialog's own feedback option is turned off.
        // fromUserSettings is passed as is_ui_rate, so dialogs opened from settings keep that
        // option.
        if (isGpRateEnabled(
                context,
                fromUserSettings
            )
        ) {
            (builder.config as RateConfig).feedback = false
        }
        builder.show(
            context,
            RateCallback(
                context,
                rate_from,
                fromUserSettings
            )
        )

    }
}
