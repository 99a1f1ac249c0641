/*
 * Decides when the rate prompt may appear, shows it, and chooses between Google's in-app review
 * and the dialog's own feedback form. checkAndShowRate reads launch counts and stored timestamps
 * to set next_time_show_rate. showRatePrompt checks remote config, clears counters, stores the
 * show time and opens the dialog with a RateCallback. The stored start_last_show_time is what the
 * interval checks measure from.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils

import android.content.Context
import com.ga.editor.basecommon.language.LanguageUtils
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import extensions.ContextExtensions
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import locale.LocaleUtils
import org.json.JSONObject
import prefs.LongPrefs
import app.util2.RateDialogBuilder
import app.rateconfig.RateConfig
import config.ConfigStore
import app.settings.PinnedFolders
import logging.LogUtils
object RateUtils {
    @JvmField
    var isRateShowing = false

    @JvmStatic
    fun checkAndShowRate(forced: Boolean) {
        val context = App.getAppContext()

        // Launch rule: not yet shown, at least 3 opens counted, and a day since the last prompt.
        if (!ContextExtensions.getConfig(context).isStartOpenNumShowed()
            && ContextExtensions.getConfig(context).getIntValue(0, "start_open_num") >= 3
            && isOneDayElapsed(context) && forced
        ) {
            ContextExtensions.getConfig(context)
            PinnedFolders.putBoolean("next_time_show_rate", true)
            return
        }
        // Purchase rule: ads removed, 3 days since the last prompt and a day since
        // start_by_ad_time.
        if (!ContextExtensions.getConfig(context).getBoolean("start_bug_ad_showed", false)
            && RemoveAdsManager.hasRemoveAds(context)
            && isIntervalElapsed(3, context)
            && (System.currentTimeMillis() - ContextExtensions.getConfig(context).getLong("start_by_ad_time")) / 86400000 >= 1L && forced
        ) {
            ContextExtensions.getConfig(context)
            PinnedFolders.putBoolean("next_time_show_rate", true)
            return
        }
        // Feedback rule: still allowed, a non-zero last show time so a prompt was shown before,
        // and 7 days elapsed.
        if (!ContextExtensions.getConfig(context).getBoolean("start_feedback_and_rate_showed", false)
            && ContextExtensions.getConfig(context).getBoolean("start_feedback_and_rate__can_show", true)
            && ContextExtensions.getConfig(context).getLong("start_last_show_time") != 0L
            && isIntervalElapsed(7, context) && forced
        ) {
            ContextExtensions.getConfig(context)
            PinnedFolders.putBoolean("next_time_show_rate", true)
            return
        }

        ContextExtensions.getConfig(context)
        PinnedFolders.putBoolean("next_time_show_rate", false)
    }

    @JvmStatic
    fun showInfoPage(context: Context) {
        val config = RateConfig()
        config.isRtlEnable = LanguageUtils.isRtl(context)
        // Mask and expected value are the same number, so this is true exactly when that one bit
        // is set.
        config.isRtlSupported = (context.applicationInfo.flags and 0x400000) == 4194304
        // The feedback page follows the app's theme on its own; the night-mode flag is only read.
        ContextExtensions.getConfig(context).isNightMode
        config.emailTo = AppConfigUtils.feedbackEmail.ifEmpty { "feedback@mail.example" }
        config.title = context.resources.getString(2131886870)
        RateDialogBuilder.showFeedback(context, config)
    }

    @JvmStatic
    fun canShowGoogleRate(context: Context, forced: Boolean): Boolean {
        val isSwitchOpen = ConfigStore.getString("isShowGpRate", "")
        // "yes" enables the review flow everywhere and "no" disables it; any other value enables
        // it outside the US country code.
        val isOpen = isSwitchOpen == "yes" || (isSwitchOpen != "no" && LocaleUtils.getCountryCode(context) !in listOf("US"))

        LogUtils.logBoolean("googleRate,isOpen:", isOpen)
        // Also needs forced to be false and Play Services to report 0, its success code.
        return isOpen && !forced && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            App.getAppContext(),
            GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE
        ) == 0
    }

    @JvmStatic
    fun resetRateCounters(context: Context) {
        ContextExtensions.getConfig(context)
        PinnedFolders.putBoolean("start_open_num__can_show", false)
        ContextExtensions.getConfig(context)
        PinnedFolders.putBoolean("start_clean_can_show", false)
        ContextExtensions.getConfig(context)
        AppSettings.setStartPrivateCanShow(false)
        ContextExtensions.getConfig(context)
        PinnedFolders.putBoolean("start_edit_can_show", false)
    }

    @JvmStatic
    fun isIntervalElapsed(i: Int, context: Context): Boolean {
        // Whole days since the last show, truncated: 47 hours is 169,200,000 ms, giving 1, so i =
        // 1 passes and i = 2 fails.
        return (System.currentTimeMillis() - ContextExtensions.getConfig(context).getLong("start_last_show_time")) / 86400000 >= i
    }

    @JvmStatic
    fun isOneDayElapsed(context: Context): Boolean {
        return (System.currentTimeMillis() - ContextExtensions.getConfig(context).getLong("start_last_show_time")) / 86400000 >= 1L
    }

    @JvmStatic
    fun showRatePrompt(flags: Int, context: Context) {
        // Bits 2 and 4 select which source is reported in the rate events
        val forced = (flags and 2) == 0
        val ui = (flags and 4) == 0

        val config = ConfigStore.getRateConfig(context)
        // A show_rate present and not 1 cancels before any event or stored state; unparsable JSON
        // is printed and the prompt goes ahead.
        if (config != "") {
            try {
                val jsonObject = JSONObject(config)
                if (jsonObject.has("show_rate") && jsonObject.getInt("show_rate") != 1) {
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        // flags 0 gives "1", flags 2 gives "3", flags 6 gives "2"; this becomes the source in the
        // rate events.
        val str = if (forced) "1" else if (ui) "3" else "2"
        val event = "rate_show_" + str
        LogUtils.logEvent("rate", "action", event, "SendGA: rate -> ", event)

        resetRateCounters(context)
        ContextExtensions.getConfig(context)
        // Each display restarts the waits that isIntervalElapsed and isOneDayElapsed measure.
        LongPrefs.putLong(System.currentTimeMillis(), "start_last_show_time")
        ContextExtensions.getConfig(context)
        LongPrefs.putLong(0L, "ask_can_show_main_num")

        val rateDialog = RateDialogBuilder(context, app.intent.ToastUtils.getAppName(context))
        // The dialog's own feedback form is turned off when five stars will go to Google's review flow.
        if (canShowGoogleRate(context, forced)) {
            (rateDialog.config as RateConfig).feedback = false
        }

        // The callback repeats the canShowGoogleRate check with this same forced value.
        val rateCallback = RateCallback()
        rateCallback.context = context
        rateCallback.forced = forced
        rateCallback.source = str

        rateDialog.show(context, rateCallback)
    }
}
