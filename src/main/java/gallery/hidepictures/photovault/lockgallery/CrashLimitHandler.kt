/*
 * Installed as an uncaught-exception handler, this counts crashes per calendar minute and per
 * calendar day in CrashLimitUtils preferences, and hands each crash to the wrapped default handler
 * while both counts stay within remotely configured limits. When the remote switch
 * enable_crash_limit holds anything other than "yes", counting is skipped and the crash goes
 * straight to the default handler. Once a limit is exceeded, it stores a persistent limited flag,
 * finishes the tracked activities and kills its own process instead of delegating.
 * CrashLimitUtils.crashLimitListener must be set before a crash arrives, because it is read before
 * counting starts.
 */
package gallery.hidepictures.photovault.lockgallery

import android.os.Process
import android.text.TextUtils
import appcontext.AppContextHolder
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import app.cache.util.CrashLimitUtils
import extensions.describe
import logging.LogHelper
import config.RemoteConfig
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.system.exitProcess

class CrashLimitHandler(val defaultHandler: Thread.UncaughtExceptionHandler) :
    Thread.UncaughtExceptionHandler {

    init {
        ThreadUtils.getPool(-1).execute(BackgroundTask(0))
    }

    override fun uncaughtException(thread: Thread, exception: Throwable) {
        LogHelper.log("uncaughtException:" + exception.describe())
        // CannotDeliverBroadcastException is matched by simple class name and swallowed: it is
        // neither counted nor passed to the default handler, so the process keeps running.
        if (exception::class.simpleName == "CannotDeliverBroadcastException") {
            return
        }

        kotlin.runCatching {
            App.instance
            AppFlags.flag
        }
        App.instance
        // throws if the listener has not been set yet
        CrashLimitUtils.crashLimitListener
        val isLimited = kotlin.run {
            val default = "yes"
            val value = RemoteConfig.getString("enable_crash_limit", default)
            // An empty remote value falls back to "yes", so limiting stays on unless the value is
            // explicitly set to something else.
            TextUtils.equals("yes", if (TextUtils.isEmpty(value)) default else value)
        }
        if (isLimited) {
            //自定义设置 一分钟内,一天内crash总共多少次
            val crashMinuteRestartTime =
                CrashLimitUtils.getPrefs().getLong("crash_minute_restart_time", 0)
            val timeMillis = System.currentTimeMillis()
            // Buckets are calendar minutes, not sliding 60-second windows: a stored start of
            // 10:15:50 and a crash at 10:16:05 format differently, so the count resets to 1 even
            // though only 15 seconds passed.
            val sdf1 = SimpleDateFormat("yyyyMMdd HH:mm")
            var minuteCrashCount = -1
            if (TextUtils.equals(
                    sdf1.format(Date(timeMillis)),
                    sdf1.format(Date(crashMinuteRestartTime))
                )
            ) {
                minuteCrashCount =
                    CrashLimitUtils.getPrefs().getInt("crash_count_one_minute", 0) + 1
            } else {
                // A new minute starts a fresh bucket and records now as its start; the stored
                // default of 0 formats to a 1970 minute and never matches, so the very first crash
                // counts as 1.
                minuteCrashCount = 1
                CrashLimitUtils.getPrefs().edit()
                    .putLong("crash_minute_restart_time", System.currentTimeMillis())
                    .apply()
            }
            CrashLimitUtils.getPrefs().edit()
                .putInt("crash_count_one_minute", minuteCrashCount).apply()
            CrashLimitUtils.crashLimitListener.log("crashCountOneMinute：$minuteCrashCount")
            val dayRestartTime =
                CrashLimitUtils.getPrefs().getLong("crash_day_restart_time", 0)
            val dayCurrentTime = System.currentTimeMillis()
            // The same scheme is keyed by calendar date, formatted in the device's default time
            // zone.
            val sdf2 = SimpleDateFormat("yyyyMMdd")
            val dayRestartTimeFormat = sdf2.format(Date(dayRestartTime))
            var dayCrashCount = -1
            if (TextUtils.equals(
                    sdf2.format(Date(dayCurrentTime)),
                    dayRestartTimeFormat
                )
            ) {
                dayCrashCount =
                    CrashLimitUtils.getPrefs().getInt("crash_count_one_day", 0) + 1
            } else {
                dayCrashCount = 1
                CrashLimitUtils.getPrefs().edit()
                    .putLong("crash_day_restart_time", System.currentTimeMillis())
                    .apply()
            }
            CrashLimitUtils.getPrefs().edit().putInt("crash_count_one_day", dayCrashCount)
                .apply()
            CrashLimitUtils.crashLimitListener.log("crashCountOneDay：$dayCrashCount")
            val crashLimitOneMinute =
                kotlin.run {
                    CrashLimitUtils.crashLimitListener
                    val default = "5"
                    val value =
                        RemoteConfig.getString("crash_limit_one_minute", default)
                    if (TextUtils.isEmpty(value)) default else value
                }
            // With the defaults, the sixth crash in one minute (6 > 5) or the 21st in one day
            // skips delegation and falls through to the kill path; an empty remote value uses the
            // default.
            if (minuteCrashCount <= crashLimitOneMinute.toInt()) {
                val crashLimitOneDay =
                    kotlin.run {
                        CrashLimitUtils.crashLimitListener
                        val default = "20"
                        val value = RemoteConfig.getString("crash_limit_one_day", default)
                        if (TextUtils.isEmpty(value)) default else value
                    }
                if (dayCrashCount <= crashLimitOneDay.toInt()) {
                    defaultHandler.uncaughtException(thread, exception)
                    return
                }
            }
            //限制重启
            CrashLimitUtils.crashLimitListener.log("start CrashHasLimited")
            // commit writes synchronously, so the flag reaches storage before the process is
            // killed a few lines later.
            CrashLimitUtils.getPrefs().edit().putBoolean("crash_has_limited", true)
                .commit()
            CrashLimitUtils.crashLimitState = 0
            CrashLimitUtils.crashLimitListener.log("killMySelf")
            // On this path the default handler is never called; every activity held by
            // AppContextHolder is finished, then the process is killed.
            for (activity in AppContextHolder.activities) {
                activity.finish()
            }
            Process.killProcess(Process.myPid())
            exitProcess(0)
        }
        // Reached only when limiting is disabled.
        defaultHandler.uncaughtException(thread, exception)
    }

}
