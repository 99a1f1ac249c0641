/*
 * Supplies values lazily through a () -> Any? whose kind decides what is built: pixel sizes,
 * preference stores, SDK model and service objects, a styled Paint, a main-thread Handler, a Ktor
 * attribute key or app settings. Many kinds return Unit, kind 5 returns null, and any kind not
 * listed falls through to Je_2.c().
 */
package app.factories

import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import appcontext.AppContextHolder
import app.context.ApplicationFinder
import com.inmobi.media.Je_2
import com.moloco.sdk.internal.ortb.model.A_2
import com.moloco.sdk.internal.ortb.model.D_2
import com.moloco.sdk.internal.ortb.model.F_2
import com.moloco.sdk.internal.ortb.model.c_2
import com.moloco.sdk.internal.ortb.model.u_2
import com.moloco.sdk.internal.ortb.model.y_2
import com.moloco.sdk.internal.ortb.model.z_2
import com.ga.editor.basecommon.baseUtil.CrashLimitHelper
import utils.DensityUtils as DimensUtil
import extensions.getConfig
import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.R
import gallery.hidepictures.photovault.lockgallery.privatefolder.content.PrivateFolderStore
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings
import io.ktor.client.HttpClient
import io.ktor.util.AttributeKey

/**
 * Each kind builds its value fresh on every invoke with nothing cached, so a caller wanting one
 * shared instance must keep the result. Left out, as no construction passes them (they pass 5, 7,
 * 12, 16, 18, 20, 21, 23 and 25): kind 0 (a Hilt entry point, FactoryEntryPoint), 3 and 26
 * (me.selnotec.imaging m_2.c), 11 (the Moloco SDK's HttpClient set-up, ClientSetup) and 14
 * (scaling.ScaleUtil); those classes exist nowhere.
 */
class LazyServiceFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        1 -> DimensUtil.dpToPx(6f)
        2 -> DimensUtil.dpToPx(2f)
        4 -> {
            // Reading the lateinit listener fails fast when it was never set
            CrashLimitHelper.crashLimitListener
            // Mode 0 is Context.MODE_PRIVATE, so only this app can read the crash-limit prefs
            // file.
            App.instance.getSharedPreferences("crash_limit_prefs", 0)
        }
        5 -> null
        6 -> {
            // The same end-top placement object fills both of the first two slots of z_2.
            val endTop = D_2(u_2.End, F_2.Top, com.moloco.sdk.internal.g_2.c)
            z_2(
                endTop,
                endTop,
                A_2(u_2.Center, F_2.Bottom, com.moloco.sdk.internal.g_2.c),
                y_2(u_2.Start, F_2.Top, com.moloco.sdk.internal.g_2.c),
                c_2(),
            )
        }
        7 -> Unit
        // The bytes are decoded as UTF-8 into a new string on every call.
        8 -> byteArrayOf(
            82, 83, 65, 47, 69, 67, 66, 47, 79, 65, 69, 80, 87, 105, 116, 104, 83, 72, 65,
            45, 50, 53, 54, 65, 110, 100, 77, 71, 70, 49, 80, 97, 100, 100, 105, 110, 103,
        ).decodeToString()
        9 -> com.moloco.sdk.internal.services.g_2(
            ProcessLifecycleOwner.get().lifecycle,
            com.moloco.sdk.service_locator.b_2.b.value as com.moloco.sdk.internal.services.i_2,
        )
        10 -> com.moloco.sdk.internal.services.n_2(
            com.moloco.sdk.internal.android_context.b_2.a(null),
        )
        12 -> Unit
        13 -> Unit
        15 -> {
            Paint(Paint.ANTI_ALIAS_FLAG).apply {
                textAlign = Paint.Align.LEFT
                color = App.instance.getResources().getColor(R.color.colorAccent)
                textSize = App.instance.getResources().getDimensionPixelSize(R.dimen.home_item_name_text_size).toFloat()
                // Assigning flags replaces the whole flag set, which drops the ANTI_ALIAS_FLAG
                // passed to the constructor, so the setAntiAlias(true) call after it is what keeps
                // anti-aliasing on.
                flags = Paint.UNDERLINE_TEXT_FLAG
                setAntiAlias(true)
            }
        }
        16 -> Unit
        // A Handler on the main looper runs posted work on the UI thread, whichever thread posts
        // it.
        17 -> Looper.getMainLooper().let { Handler(it) }
        // The store is given the application context, not an activity's.
        18 -> PrivateFolderStore().apply { context = App.instance.getApplicationContext() }
        19 -> Unit
        20 -> Unit
        21 -> Unit
        22 -> Unit
        23 -> App.instance.getConfig().prefs
        24 -> AttributeKey<Any>("io.ktor.client.plugins.SaveBody")
        25 -> AppSettings.getInstance(App.instance)
        27 -> Unit
        else -> Je_2.c()
    }
}
