package app.utils

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import app.util3.AppHelpers
import java.util.Locale
import kotlin.random.Random

/**
 * View lookups for the generated view bindings, and a few app helpers, called statically.
 */
object AppUtils {

    /** The view with id at or below rootView, or null. */
    @JvmStatic
    fun findViewByIdRecursive(id: Int, rootView: View): View? = rootView.findViewById(id)

    /**
     * The view with id below one of rootView's children (as a binding looks up the views of an
     * included layout), or null; a rootView that is not a ViewGroup has none.
     */
    @JvmStatic
    fun findChildViewById(id: Int, rootView: View): View? {
        val group = rootView as? ViewGroup ?: return null
        for (i in 0 until group.childCount) {
            val view = group.getChildAt(i).findViewById<View>(id)
            if (view != null) return view
        }
        return null
    }

    /**
     * The user's country as an upper-case ISO code: the SIM's country, else the first system
     * locale's, else the default locale's; "" when none is known.
     */
    @JvmStatic
    fun getCountryCode(context: Context): String {
        val sim = try {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simCountryIso
        } catch (e: RuntimeException) {
            null
        }
        if (!TextUtils.isEmpty(sim)) return sim!!.uppercase(Locale.ROOT)
        val locales = Resources.getSystem().configuration.locales
        val system = if (locales.isEmpty) null else locales[0]?.country
        if (!TextUtils.isEmpty(system)) return system!!.uppercase(Locale.ROOT)
        return Locale.getDefault().country.uppercase(Locale.ROOT)
    }

    /** Sends event with the parameters in params (null sends it bare); the last argument is unused. */
    @JvmStatic
    fun logAnalyticsEvent(context: Context?, event: String?, params: Bundle?, extra: Any?) =
        AppHelpers.logAnalyticsEvent(context, event, params ?: Bundle(), false)

    /** Kotlin's default (XorWow) generator, seeded. */
    @JvmStatic
    fun newXorWowRandom(seed: Long): Random = Random(seed)
}
