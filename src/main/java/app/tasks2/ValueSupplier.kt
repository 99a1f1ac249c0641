/*
 * Produces one value per call, picked by a selector fixed at construction and taking no input. The
 * values include directory paths, HTTP clients, services assembled from locator objects, a
 * user-agent string, a pixel size, available memory and a debug clean-up that rewrites stored
 * media. Many selectors return Unit. The secondary constructor fixes the selector, so only the
 * user-agent branch runs.
 */
package app.tasks2

import android.app.ActivityManager
import android.os.Environment
import android.os.HandlerThread
import android.util.Base64

import com.inmobi.media.ComponentFactory
import com.inmobi.media.SharedComponents
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.internal.android_context.AppContextProvider
import com.moloco.sdk.internal.services.usertracker.UserTracker
import com.moloco.sdk.internal.unity_bridge.MolocoUnityPlugin
import com.moloco.sdk.service_locator.InitServiceLocator
import com.moloco.sdk.service_locator.SessionLocator
import com.moloco.sdk.service_locator.UserTrackerLocator
import com.moloco.sdk.xenoss.sdkdevkit.android.core.CoreComponent
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport

import app.dispatch7.AppDatabases
import app.media.query.MediaQueryAction
import app.callbacks.TextFormatter
import ads.inmobi.init.ExceptionLogger
import utils.DensityUtils
import me.selnotec.imaging.GlobalAppState
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.debug.DebugFloatingHelper

import java.util.ArrayList

/**
 * Returns the value picked by selector. Branches that construct objects build a new instance on
 * every call.
 * Kind 0, a kotlinx.serialization generated serializer's descriptor (an SDK's internals), is left out: nothing passes it.
 */
class ValueSupplier(val selector: Int) : () -> Any? {
    /**
     * The CoreComponent argument is not used; it only fixes selector 12, so invoke returns the
     * user-agent string.
     */
    constructor(component: CoreComponent) : this(12)
    /**
     * Selectors 5, 11, 13, 16, 17, 18, 22 and 27 return Unit, as does any unlisted value, 0 and
     * negatives included.
     */
    override fun invoke(): Any? = when (selector) {
        // getExternalFilesDir(null) returns the app's top-level external files directory, or null
        // when shared storage is not available.
        1 -> App.getAppContext().getExternalFilesDir(null)
        2 -> Environment.getExternalStorageDirectory().getAbsolutePath()
        3 -> okhttp3.OkHttpClient()
        // The client's configuration block hands its config builder to MediaQueryAction(4) as that
        // action's input.
        4 -> io.ktor.client.HttpClient { MediaQueryAction(4).invoke(this) }
        5 -> Unit
        6 -> {
            val decodedBytes =
                Base64.decode(byteArrayOf(0x51, 0x55, 0x56, 0x54, 0x4c, 0x30, 0x64, 0x44, 0x54, 0x53, 0x39, 0x4f, 0x62, 0x31, 0x42, 0x68, 0x5a, 0x47, 0x52, 0x70, 0x62, 0x6d, 0x63, 0x3d), 0)
            decodedBytes.decodeToString()
        }
        7 -> MolocoUnityPlugin.provide()
        8 -> com.moloco.sdk.internal.ilrd.IlrdProvider(AppContextProvider.applicationContext(null))
        9 -> com.moloco.sdk.internal.services.init.InitService(
        InitServiceLocator.initApi(),
        InitServiceLocator.initRepository(),
        UserTrackerLocator.userTracker.value as UserTracker,
        SessionLocator.session()
        )
        10 -> PersistentTransport(AppContextProvider.applicationContext(null))
        11 -> Unit
        12 -> {
            // Starts empty, so a missing, blank or unreadable http.agent property yields an empty
            // string. A value of three spaces fails isNotBlank and gives "". An exception such as
            // a SecurityException from getProperty is logged and also gives "".
            var userAgent = ""
            try {
                val property = System.getProperty("http.agent")
                if (property != null && property.isNotBlank()) {
                    userAgent = property
                }
            } catch (e: Exception) {
                MolocoLogger.error("WebBrowserUserAgentService", e.toString())
            }
            userAgent
        }
        13 -> Unit
        14 -> DensityUtils.dpToPx(12F)
        15 -> AppDatabases.getPreferences(App.getAppContext())
        16 -> Unit
        17 -> Unit
        18 -> Unit
        19 -> {
            val debugFeature = DebugFloatingHelper.DebugFeature.CLEAR_DURATION
            val context = App.getAppContext()
            // The count of media with a positive videoDuration is taken before clearing, since
            // counting afterwards would report 0. The whole media list is loaded just to count it.
            val needClear = AppDatabases.getRecordDao(context).getAllMedia().count { it.videoDuration > 0 }
            AppDatabases.getRecordDao(context).clearVideoDurations()
            "已清除视频时长，原本 $needClear 条 > 0"
        }
        20 -> {
            val reportAction = "_1"
            val reportName = "setqst_retention_click"
            val reportValue = ExceptionLogger.concat(reportName, reportAction, "value")
            val category = "setpassword_new"
            val action = "action"
            TextFormatter.logAndReport(category, action, reportValue, "SendGA: $category -> ", reportValue)
            Unit
        }
        // Each call starts a new thread that runs its looper until someone quits it; the caller
        // owns the returned thread.
        21 -> HandlerThread("crash-log-writer").apply { start() }
        22 -> Unit
        // "activity" is the ActivityManager service name. getMemoryInfo fills the MemoryInfo
        // passed to it, and availMem, in bytes, is the Long returned.
        23 -> (App.getAppContext().getSystemService("activity") as ActivityManager).run {
            ActivityManager.MemoryInfo().let {
                getMemoryInfo(it)
                it.availMem
            }
        }
        24 -> GlobalAppState.sizeListener
        25 -> ComponentFactory.create()
        26 -> SharedComponents.get()
        27 -> Unit
        28 -> ArrayList<Any>()
        else -> Unit
    }
}
