/*
 * Returns one value per call, picked by the integer fixed at construction and matched in invoke.
 * Callers get Any? and must cast it to the type that branch produces. Most branches build a new
 * object on each call, some return an existing instance or a plain value, one clears static state,
 * and several do nothing and return Unit.
 */
package app.dispatch7

import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import androidx.compose.runtime.mutableStateOf
import of.Callback
import com.inmobi.media.Je_2
import com.inmobi.media.gi
import com.moloco.sdk.internal.unity_bridge.MolocoUnityPlugin
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.o
import helpers.getConfig
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.ads.SplashFullAdHelper
import app.holder.AppHolder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.serialization.json.Json
import app.util4.LowMemoryChecker

/**
 * Produces one of several lazily created values, chosen by [selector]. Selector 26 (a new
 * me.selnotec.imaging.fragment.h_2, which exists nowhere) is left out: nothing passes it.
 */
class CacheInitializer(@JvmField val selector: Int) : Callback {
    override fun invoke(): Any? {
        // Every branch returns, so only selector 26 or one outside 0..27 reaches the gi.f()
        // fallback at the end.
        when (this.selector) {
            // True only when a ".nomedia" entry already exists at the root of external storage;
            // the file is checked, never created.
            0 -> return File(Environment.getExternalStorageDirectory().absolutePath, ".nomedia")
                .exists()

            // Selectors 1, 3, 10, 14, 15, 20, 21 and 22 all return Unit and have no other effect.
            1 -> {
                return Unit
            }
            2 -> {
                return com.moloco.sdk.acm.http.f_2(
                    com.moloco.sdk.acm.http.b_2.a,
                    com.moloco.sdk.acm.http.b_2.b,
                )
            }

            3 -> {
                return Unit
            }

            4 -> {
                // The default format with its first two flags (encodeDefaults, ignoreUnknownKeys)
                // turned on; the discriminator mode and the module stay the default ones.
                return Json {
                    encodeDefaults = true
                    ignoreUnknownKeys = true
                }
            }
            5 -> {
                return byteArrayOf(65, 69, 83).decodeToString()
            }
            6 -> {
                return MolocoUnityPlugin.a()
            }
            7 -> {
                // The error component is built from three looked-up values: serviceInfo and
                // transport go into the error API, which is then paired with configService.
                val configService = com.moloco.sdk.service_locator.c_2.a.value
                val serviceInfo = com.moloco.sdk.service_locator.h_2.b()
                val transport = com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.b_2.a.value
                val errorApi = com.moloco.sdk.internal.error.api.a_2(serviceInfo, transport)
                return com.moloco.sdk.internal.error.c_2(configService, errorApi)
            }
            8 -> {
                return com.moloco.sdk.internal.services.init.l_2(
                    com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.b_2.a.value
                )
            }
            9 -> {
                val context: Context = com.moloco.sdk.internal.android_context.b_2.a(null)
                return com.moloco.sdk.internal.services.c_2(context, com.moloco.sdk.service_locator.e_2.b())
            }
            10 -> {
                return Unit
            }
            11 -> {
                // Each call makes a separate Compose state starting at 0.0f, so two calls never
                // share the value.
                return mutableStateOf(0.0f)
            }
            12 -> {
                return o.a.a()
            }
            13 -> {
                return com.moloco.sdk.xenoss.sdkdevkit.android.core.c_2()
            }
            14 -> {
                return Unit
            }
            15 -> {
                return Unit
            }
            16 -> {
                // The one-argument getDrawable overload resolves the drawable without a theme,
                // taking resources from the application instance.
                return App.getInstance().getResources().getDrawable(R.drawable.bg_advanced_circle)
            }
            17 -> {
                return App.getInstance()
            }
            18 -> {
                // Compares the stored first-install code against 191: a code of 190 gives true,
                // and 191 or higher gives false.
                return getConfig(AppHolder.app).getFirstInstallCode() < 191
            }
            19 -> {
                // Both static fields are nulled before Unit is returned, so this branch runs only
                // for its side effect on SplashFullAdHelper.
                SplashFullAdHelper.adCallbackWrapper = null
                SplashFullAdHelper.pendingCallback = null
                return Unit
            }
            20 -> {
                return Unit
            }
            21 -> {
                return Unit
            }
            22 -> {
                return Unit
            }
            23 -> {
                // Locale.US keeps the pattern's digits and separators the same whatever the device
                // locale is, and each call hands out its own formatter instance.
                return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            }
            24 -> {
                // Returns the external storage root as a path string rather than a File, unlike
                // selector 0.
                return Environment.getExternalStorageDirectory().toString()
            }
            25 -> {
                // Stored mode 0 or 1 maps to 0, 2 maps to 1, anything else to 2.
                val lazyPrefs = LowMemoryChecker.lazyScope as Lazy<SharedPreferences>
                // All three reads use the same key with a default of 2, so a missing key is read
                // as 2 and the method returns 1.
                val prefs: SharedPreferences = lazyPrefs.value
                val key = LowMemoryChecker.ramLevelKey
                var mode = 0
                if (prefs.getInt(key, 2) != 0 && lazyPrefs.value.getInt(key, 2) != 1) {
                    mode = if (lazyPrefs.value.getInt(key, 2) == 2) 1 else 2
                }
                return mode
            }
            27 -> {
                return Je_2.f()
            }
        }
        // Reached only when no branch above matched.
        return gi.f()
    }
}
