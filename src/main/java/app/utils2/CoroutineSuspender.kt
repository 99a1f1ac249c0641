/*
 * Gathers stateless helpers on a companion object, plus a Gson ObjectConstructor whose construct()
 * always yields an empty LinkedTreeMap. The helpers cover precondition checks that throw with
 * formatted messages, ad-configuration parsing that turns JSON lists of prefixed keys into Ad3
 * request objects, folder deletion through plain files or DocumentsContract, country-code
 * detection with fallbacks, path splitting, packed duration values, and window and snack-view UI
 * tweaks. Most calls are one-shot; the chains are filterAdUnits → addMatchingPrefix, deleteFolder
 * → deleteFolderOrDocument, the check methods → checkPositionMessage, and toDurationOfInt →
 * toDurationOfLong → durationOfMillis. The only shared mutable state is the companion's scale
 * field.
 */
package app.utils2

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.Window
import androidx.fragment.app.FragmentActivity
import ads.AdSlot as Ad3
import app.ads.AdPlatform
import app.ads.AdsConfig
import app.ads.pangle.PangleAdTypes
import app.arrays.ArraySearch
import androidx.appcompat.app.AppCompatActivity as ActivityBase
import app.bridge.PayloadHolder
import config.RemoteConfig
import app.files.FilePathComponents
import app.intent.StorageUtils
import app.intent.ViewUtils
import androidx.core.os.ConfigurationCompat
import androidx.core.os.LocaleListCompat
import util.ranges.MathUtils
import app.model.IntHolder
import app.platform.ThrowableHelper
import app.prefs.PreferenceStore
import app.strings.StringHelper
import app.tasks3.CharUtils
import app.util.compat.Logger2
import app.util4.AppHelper
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.JsonElement
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.Streams
import com.google.gson.internal.ObjectConstructor
import com.google.gson.stream.JsonReader
import com.obrobex.admob.AdmobUnitsDefault
import gallery.hidepictures.photovault.lockgallery.biz.organize.QuickOrganizeActivity
import gallery.hidepictures.photovault.lockgallery.screens.activities.SimpleActivity
import gallery.hidepictures.photovault.lockgallery.notification.TaskResumeListener
import gallery.hidepictures.photovault.lockgallery.common.utils.SystemBarUtil
import gallery.hidepictures.photovault.lockgallery.zl.views.SnackView
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Collections
import java.util.ConcurrentModificationException
import java.util.HashSet
import java.util.Locale
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.suspendCancellableCoroutine
import np.NPFog
import org.json.JSONArray
import org.json.JSONException

// Left out, as nothing constructs this class: accept with its p_2 side (a Play services remote-call
// lambda that only throws) and zza with its Supplier side (Play services measurement flag suppliers,
// zzow/zzpa); the ListHolder side (declared nowhere, no member) and indexOf/allocArrays, uncalled
// copies of androidx.collection ArraySet's internal hash search over its hashes/array fields.
class CoroutineSuspender(val kind: Int) : ObjectConstructor<Any> {
    companion object {
        var scale = 0f

        // Appends every unit of the JSON array that starts with a known network prefix
        fun addMatchingPrefix(
            unitsJson: String,
            prefix: String, array: JSONArray
        ) {
            // The prefix must be one of these ten network prefixes; any other prefix adds nothing,
            // even if units match it.
            if (prefix == "am1-" || prefix == "admob-" || prefix == "vk-" || prefix == "in_m-" || prefix == "ad_m-" || prefix == "y_-" || prefix == "ma-" || prefix == "pg-" || prefix == "vg-" || prefix == "fan-") {
                // The units JSON is parsed again on every call, and a malformed string throws
                // JSONException to the caller. Example: prefix "vk-" with units ["vk-a","pg-b"]
                // appends only "vk-a".
                val units = JSONArray(unitsJson)
                for (i in 0 until units.length()) {
                    val unit = units.getString(i)
                    if (unit.startsWith(prefix)) {
                        array.put(unit)
                    }
                }
            }
        }

        /**
         * Clamps to the Int range before converting, so 3.0e9 gives Int.MAX_VALUE and -3.0e9 gives
         * Int.MIN_VALUE instead of wrapping; NaN throws.
         */
        fun roundDoubleToInt(d: Double): Int {
            if (d.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            } else if (d > 2147483647.0) {
                return Int.Companion.MAX_VALUE
            } else {
                if (d < -2147483648.0) {
                    return Int.Companion.MIN_VALUE
                }
                // Math.round(double) returns a Long that the range checks above have kept within
                // Int, and it rounds halves upward: 2.5 gives 3 and -2.5 gives -2.
                return Math.round(d).toInt()
            }
        }

        fun roundFloatToInt(f: Float): Int {
            if (f.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round(float) already saturates at the Int bounds, so only NaN needs its own
            // check here.
            return Math.round(f)
        }

        /**
         * The check methods throw only when expression is false; the message-building ones call
         * AppHelper.lenientFormat only on that failing path.
         */
        fun checkState(message: String, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(message)
            }
        }

        /**
         * Throws an IllegalArgumentException with no message.
         */
        fun checkArgumentPlain(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        /**
         * The single argument is wrapped in an array so it fills one placeholder of the template.
         */
        fun checkArgumentObject(expression: Boolean, template: String, arg: Any?) {
            if (!expression) {
                throw IllegalArgumentException(
                    AppHelper.lenientFormat(
                        template,
                        *arrayOf(arg)
                    )
                )
            }
        }

        /**
         * Same as checkArgumentObject but takes an Int value and places it before the condition in
         * the argument order.
         */
        fun checkArgumentInt(template: String, value: Int, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(
                    AppHelper.lenientFormat(
                        template,
                        value
                    )
                )
            }
        }

        /**
         * Boxes the Long into a one-element array for the template; note the argument order value,
         * template, expression.
         */
        fun checkArgumentLong(value: Long, template: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(
                    AppHelper.lenientFormat(
                        template,
                        *arrayOf<Any?>(value)
                    )
                )
            }
        }

        /**
         * Uses message as given, with no formatting.
         */
        fun checkArgumentString(message: String, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(message)
            }
        }

        /**
         * The state counterpart of checkArgumentObject: throws IllegalStateException with the
         * formatted template.
         */
        fun checkStateObject(expression: Boolean, template: String, arg: Any?) {
            if (!expression) {
                throw IllegalStateException(
                    AppHelper.lenientFormat(
                        template,
                        *arrayOf(arg)
                    )
                )
            }
        }

        /**
         * Two arguments fill the template's placeholders in order.
         */
        fun checkArgumentObjects(expression: Boolean, template: String, arg1: Any?, arg2: Any?) {
            if (!expression) {
                throw IllegalArgumentException(
                    AppHelper.lenientFormat(
                        template,
                        *arrayOf(arg1, arg2)
                    )
                )
            }
        }

        /**
         * Valid element indexes are 0 until size, so index == size fails. Example: index 5, size 5
         * gives "index (5) must be less than size (5)"; index -1 gives the "must not be negative"
         * message whatever size is.
         */
        fun checkElementIndex(index: Int, size: Int) {
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(
                    if (index < 0) AppHelper.lenientFormat(
                        "%s (%s) must not be negative",
                        *arrayOf<Any?>("index", index)
                    ) else {
                        // A negative size is reported only once the index is known to be
                        // non-negative, and then as IllegalArgumentException rather than
                        // IndexOutOfBoundsException.
                        if (size < 0) {
                            throw IllegalArgumentException(
                                StringHelper.withPrefix(size, "negative size: ")
                            )
                        }
                        AppHelper.lenientFormat(
                            "%s (%s) must be less than size (%s)",
                            *arrayOf<Any?>("index", index, size)
                        )
                    }
                )
            }
        }

        /**
         * Throws only for null; any non-null reference passes and nothing is returned.
         */
        fun checkNotNullMessage(reference: Any?, message: String) {
            if (reference == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Accepts 0 <= start <= end <= size, with empty ranges allowed. The message names the
         * first bound that fails: start, then end, then their order. Example: start 3, end 2, size
         * 5 gives "end index (2) must not be less than start index (3)".
         */
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                throw IndexOutOfBoundsException(
                    if (start < 0 || start > size) checkPositionMessage(
                        start,
                        size,
                        "start index"
                    ) else if (end < 0 || end > size) checkPositionMessage(
                        end,
                        size,
                        "end index"
                    ) else AppHelper.lenientFormat(
                        "end index (%s) must not be less than start index (%s)",
                        *arrayOf<Any?>(Integer.valueOf(end), Integer.valueOf(start))
                    )
                )
            }
        }

        /**
         * Builds the failure text for a position check. A negative index is reported before size
         * is examined, so a negative size only throws when the index is non-negative.
         */
        fun checkPositionMessage(index: Int, size: Int, desc: String): String {
            if (index < 0) {
                return AppHelper.lenientFormat(
                    "%s (%s) must not be negative",
                    *arrayOf<Any?>(desc, index)
                )
            }
            if (size < 0) {
                throw IllegalArgumentException(StringHelper.withPrefix(size, "negative size: "))
            }
            return AppHelper.lenientFormat(
                "%s (%s) must not be greater than size (%s)",
                *arrayOf<Any?>(desc, index, size)
            )
        }

        /**
         * Positions may equal size (one past the last element), unlike checkElementIndex. Example:
         * index 5, size 5 passes; index 6 fails.
         */
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(
                    checkPositionMessage(
                        index,
                        size,
                        "index"
                    )
                )
            }
        }

        /**
         * Collections.singleton is immutable, so add or remove on the returned set throws
         * UnsupportedOperationException.
         */
        fun singletonSet(element: Any?): MutableSet<Any?> {
            return Collections.singleton(element)
        }

        /**
         * Runs each prefix from prefixesJson through addMatchingPrefix and collects the matching
         * units into one array.
         */
        fun filterAdUnits(prefixesJson: String, unitsJson: String): String {
            val array = JSONArray()
            try {
                val prefixes = JSONArray(prefixesJson)
                for (i in 0 until prefixes.length()) {
                    addMatchingPrefix(unitsJson, prefixes.getString(i), array)
                }
            } catch (e: Exception) {
                // A parse error stops the loop but keeps matches already collected, so a partial
                // result can still be returned.
                e.printStackTrace()
            }
            // When nothing matched, the prefix list itself is returned unchanged. Example:
            // prefixes ["pg-"] with units ["pg-b-1"] gives ["pg-b-1"], while prefixes ["zz-"]
            // returns ["zz-"].
            return if (array.length() > 0) array.toString() else prefixesJson
        }

        /**
         * Adds the "ca-app-pub-" prefix only if it is missing, so calling this twice gives the
         * same result as calling it once.
         */
        fun toAdAppId(s: String): String {
            if (s.startsWith("ca-app-pub-")) {
                return s
            }
            return "ca-app-pub-" + s
        }

        /**
         * The exact keys ending -h, -m and -r pass the one-letter tier name to AdsConfig.buildAd,
         * and "ad_m-b-" or "ad_m-nb-" keys pass the whole key. Any other key adds nothing.
         */
        fun addAdmobBannerRequests(
            key: String,
            adUnits: ArrayList<String?>,
            requests: ArrayList<Ad3?>
        ) {
            // The am-n-* keys also match addAdmobNativeRequests, so the same key can yield a
            // native-banner request here and a native request there.
            val request: Ad3? = if (key == "am-b-h") {
                AdsConfig.buildAd(AdPlatform.banner, "h", adUnits)
            } else if (key == "am-b-m") {
                AdsConfig.buildAd(AdPlatform.banner, "m", adUnits)
            } else if (key == "am-b-r") {
                AdsConfig.buildAd(AdPlatform.banner, "r", adUnits)
            } else if (key == "am-n-h") {
                AdsConfig.buildAd(AdPlatform.nativeBanner, "h", adUnits)
            } else if (key == "am-n-m") {
                AdsConfig.buildAd(AdPlatform.nativeBanner, "m", adUnits)
            } else if (key == "am-n-r") {
                AdsConfig.buildAd(AdPlatform.nativeBanner, "r", adUnits)
            } else if (key.startsWith("ad_m-b-")) {
                AdsConfig.buildAd(AdPlatform.banner, key, adUnits)
            } else if (key.startsWith("ad_m-nb-")) {
                AdsConfig.buildAd(AdPlatform.nativeBanner, key, adUnits)
            } else {
                null
            }
            // A null from an unknown key is never added, so requests holds only built entries.
            if (request != null) {
                requests.add(request)
            }
        }

        /**
         * Same layout as addAdmobBannerRequests, but with AdmobUnitsDefault units, the a- key
         * family and the "am1-"/"admob-" prefixes.
         */
        fun addAdmobBannerRequestsLegacy(
            key: String,
            adUnits: ArrayList<String?>,
            requests: ArrayList<Ad3?>
        ) {
            val request: Ad3? = if (key == "a-b-h") {
                AdsConfig.buildAd(AdmobUnitsDefault.banner, "h", adUnits)
            } else if (key == "a-b-m") {
                AdsConfig.buildAd(AdmobUnitsDefault.banner, "m", adUnits)
            } else if (key == "a-b-r") {
                AdsConfig.buildAd(AdmobUnitsDefault.banner, "r", adUnits)
            } else if (key == "a-n-h") {
                AdsConfig.buildAd(AdmobUnitsDefault.nativeBanner, "h", adUnits)
            } else if (key == "a-n-m") {
                AdsConfig.buildAd(AdmobUnitsDefault.nativeBanner, "m", adUnits)
            } else if (key == "a-n-r") {
                AdsConfig.buildAd(AdmobUnitsDefault.nativeBanner, "r", adUnits)
            } else if (key.startsWith("am1-nb-") || key.startsWith("admob-nb-")) {
                AdsConfig.buildAd(AdmobUnitsDefault.nativeBanner, key, adUnits)
            } else if (key.startsWith("am1-b-") || key.startsWith("admob-b-")) {
                AdsConfig.buildAd(AdmobUnitsDefault.banner, key, adUnits)
            } else {
                null
            }
            if (request != null) {
                requests.add(request)
            }
        }

        /**
         * Maps am-n-h/m/r to the tiers and any "ad_m-n-" key to a nativeAd request carrying the
         * full key; other keys are ignored.
         */
        fun addAdmobNativeRequests(
            key: String,
            adUnits: ArrayList<String?>,
            requests: ArrayList<Ad3?>
        ) {
            val request: Ad3? = if (key == "am-n-h") {
                AdsConfig.buildAd(AdPlatform.nativeAd, "h", adUnits)
            } else if (key == "am-n-m") {
                AdsConfig.buildAd(AdPlatform.nativeAd, "m", adUnits)
            } else if (key == "am-n-r") {
                AdsConfig.buildAd(AdPlatform.nativeAd, "r", adUnits)
            } else if (key.startsWith("ad_m-n-")) {
                AdsConfig.buildAd(AdPlatform.nativeAd, key, adUnits)
            } else {
                null
            }
            if (request != null) {
                requests.add(request)
            }
        }

        /**
         * Legacy native mapping: a-n-h/m/r tiers, plus "am1-n-" or "admob-n-" keys passed whole.
         */
        fun addAdmobNativeRequestsLegacy(
            key: String,
            adUnits: ArrayList<String?>,
            requests: ArrayList<Ad3?>
        ) {
            val request: Ad3? = if (key == "a-n-h") {
                AdsConfig.buildAd(AdmobUnitsDefault.nativeAd, "h", adUnits)
            } else if (key == "a-n-m") {
                AdsConfig.buildAd(AdmobUnitsDefault.nativeAd, "m", adUnits)
            } else if (key == "a-n-r") {
                AdsConfig.buildAd(AdmobUnitsDefault.nativeAd, "r", adUnits)
            } else if (key.startsWith("am1-n-") || key.startsWith("admob-n-")) {
                AdsConfig.buildAd(AdmobUnitsDefault.nativeAd, key, adUnits)
            } else {
                null
            }
            if (request != null) {
                requests.add(request)
            }
        }

        /**
         * Interstitial mapping: am-i-h/m/r tiers, plus "ad_m-i-" keys passed whole.
         */
        fun addAdmobInterstitialRequests(
            key: String,
            adUnits: ArrayList<String?>,
            requests: ArrayList<Ad3?>
        ) {
            val request: Ad3? = if (key == "am-i-h") {
                AdsConfig.buildAd(AdPlatform.interstitial, "h", adUnits)
            } else if (key == "am-i-m") {
                AdsConfig.buildAd(AdPlatform.interstitial, "m", adUnits)
            } else if (key == "am-i-r") {
                AdsConfig.buildAd(AdPlatform.interstitial, "r", adUnits)
            } else if (key.startsWith("ad_m-i-")) {
                AdsConfig.buildAd(AdPlatform.interstitial, key, adUnits)
            } else {
                null
            }
            if (request != null) {
                requests.add(request)
            }
        }

        /**
         * Legacy interstitial mapping on AdmobUnitsDefault: a-i-h/m/r tiers, plus "am1-i-" or
         * "admob-i-" keys.
         */
        fun addAdmobInterstitialRequestsLegacy(
            key: String,
            adUnits: ArrayList<String?>,
            requests: ArrayList<Ad3?>
        ) {
            val request: Ad3? = if (key == "a-i-h") {
                AdsConfig.buildAd(AdmobUnitsDefault.interstitial, "h", adUnits)
            } else if (key == "a-i-m") {
                AdsConfig.buildAd(AdmobUnitsDefault.interstitial, "m", adUnits)
            } else if (key == "a-i-r") {
                AdsConfig.buildAd(AdmobUnitsDefault.interstitial, "r", adUnits)
            } else if (key.startsWith("am1-i-") || key.startsWith("admob-i-")) {
                AdsConfig.buildAd(AdmobUnitsDefault.interstitial, key, adUnits)
            } else {
                null
            }
            if (request != null) {
                requests.add(request)
            }
        }

        /**
         * Splash mapping: am-s-h/m/r tiers, and keys with the "-o-" infix ("ad_m-o-") also build
         * splash requests.
         */
        fun addAdmobSplashRequests(
            key: String,
            adUnits: ArrayList<String?>,
            requests: ArrayList<Ad3?>
        ) {
            val request: Ad3? = if (key == "am-s-h") {
                AdsConfig.buildAd(AdPlatform.splash, "h", adUnits)
            } else if (key == "am-s-m") {
                AdsConfig.buildAd(AdPlatform.splash, "m", adUnits)
            } else if (key == "am-s-r") {
                AdsConfig.buildAd(AdPlatform.splash, "r", adUnits)
            } else if (key.startsWith("ad_m-o-")) {
                AdsConfig.buildAd(AdPlatform.splash, key, adUnits)
            } else {
                null
            }
            if (request != null) {
                requests.add(request)
            }
        }

        /**
         * Legacy splash mapping: a-s-h/m/r tiers, plus "am1-o-" or "admob-o-" keys.
         */
        fun addAdmobSplashRequestsLegacy(
            key: String,
            adUnits: ArrayList<String?>,
            requests: ArrayList<Ad3?>
        ) {
            val request: Ad3? = if (key == "a-s-h") {
                AdsConfig.buildAd(AdmobUnitsDefault.splash, "h", adUnits)
            } else if (key == "a-s-m") {
                AdsConfig.buildAd(AdmobUnitsDefault.splash, "m", adUnits)
            } else if (key == "a-s-r") {
                AdsConfig.buildAd(AdmobUnitsDefault.splash, "r", adUnits)
            } else if (key.startsWith("am1-o-") || key.startsWith("admob-o-")) {
                AdsConfig.buildAd(AdmobUnitsDefault.splash, key, adUnits)
            } else {
                null
            }
            if (request != null) {
                requests.add(request)
            }
        }

        /**
         * Each JSON string's prefix picks the ad type, and the remainder becomes the placement id
         * inside a PayloadHolder. The Ad3 keeps the full original string as its key.
         */
        fun addPlacementRequests(list: ArrayList<Ad3?>, json: String, layoutHolder: IntHolder?) {
            try {
                val array = JSONArray(json)
                val length = array.length()
                for (i in 0 until length) {
                    val string = array.getString(i)
                    var placementId: String
                    if (string.startsWith("pg-b-")) {
                        // Example: "pg-b-123" gives placement id "123"; a bare "pg-b-" leaves an
                        // empty id and is skipped by the length check.
                        placementId = string.replace("pg-b-", "", false)
                        if (placementId.length != 0) {
                            // The cast requires PayloadHolder.extra to be a Bundle; anything else
                            // throws ClassCastException, which the JSONException handler does not
                            // catch.
                            val payload = PayloadHolder(placementId)
                            (payload.extra as Bundle).putString(
                                "app_id",
                                "YOUR_PANGLE_APP_ID"
                            )
                            list.add(Ad3(PangleAdTypes.banner, string, payload))
                        }
                    } else if (string.startsWith("pg-i-")) {
                        placementId = string.replace("pg-i-", "", false)
                        if (placementId.length != 0) {
                            val payload = PayloadHolder(placementId)
                            (payload.extra as Bundle).putString(
                                "app_id",
                                "YOUR_PANGLE_APP_ID"
                            )
                            list.add(Ad3(PangleAdTypes.interstitial, string, payload))
                        }
                    } else if (string.startsWith("pg-v-")) {
                        placementId = string.replace("pg-v-", "", false)
                        if (placementId.length != 0) {
                            val payload = PayloadHolder(placementId)
                            (payload.extra as Bundle).putString(
                                "app_id",
                                "YOUR_PANGLE_APP_ID"
                            )
                            list.add(Ad3(PangleAdTypes.video, string, payload))
                        }
                    } else if (string.startsWith("pg-o-")) {
                        placementId = string.replace("pg-o-", "", false)
                        if (placementId.length != 0) {
                            val payload = PayloadHolder(placementId)
                            (payload.extra as Bundle).putString(
                                "app_id",
                                "YOUR_PANGLE_APP_ID"
                            )
                            list.add(Ad3(PangleAdTypes.splash, string, payload))
                        }
                    } else if (string.startsWith("pg-n-")) {
                        placementId = string.replace("pg-n-", "", false)
                        if (placementId.length != 0) {
                            val payload = PayloadHolder(placementId)
                            (payload.extra as Bundle).putString(
                                "app_id",
                                "YOUR_PANGLE_APP_ID"
                            )
                            // layoutHolder must be non-null whenever a "pg-n-" or "pg-nb-" entry
                            // appears, or !! throws. A layout value of 0 means no layout_id is put
                            // into the bundle.
                            val layoutId = layoutHolder!!.value
                            if (layoutId != 0) {
                                (payload.extra as Bundle).putInt("layout_id", layoutId)
                            }
                            list.add(Ad3(PangleAdTypes.nativeAd, string, payload))
                        }
                    } else if (string.startsWith("pg-nb-")) {
                        placementId = string.replace("pg-nb-", "", false)
                        if (placementId.length != 0) {
                            val payload = PayloadHolder(placementId)
                            (payload.extra as Bundle).putString(
                                "app_id",
                                "YOUR_PANGLE_APP_ID"
                            )
                            val layoutId = layoutHolder!!.value
                            if (layoutId != 0) {
                                (payload.extra as Bundle).putInt("layout_id", layoutId)
                            }
                            list.add(Ad3(PangleAdTypes.nativeBanner, string, payload))
                        }
                    }
                }
            } catch (e: JSONException) {
                // Only JSON errors are caught here; entries added before the bad element stay in
                // list.
                e.printStackTrace()
            }
        }

        /**
         * Returns true when the path does not exist, so deleting twice still reports success. Any
         * exception is printed and gives false.
         */
        fun deleteFolder(context: Context, folderPath: String): Boolean {
            return try {
                val folder = File(folderPath)
                if (!folder.exists()) {
                    true
                } else {
                    // Storage-access paths go through DocumentsContract; other paths use
                    // File.delete, which fails on a directory that still has entries.
                    if (StorageUtils.isSafPath(
                            context,
                            folderPath
                        )
                    ) deleteFolderOrDocument(
                        context,
                        folderPath
                    ) else folder.delete()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }

        // Deletes an empty SAF directory through DocumentsContract, otherwise falls back to File.delete()
        fun deleteFolderOrDocument(context: Context, path: String): Boolean {
            // Stays false unless one of the delete calls below succeeds.
            var deleted = false
            try {
                val document = StorageUtils.getDocumentFile(context, path)
                if (document != null && document.isDirectory()) {
                    val children = document.listFiles()
                    // A non-empty directory is never removed: a toast with the child count is
                    // shown and false is returned, so contents are not deleted recursively.
                    if (children.size != 0) {
                        Logger2.showToast(
                            context,
                            "FolderDeleteHelper: SAF目录非空(" + children.size + "个子项)，跳过删除 -> " + path
                        )
                        return false
                    }
                    // Deletes the empty directory through the content resolver using the
                    // document's URI.
                    deleted = DocumentsContract.deleteDocument(
                        context.getContentResolver(),
                        document.getUri()
                    )
                } else {
                    deleted = File(path).delete()
                }
            } catch (e: Exception) {
                // Any failure in the document path falls back to a plain file delete; if that also
                // throws, false is returned.
                try {
                    deleted = File(path).delete()
                } catch (e2: Exception) {
                }
            }
            return deleted
        }

        // Tries remote config, then SIM, then system locale, then default locale
        @JvmStatic
        fun getCountryCode(context: Context): String {
            // Returned when every source below comes up empty.
            val defaultCode = ""
            // An empty remote value counts as unset and moves detection on to the SIM.
            var countryCode: String? = RemoteConfig.getString("ad_country_code", "")
            if (TextUtils.isEmpty(countryCode)) {
                countryCode = ""
            }
            if (!TextUtils.isEmpty(countryCode)) {
                Log.e("country_code", "$countryCode, firebase")
            } else {
                try {
                    // A missing telephony service or any exception leaves the code empty, so the
                    // locale sources are tried next.
                    val systemService = context.getSystemService("phone") as TelephonyManager?
                    if (systemService != null) {
                        countryCode = systemService.simCountryIso
                        if (TextUtils.isEmpty(countryCode)) {
                            countryCode = ""
                        }
                    } else {
                        countryCode = ""
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    countryCode = ""
                }
                if (!TextUtils.isEmpty(countryCode)) {
                    Log.e("country_code", "$countryCode, sim")
                } else {
                    // Takes the country of the first system configuration locale; an empty locale
                    // list gives an empty string.
                    countryCode = try {
                        val localeList: LocaleListCompat = ConfigurationCompat.getLocales(
                            Resources.getSystem().configuration
                        )
                        val items: LocaleListCompat = localeList
                        if (items.size() > 0) {
                            val country = items.get(0)!!.country
                            if (TextUtils.isEmpty(country)) "" else country
                        } else {
                            ""
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }
                    if (!TextUtils.isEmpty(countryCode)) {
                        Log.e("country_code", "$countryCode, sysLocal")
                    } else {
                        // Last resort: the JVM default locale; each source that is reached logs
                        // its result under the "country_code" tag.
                        val locale: Locale? = Locale.getDefault()
                        countryCode = locale?.country
                        if (locale == null || TextUtils.isEmpty(countryCode)) {
                            countryCode = ""
                        }
                        Log.e("country_code", "$countryCode, local")
                    }
                }
            }
            // Codes are upper-cased with Locale.ROOT so the result does not depend on the device
            // language. Example: a SIM value "us" returns "US".
            return if (!TextUtils.isEmpty(countryCode)) countryCode!!.uppercase(Locale.ROOT) else defaultCode
        }

        /**
         * Returns the elements found in exactly one of the two lists, with duplicates collapsed.
         * Example: list ["a","b","b"] and list1 ["b","c"] give "c" and "a", with list1's extras
         * added first.
         */
        fun symmetricDifference(list: ArrayList<String?>, list1: MutableList<String?>): ArrayList<String?> {
            // A capacity of n*4/3+1 keeps the set under HashSet's 0.75 load factor, so addAll does
            // not resize it.
            val set: HashSet<String?> = HashSet((list1.size * 4) / 3 + 1)
            set.addAll(list1)
            val set1: HashSet<String?> = HashSet((list.size * 4) / 3 + 1)
            set1.addAll(list)
            val difference: ArrayList<String?> = ArrayList()
            // Output order follows HashSet iteration, not the input order, so callers must not
            // depend on it.
            val iterator = set.iterator()
            while (iterator.hasNext()) {
                val s = iterator.next()
                if (!set1.contains(s)) {
                    difference.add(s)
                }
            }
            val iterator1 = set1.iterator()
            while (iterator1.hasNext()) {
                val s2 = iterator1.next()
                if (!set.contains(s2)) {
                    difference.add(s2)
                }
            }
            return difference
        }

        /**
         * Reads the platform's status_bar_height dimension; getIdentifier returns 0 when it is
         * absent, and then the height is 0.
         */
        fun getStatusBarHeight(activity: QuickOrganizeActivity): Int {
            val identifier =
                activity.getResources().getIdentifier("status_bar_height", "dimen", "android")
            return if (identifier > 0) activity.getResources()
                .getDimensionPixelSize(identifier) else 0
        }

        /**
         * Suspends until the messaging token task completes. TaskResumeListener gets the
         * continuation as the task's completion listener and is what resumes the coroutine.
         */
        suspend fun getFirebaseToken(): Any? = suspendCancellableCoroutine { continuation ->
            FirebaseMessaging.getInstance().token.addOnCompleteListener(TaskResumeListener(continuation))
        }

        /**
         * Dismisses the snack only when the decor view holds a SnackView with that id and it is
         * visible; otherwise nothing happens.
         */
        fun hideSnackView(activity: FragmentActivity) {
            val decorView = activity.getWindow().getDecorView()
            // The view id is computed at runtime by NPFog.d, and the same call appears in
            // dismissSnackOnTouch.
            val viewById = decorView.findViewById<View>(NPFog.d(2124668898))
            if (viewById is SnackView && ViewUtils.isVisible(viewById)) {
                viewById.dismiss()
            }
        }

        /**
         * A null event does nothing. Raw screen coordinates are truncated to Int before the hit
         * test.
         */
        fun dismissSnackOnTouch(activity: SimpleActivity, event: MotionEvent?) {
            val rawX =
                if (event == null) null else java.lang.Integer.valueOf(event.getRawX().toInt())
            val rawY =
                if (event == null) null else java.lang.Integer.valueOf(event.getRawY().toInt())
            if (rawX != null && rawY != null) {
                val decorView = activity.getWindow().getDecorView()
                val viewById = decorView.findViewById<View>(NPFog.d(2124668898))
                // Dismisses only on a touch outside the visible snack's bounds, so taps on the
                // snack itself leave it shown.
                if (viewById is SnackView && ViewUtils.isVisible(viewById) && !SystemBarUtil.isPointInView(
                        viewById, rawX,
                        rawY
                    )
                ) {
                    viewById.dismiss()
                }
            }
        }

        fun isMediaStoreUri(uri: Uri?): Boolean {
            return uri != null && "content" == uri.getScheme() && "media" == uri.getAuthority()
        }

        /**
         * Null and empty lists both give false.
         */
        fun isNotEmptyList(list: MutableList<*>?): Boolean {
            return list != null && list.size > 0
        }

        /**
         * Delegates to Gson's Streams.parse, which reads the next JSON value from the reader into
         * a JsonElement tree.
         */
        fun parseJsonElement(reader: JsonReader): JsonElement = Streams.parse(reader)

        // Maps a detect state to the stored status and persists it
        fun updatePictureDetectStatus(state: Int, count: Int): Int {
            // Example: state 0 with count 3 gives 1 and with count 0 gives 2; states 2 and 5 both
            // give 3; unknown states give 0.
            val status = when (state) {
                0 -> if (count > 0) 1 else 2
                1 -> 0
                2 -> 3
                3 -> 4
                4 -> 5
                5 -> 3
                else -> 0
            }
            // The status is written under "key_picture_detect_status" before being returned, so
            // callers get the stored value.
            PreferenceStore.putInt(status, "key_picture_detect_status")
            return status
        }

        fun addSuppressedSafely(e: Throwable, exception: Throwable) {
            // Throwable.addSuppressed rejects self-suppression with IllegalArgumentException, so
            // adding an exception to itself is skipped.
            if (e !== exception) {
                ThrowableHelper.impl.addSuppressed(e, exception)
            }
        }

        fun stackTraceToString(th: Throwable): String {
            val stringWriter = StringWriter()
            val printWriter = PrintWriter(stringWriter)
            th.printStackTrace(printWriter)
            // Flushes the PrintWriter so all buffered trace text reaches the StringWriter before
            // it is read.
            printWriter.flush()
            return stringWriter.toString()
        }

        /**
         * Splits a path into a root File and the remaining name segments, working out the root's
         * length by cases on where the first separator is.
         */
        fun toPathComponents(file: File): FilePathComponents {
            val path: String = file.getPath()
            val separatorChar = File.separatorChar
            val firstSeparator = path.indexOf(separatorChar, 0)
            // With '/' as separator, "/a/b" gives root "/" and segments [a, b]; "//host/share/x"
            // gives root "//host/share/" and [x]; "//host" gives root "/".
            val length: Int = if (firstSeparator == 0) {
                if (path.length > 1 && path.get(1) == separatorChar) {
                    val secondSeparator = path.indexOf(separatorChar, 2)
                    if (secondSeparator >= 0) {
                        val thirdSeparator = path.indexOf(separatorChar, secondSeparator + 1)
                        if (thirdSeparator >= 0) thirdSeparator + 1 else path.length
                    } else {
                        1
                    }
                } else {
                    1
                }
            } else if (firstSeparator <= 0 || path.get(firstSeparator - 1) != ':') {
                // With no separator at all, a path ending in ':' (for example "C:") is all root
                // and has no segments; other separator-free or relative paths have an empty root.
                if (firstSeparator == -1 && path.length > 0 && CharUtils.equalsChar(
                        path.get(path.lastIndex), ':', false
                    )
                ) {
                    path.length
                } else {
                    0
                }
            } else {
                // A separator right after ':' ends the root, so "C:\x" with '\' as separator gives
                // root "C:\" and segments [x].
                firstSeparator + 1
            }
            // Root and rest share the split point, so joining them gives back the original path.
            val substring = path.substring(0, length)
            val substring2 = path.substring(length)
            val list: List<File> =
                if (substring2.isEmpty()) emptyList() else substring2.split(separatorChar).map { File(it) }
            return FilePathComponents(File(substring), list)
        }

        // Millisecond durations are stored shifted left with the lowest bit set
        fun durationOfMillis(normalMillis: Long): Long {
            // Example: 5 ms becomes (5 shl 1) + 1 = 11, while nanosecond values from the other
            // conversions keep the low bit clear.
            return (normalMillis shl 1) + 1L
        }

        /**
         * Units up to SECONDS cannot push an Int past the nanosecond bound, so they skip the range
         * check. Example: 2 seconds becomes 2_000_000_000 ns shifted to 4_000_000_000.
         */
        fun toDurationOfInt(i: Int, unit: DurationUnit): Long {
            if (unit.compareTo(DurationUnit.SECONDS) <= 0) {
                return AppHelper.convertDuration(
                    i.toLong(),
                    unit, DurationUnit.NANOSECONDS
                ) shl 1
            }
            return toDurationOfLong(i.toLong(), unit)
        }

        /**
         * Converts the given [longValue] number of the specified [unit] to the duration.
         */
        fun toDurationOfLong(longValue: Long, unit: DurationUnit): Long {
            // The nanosecond bound expressed in the caller's unit, which sets the largest
            // magnitude still kept as nanoseconds.
            val maxNsInUnit = AppHelper.convertDuration(
                4611686018426999999L,
                DurationUnit.NANOSECONDS, unit
            )
            // Values inside ±bound are kept in nanoseconds, shifted left with the low bit clear.
            if (-maxNsInUnit <= longValue && longValue <= maxNsInUnit) {
                return AppHelper.convertDuration(
                    longValue,
                    unit, DurationUnit.NANOSECONDS
                ) shl 1
            } else {
                // Values beyond the bound switch to millisecond precision. TimeUnit.convert
                // saturates at the Long limits, and MathUtils.coerceIntoSafeLongRange then limits
                // the result before it is tagged.
                val millis = MathUtils.coerceIntoSafeLongRange(
                    DurationUnit.MILLISECONDS.toTimeUnit().convert(
                        longValue,
                        unit.toTimeUnit()
                    )
                )
                return durationOfMillis(
                    millis
                )
            }
        }

        fun makeStatusBarTransparent(activity: ActivityBase) {
            // Nothing happens if the activity has no window yet.
            val window: Window = activity.getWindow() ?: return
            // Clears one window flag and adds another, then sets the decor view's system UI
            // visibility bits; the steps must precede setting the color.
            window.clearFlags(67108864)
            window.addFlags(Int.Companion.MIN_VALUE)
            window.getDecorView().setSystemUiVisibility(9216)
            // Color 0 has zero alpha, so the status bar becomes fully transparent over the
            // content.
            activity.getWindow().setStatusBarColor(0)
        }
    }

    /**
     * Gson calls this to get a fresh container for a JSON object; every call returns a new empty
     * LinkedTreeMap regardless of kind.
     */
    override fun construct(): Any {
        return LinkedTreeMap<Any?, Any?>()
    }
}
