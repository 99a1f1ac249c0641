package app.support2

import tracking.EventTracker
import app.dispatch6.ObjectWrapper
import app.dispatch7.AppDatabases
import app.http.HttpGetRequest
import app.inject.InstanceProvider
import app.net.ResponseListener
import app.rate.MoveOpHandler
import app.prefs.PrefsUtil as PrefsStore
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.google.android.gms.internal.measurement.zzs
import com.google.android.gms.internal.measurement.zzv
import com.google.android.gms.measurement.internal.zzfy
import com.google.android.gms.measurement.internal.zzgt
import com.google.android.gms.measurement.internal.zznc
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.common.CommonUtils
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import gallery.hidepictures.photovault.lockgallery.lib.media.dialogs.PropertiesAsyncTask
import gallery.hidepictures.photovault.lockgallery.lib.zl.utils.ThreadUtils
import java.io.File
import java.io.FileWriter
import java.io.IOException
import org.json.JSONException
import org.json.JSONObject

/**
 * Each interface method casts the single owner to a different type, so an instance only works for
 * the callbacks that match its owner. Any other callback throws ClassCastException.
 */
class SettingsFeedbackHandler(val owner: Any) : InstanceProvider, zzv, MoveOpHandler, ResponseListener, SuccessContinuation<Void?, Void?> {
    override fun recordFeedback(message: String?, label: String) {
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


    override fun onFiveStarRated() {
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
     * Not now, dismiss and later all do the same thing: reset the rate state without setting the
     * five-star flag.
     */
    override fun onNotNow() {
        AppDatabases.getPreferences(owner as Context)
        AppSettings.resetStartRateCanShow()
    }


    // Fetches the remote settings, caches them with their expiry time and publishes them.
    @Throws(JSONException::class)
    override fun then(result: Void?): Task<Void?> {
        val protected = owner as com.google.firebase.crashlytics.internal.settings.a_2
        val spiCall = protected.f
        val settingsRequest = protected.b
        var settingsJson: JSONObject?
        var fileWriter: FileWriter? = null
        try {
            val reportMap = ObjectWrapper.buildReportParams(settingsRequest)
            val prepareRequest = spiCall.value as String?
            val httpRequest = HttpGetRequest(prepareRequest, reportMap)
            val headers = httpRequest.headers
            headers.put("User-Agent", "Crashlytics Android SDK/19.0.2")
            headers.put("X-CRASHLYTICS-DEVELOPER-TOKEN", "470fa2b4ae81cd56ecbcda9735803434cec591fa")
            ObjectWrapper.addHeaders(httpRequest, settingsRequest)
            Log.isLoggable("FirebaseCrashlytics", 3)
            reportMap.toString()
            Log.isLoggable("FirebaseCrashlytics", 2)
            settingsJson = spiCall.parseSettings(
                httpRequest.execute()
            )
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Settings request failed.", e)
            settingsJson = null
        }
        if (settingsJson != null) {
            val settings = protected.c.parse(
                settingsJson
            )
            val expiresAt = settings.expiresAtMillis
            val cacheFile = protected.e
            Log.isLoggable("FirebaseCrashlytics", 2)
            try {
                // The expiry is added to the JSON before it is written, so the cached file carries
                // its own expiry time. put replaces any expires_at already present.
                settingsJson.put("expires_at", expiresAt)
                fileWriter = FileWriter(
                    (cacheFile.target as File)
                )
                fileWriter.write(settingsJson.toString())
                fileWriter.flush()
            } catch (e: Exception) {
                // A caching failure is only logged. The parsed settings are still stored and
                // published below.
                Log.e("FirebaseCrashlytics", "Failed to cache settings", e)
            } finally {
                // Runs whether or not the write succeeded. fileWriter is still null if the
                // FileWriter constructor threw.
                CommonUtils.b(fileWriter, "Failed to close settings writer.")
            }
            settingsJson.toString()
            Log.isLoggable("FirebaseCrashlytics", 3)
            val existingInstanceIdentifier = settingsRequest.instanceIdentifier
            // Mode 0 is MODE_PRIVATE. apply() writes asynchronously, so the value may not yet be
            // on disk when this method returns.
            val edit = protected.a.getSharedPreferences(
                "com.google.firebase.crashlytics", 0
            ).edit()
            edit
                .putString(
                    "existing_instance_identifier",
                    existingInstanceIdentifier
                )
            edit.apply()
            protected.h.set(settings)
            protected.i.get()!!.d(settings)
        }
        // Always returns a completed task, even when the request failed or returned nothing.
        // Callers cannot tell from this task whether settings were refreshed.
        return Tasks.forResult(null as Void?)
    }

    override fun onFailure(exc: Exception?) {
    }

    override fun onResponse(name: String?, status: Int, error: IOException?, body: ByteArray?, headers: Map<String?, List<String?>?>?) {
        (owner as zznc).s(name, status, error, body, headers)
    }

    override fun onDismiss() {
        AppDatabases.getPreferences(owner as Context)
        AppSettings.resetStartRateCanShow()
    }

    override fun onLater() {
        AppDatabases.getPreferences(owner as Context)
        AppSettings.resetStartRateCanShow()
    }

    override fun zza(): Any {
        return (owner as AdPlaylistController).target as Context
    }

    // Picks the log channel by level and origin flags, then forwards the message with its arguments.
    override fun zza(level: zzs, message: String?, args: List<*>, serviceSide: Boolean, clientSide: Boolean) {
        val ordinal = level.ordinal
        val handler = (owner as zzgt).zzj()
        val zzfy: zzfy
        // Ordinal 0 and 3 each map to one fixed channel. Ordinals 1 and 4 check serviceSide before
        // clientSide, so serviceSide wins when both are set. Every other ordinal, including 2,
        // falls through to m.
        when (ordinal) {
            0 -> {
                zzfy = handler.n
                }
            1 -> {
                zzfy = if (serviceSide) {
                    handler.h
                    } else {
                    if (clientSide) {
                        handler.g
                        } else {
                        handler.i
                        }
                    }
                }
            4 -> {
                zzfy = if (serviceSide) {
                    handler.k
                    } else {
                    if (clientSide) {
                        handler.j
                        } else {
                        handler.l
                        }
                    }
                }
            3 -> {
                zzfy = handler.o
                }
            else -> {
                zzfy = handler.m
                }
            }
        // With more than three arguments, only the message is forwarded and the arguments are
        // dropped.
        when (args.size) {
            0 -> {
                zzfy.b(message)
                }

            1 -> {
                zzfy.c(message, args[0])
                }
            2 -> {
                // This overload takes the first argument before the message, unlike the 1- and
                // 3-argument forms.
                zzfy.a(args[0], message, args[1])
                }
            3 -> {
                zzfy.d(message, args[0], args[1], args[2])
                }
            else -> {
                zzfy.b(message)
                }
            }
    }
}
