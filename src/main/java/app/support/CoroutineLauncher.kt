/*
 * Collects unrelated static helpers behind a Gson ObjectConstructor whose construct hands out a
 * fresh insertion-ordered map. The helpers cover unchecked wrappers that start or run coroutines
 * from raw Function2 blocks, list and string utilities, file type sniffing, image path parsing,
 * and date formatting that goes through getAppLocale. They also cover crash and analytics logging
 * that swallows its own failures, a feedback email intent and ad slot lookup. The only shared
 * state the shown helpers use is the muteState cache that isVoiceMuted fills lazily and the
 * instance singleton that getInstance creates on first use. Otherwise the helpers can be called in
 * any order.
 */
package app.support

import ads.loader.AdHelper
import analytics.EventLogger
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.media.MediaMetadataRetriever
import android.os.Build
import android.text.TextUtils
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.CallbackDispatcher
import com.ga.editor.basecommon.language.LanguageUtils
import com.google.common.base.Predicate
import com.google.gson.internal.ObjectConstructor
import app.tasks3.CharUtils
import crash.CrashReporter
import app.util.compat.Logger2
import app.utils2.CoroutineSuspender
import app.util3.FileTypeDetector
import gallery.hidepictures.photovault.lockgallery.common.utils.UserIdProvider
import E2.HttpResponse
import java.io.Closeable
import java.io.FileInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.LinkedHashMap
import java.util.Locale
import java.util.NoSuchElementException
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.lifecycle.AppContextHolder
import np.NPFog
import org.json.JSONArray
import ads.PangleInitializer
import ads.AdSlot
import app.helper.DurationFormatter
import config.RemoteConfig
import app.stats.AppSession

// accept with its p_2 side (a Play services remote-call lambda that only throws) is left out: nothing
// uses this class as a remote call; so is the Accumulator interface that accept implemented.
class CoroutineLauncher : ObjectConstructor<MutableMap<Any?, Any?>> {

    /**
     * Each call returns a new, empty LinkedHashMap, so when Gson uses this constructor,
     * deserialized maps keep their keys in the order they were read.
     */
    override fun construct(): MutableMap<Any?, Any?> {
        return LinkedHashMap()
    }

    companion object {

        /**
         * The identity check comes first, so two nulls compare equal, and equals is only called on
         * a non-null receiver.
         */
        fun isNullSafeEqual(obj1: Any?, obj2: Any?): Boolean {
            return obj1 === obj2 || (obj1 != null && obj1.equals(obj2))
        }

        // Offset along the given axis (0 = x, 1 = y) from one corner of a quad, stored as four x/y pairs,
        // to the edges opposite to it.
        fun minimumEdgeOffset(points: FloatArray, index: Int, axis: Int): Float {
            // The corner index must be 0 to 3, because points holds four x/y pairs and the later
            // indices wrap with % 8.
            val base = index * 2
            val x = points[base]
            val y = points[base + 1]
            var offset = 0.0f
            // Step 0 takes the edge from corner index+1 to index+2, and step 1 the edge from
            // index+2 to index+3. These are the two edges that do not touch the corner. An edge
            // counts only if it spans the corner's y (axis 0) or x (axis 1).
            for (step in 0..1) {
                val startIndex = (index + 1 + step) * 2
                val startX = points[startIndex % 8]
                val startY = points[(startIndex + 1) % 8]
                val endIndex = (index + 2 + step) * 2
                val endX = points[endIndex % 8]
                val endY = points[(endIndex + 1) % 8]
                if (axis == 0) {
                    if (startY >= y && endY <= y || startY <= y && endY >= y) {
                        val candidate = if (startX == endX || y == startY) {
                            startX - x
                        } else if (y == endY) {
                            endX - x
                        } else {
                            (y - startY) * (endX - startX) / (endY - startY) + startX - x
                        }
                        // Of the spanning edges, the offset with the larger magnitude wins, and
                        // ties keep the earlier one. For a square (0,0),(10,0),(10,10),(0,10) with
                        // index 0 and axis 0, only the vertical edge at x=10 spans y=0, so the
                        // result is 10. With no spanning edge the result is 0.
                        if (abs(offset) >= abs(candidate)) {
                            return offset
                        }
                        offset = candidate
                    }
                } else if (axis == 1 && (startX >= x && endX <= x || startX <= x && endX >= x)) {
                    val candidate = if (startY == endY || x == startX) {
                        startY - y
                    } else if (x == endX) {
                        endY - y
                    } else {
                        (x - startX) * (endY - startY) / (endX - startX) + startY - y
                    }
                    if (abs(offset) >= abs(candidate)) {
                        return offset
                    }
                    offset = candidate
                }
            }
            return offset
        }

        /**
         * The comparison is case-sensitive, so "get" or "head" in lower case is treated as
         * allowing a body.
         */
        fun permitsRequestBody(method: String): Boolean {
            return method != "GET" && method != "HEAD"
        }

        @JvmField
        var workerThread: Thread? = null

        /**
         * -1 means not yet computed, 1 means muted and 0 means not muted. isVoiceMuted sets it
         * once and reads it afterwards.
         */
        @JvmField
        var muteState: Int = -1

        @JvmField
        var pendingCount: Int = 0

        /**
         * Lists are read by index. Other iterables are walked to the end. On an empty non-List
         * iterable, the first iterator.next() throws NoSuchElementException, which matches the
         * List branch.
         */
        fun lastElement(collection: Iterable<Any?>): Any? {
            return if (collection is List<Any?>) {
                if (collection.isEmpty()) {
                    throw NoSuchElementException()
                } else {
                    collection[collection.size - 1]
                }
            } else {
                val iterator = collection.iterator()
                var last: Any? = iterator.next()
                while (iterator.hasNext()) {
                    last = iterator.next()
                }
                last
            }
        }

        /**
         * Items after index `to` are removed only when pred matches them. Items in [from, to) are
         * removed unconditionally. The item at `to` itself is always kept.
         */
        fun removeMatchingInRange(
            result: MutableList<Any?>,
            pred: Predicate<in Any?>,
            from: Int,
            to: Int
        ) {
            // Both loops run from high to low indices so that each removal does not shift the
            // positions still to be visited. For example, [0,1,2,3,4,5,6] with from=1, to=3 and an
            // even-number predicate first loses 6 and 4, then indices 2 and 1, which leaves
            // [0,3,5].
            for (i in result.size - 1 downTo to + 1) {
                if (pred.apply(result[i])) {
                    result.removeAt(i)
                }
            }
            for (i in to - 1 downTo from) {
                result.removeAt(i)
            }
        }

        /**
         * Produces "[a, b, c]" using each element's toString, or "[]" for an empty iterable.
         */
        fun iterableToString(iterable: Iterable<*>): String {
            val iterator = iterable.iterator();
            val buf = StringBuilder("[");
            var first = true;
            while (iterator.hasNext()) {
                if (!first) {
                    buf.append(", ");
                }
                first = false;
                buf.append(iterator.next());
            }
            return buf.append(']').toString();
        }

        /**
         * The stream is closed by use whether detection succeeds or not. The result is an
         * extension with a leading dot, or an empty string when nothing is recognized.
         */
        fun detectExtension(stream: FileInputStream): String {
            return stream.use {
                var ext = ""
                val type = FileTypeDetector.detectType(stream)
                // -1 from detectType means the content was not recognized. Only then is the slower
                // metadata retriever consulted. Any other value indexes
                // FileTypeDetector.extensions.
                if (type == -1) {
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(stream.fd)
                        val contentType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
                        // The MIME type reported by the retriever is mapped to an extension. A
                        // video subtype not listed below, or any image type other than HEIC/HEIF,
                        // gives an empty string.
                        ext = if (contentType != null) {
                            if (contentType.startsWith("video/")) {
                                var result = "";
                                val videoKey = contentType.replace("video/", "")
                                when (videoKey) {
                                    "avi" -> result = ".avi"
                                    "mp4" -> result = ".mp4"
                                    "3gpp" -> result = ".3gp"
                                    "x-matroska" -> result = ".mkv"
                                    "msvideo" -> result = ".avi"
                                    "webm" -> result = ".webm"
                                    "quicktime" -> result = ".mov"
                                    "x-m4v" -> result = ".m4v"
                                }
                                result
                            } else if (contentType == "image/heic") {
                                ".heic"
                            } else {
                                if (contentType == "image/heif") {
                                    ".heif"
                                } else ""
                            }
                        } else {
                            ""
                        }
                    } catch (ex: Exception) {
                        // A failure while reading metadata leaves ext as the empty string it
                        // started with, so the caller gets "" instead of an exception.
                        ex.printStackTrace()
                    } finally {
                        // release is wrapped separately so that a failure to release cannot
                        // replace the result already computed.
                        try {
                            retriever.release()
                        } catch (ex: RuntimeException) {
                            ex.printStackTrace()
                        }
                    }
                } else {
                    ext = FileTypeDetector.extensions[type]
                }
                ext
            }
        }

        // Runs the block on the current thread, processing its event loop until the coroutine completes.
        @Suppress("UNCHECKED_CAST")
        fun runBlocking(context: CoroutineContext, block: Function2<Any?, Any?, *>): Any? =
            kotlinx.coroutines.runBlocking(context, block as suspend CoroutineScope.() -> Any?)

        /**
         * The block runs on the calling thread, which stays blocked until the block finishes. With
         * an empty context, runBlocking supplies its own event loop.
         */
        fun runBlockingInEmptyContext(block: Function2<Any?, Any?, *>): Any? {
            return runBlocking(EmptyCoroutineContext, block)
        }

        /**
         * Searches depth-first in child order and returns the first RecyclerView found. A nested
         * one inside an earlier child wins over a later sibling. A null group, or a tree with
         * none, gives null.
         */
        fun findRecyclerView(viewGroup: ViewGroup?): RecyclerView? {
            if (viewGroup == null) {
                return null
            } else {
                val childCount = viewGroup.childCount
                for (index in 0 until childCount) {
                    val viewChildAt = viewGroup.getChildAt(index)
                    if (viewChildAt is RecyclerView) {
                        return viewChildAt
                    } else if (viewChildAt is ViewGroup) {
                        val findRecyclerView = findRecyclerView(viewChildAt)
                        if (findRecyclerView != null) {
                            return findRecyclerView
                        }
                    }
                }
                return null;
            }
        }

        /**
         * Pairs with parseImagePaths, whose first attempt reads this JSON array form back.
         */
        fun toJsonArray(paths: List<String>): String {
            val array = JSONArray()
            for (path in paths) {
                array.put(path)
            }
            return array.toString()
        }

        /**
         * The input is tried in three formats, one after another: a JSON array, then paths split
         * after each known image extension, then a plain comma-separated list.
         */
        fun parseImagePaths(rawValue: String): List<String> {
            if (rawValue.isEmpty()) return emptyList()

            // Malformed JSON, or JSON holding non-string entries that cannot be read, is treated
            // as an empty result so that the next format is tried.
            val asJsonArray =
                try {
                    val json = JSONArray(rawValue)
                    val list = ArrayList<String>()
                    for (i in 0 until json.length()) {
                        list.add(json.getString(i))
                    }
                    list
                } catch (e: Exception) {
                    emptyList<String>()
                }

            if (asJsonArray.isNotEmpty()) return asJsonArray

            // The (?i) flag makes the extension match case-insensitive, so ".JPG" and ".jpg" both
            // end a path.
            val extensionRegex = "(?i)(\\.(jpg|jpeg|png|webp|gif|bmp|apng|tif|svg|heic|heif|raw|cdr|psd))"
            val extMatcher = Pattern.compile(extensionRegex).matcher(rawValue)
            val extList = ArrayList<String>()
            var end = 0
            try {
                while (extMatcher.find()) {
                    val matchEnd = extMatcher.end()
                    val path = rawValue.substring(end, matchEnd)
                    extList.add(path)
                    // The single character after each extension is skipped as a separator. For
                    // "a.jpg,b.png", the first match ends at 5 and gives "a.jpg", then end becomes
                    // 6 and the second gives "b.png".
                    end = matchEnd + 1
                }
            } catch (e: Exception) {
                // keep the paths matched so far
            }

            if (extList.isNotEmpty()) return extList

            // A string with no comma comes back as a one-element list holding the whole input.
            return rawValue.split(",")
        }

        /**
         * The !! turns a null locale into an exception, which the catch maps to English along with
         * any other failure.
         */
        fun getAppLocale(application: Application?): Locale {
            return try {
                LanguageUtils.getLocale(application)!!
            } catch (e: Exception) {
                Locale.ENGLISH
            }
        }

        fun setDrawableBounds(
            drawable: Drawable?,
            width: Int,
            height: Int
        ): Drawable? {
            // A null drawable gives null. A width or height of zero or less falls back to the
            // drawable's own minimum size.
            return drawable?.apply {
                setBounds(
                    0,
                    0,
                    if (width <= 0) minimumWidth else width,
                    if (height <= 0) minimumHeight else height
                )
            }
        }

        /**
         * The locale is looked up twice: once to pick the pattern and once to format. Chinese adds
         * the 日 day suffix to the medium pattern.
         */
        fun formatDateMedium(timeMillis: Long): String {
            val format = if (TextUtils.equals(
                    getAppLocale(AppContextHolder.getApplication()).getLanguage()
                        .lowercase(Locale.getDefault()),
                    "zh"
                )
            ) "MMM d日, yyyy" else "MMM d, yyyy"

            return SimpleDateFormat(
                format,
                getAppLocale(AppContextHolder.getApplication())
            ).format(
                Date(timeMillis)
            )
        }

        /**
         * The pattern has no zero padding on the hour and ends with the default time zone's short
         * name, formatted in the app locale.
         */
        fun formatDateTimeZone(timeMillis: Long): String {
            return SimpleDateFormat(
                "yyyy-MM-dd,H:mm z",
                getAppLocale(AppContextHolder.getApplication())
            ).format(
                Date(timeMillis)
            )
        }

        /**
         * Null or empty messages are skipped. Any failure from the crash reporter is printed
         * instead of thrown, so logging never interrupts the caller.
         */
        @JvmStatic
        fun logMessage(message: String?) {
            try {
                if (!TextUtils.isEmpty(message)) {
                    CrashReporter.getInstance().log(message)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }

        /**
         * Adding 0.5 before truncating rounds positive results to the nearest pixel. For example,
         * 10dp at density 2.75 gives 27.5 + 0.5 = 28.
         */
        fun dpToPx(context: Context, dp: Float): Int {
            val dpx =
                (dp * context.resources.displayMetrics.density + 0.5f).toInt()
            return dpx
        }

        /**
         * connect() is called before wrapping, so connection failures surface here as IOException
         * and are not deferred to the first read.
         */
        @Throws(IOException::class)
        fun openHttpConnection(urlString: String): HttpResponse {
            val httpURLConnection = URL(urlString).openConnection() as HttpURLConnection
            httpURLConnection.requestMethod = "GET"
            httpURLConnection.connect()
            return HttpResponse(httpURLConnection)
        }

        /**
         * The result is computed once and kept in muteState. A later change to the preference or
         * to the remote value is not seen until muteState is reset to -1.
         */
        fun isVoiceMuted(context: Context): Boolean {
            if (muteState == -1) {
                muteState =
                    if (RemoteConfig.getPreferences(context).getBoolean(
                            "mute_voice",
                            false
                        ) || RemoteConfig.getInt(
                            context,
                            null,
                            "isMuted",
                            0
                        ) === 1
                    ) 1 else 0
            }
            return muteState === 1
        }

        /**
         * The job has no parent, so it stays active until it is completed or cancelled explicitly,
         * and cancelling it affects nothing else.
         */
        fun newEmptyHolder(): CompletableJob = Job(null)


        /**
         * Suspends the caller, runs the block with the caller's context merged with the given one,
         * and returns the block's result.
         */
        @Suppress("UNCHECKED_CAST")
        suspend fun withContextSuspend(context: CoroutineContext, block: Function2<Any?, Any?,*>): Any? =
            withContext(context, block as suspend CoroutineScope.() -> Any?)

        /**
         * An empty list throws NoSuchElementException from the first next(). A list with more than
         * one element throws IllegalArgumentException.
         */
        fun getSingleElement(elements: List<Any?>): Any? {
            val iterator = elements.iterator()
            val first = iterator.next()
            if (!iterator.hasNext()) return first

            val sb = StringBuilder("expected one element but was: <$first")
            // At most five elements are shown. For example, [a,b,c,d,e,f] gives "expected one
            // element but was: <a, b, c, d, e, ...>".
            for (i in 0 until 4) {
                if (!iterator.hasNext()) break
                sb.append(", ${iterator.next()}")
            }
            if (iterator.hasNext()) sb.append(", ...")
            sb.append('>')
            throw IllegalArgumentException(sb.toString())
        }

        /**
         * The block is cast without a check to a suspending scope lambda, so callers must pass one
         * of that shape. The returned Job starts at once, and a failure in the block is handled
         * through the scope's job.
         */
        @Suppress("UNCHECKED_CAST")
        fun startAsyncCoroutine(
            scope: CoroutineScope,
            context: CoroutineContext = EmptyCoroutineContext,
            block: Function2<Any?, Any?,*>
        ): Job = scope.launch(context, CoroutineStart.DEFAULT, block as suspend CoroutineScope.() -> Unit)
        /**
         * Unlike startAsyncCoroutine, the block's result or exception is kept in the Deferred for
         * await, and a LAZY start delays running until it is awaited or started.
         */
        @Suppress("UNCHECKED_CAST")
        fun startAsyncDeferred(
            scope: CoroutineScope,
            context: CoroutineContext = EmptyCoroutineContext,
            start: CoroutineStart = CoroutineStart.DEFAULT,
            block: Function2<Any?, Any?,*>
        ): Deferred<Any?> = scope.async(context, start, block as suspend CoroutineScope.() -> Any?)

        /**
         * The launcher is created on first call and stored in instance. Because instance is a
         * public var, code that assigns it changes what later calls return.
         */
        @JvmStatic
        fun getInstance(): CoroutineLauncher {
            return instance ?: CoroutineLauncher().also { instance = it }!!
        }

        @JvmField
        var instance: CoroutineLauncher? = null

        /**
         * This closes a resource at the end of a block that may already have failed with th.
         */
        fun closeSuppressed(closeable: Closeable?, th: Throwable?) {
            if (closeable != null) {
                // With no earlier failure, an exception from close propagates to the caller.
                if (th == null) {
                    closeable.close()
                    return
                }
                // When th is set, a close failure is handed to
                // CoroutineSuspender.addSuppressedSafely together with th instead of being thrown,
                // so the original error stays the primary one.
                try {
                    closeable.close()
                } catch (th2: Throwable) {
                    CoroutineSuspender.addSuppressedSafely(th, th2)
                }
            }
        }

        /**
         * The event is sent with the fixed category "action" and the given value, then echoed to
         * Logger2 for debugging.
         */
        fun sendAnalyticsAction(event: String?, value: String) {
            AppSession.getApp()
            EventLogger.logSimpleEvent(AppSession.getApp(), event, "action", value)
            Logger2.validateContent("SendGA: $event -> $value")
        }

        /**
         * Builds a mail intent whose body holds optional email and user ID lines followed by a
         * line of device details, then starts it.
         */
        fun sendFeedbackEmail(
            activity: FragmentActivity,
            type: String?,
            idType: String?,
            userKey: String?,
            useEmail: Boolean
        ) {
            val idSource: String
            var idValue = userKey

            val sb = StringBuilder()

            // With useEmail, idType is the email address: it is shown in the body and forms the id
            // source, and userKey is the value. Otherwise idType and userKey are joined with '#'
            // under a fixed source.
            if (useEmail) {
                idSource = "email=$idType"
                sb.append("Email:")
                sb.append(idType)
                sb.append('\n')
            } else {
                idValue = "$idType#$userKey"
                idSource = "gallery.hidepictures.photovault.lockgallery"
            }

            // A null user ID simply leaves out the "User ID:" line.
            val userId = UserIdProvider.getUserId(idSource, idValue)
            if (userId != null) {
                sb.append("User ID:")
                sb.append(userId)
                sb.append('\n')
            }

            val contextIdProperty = activity.getApplicationContext()

            val sb2 = StringBuilder()

            // A failure while reading resources or device info is recorded with the crash
            // reporter, and any text appended up to that point is still sent.
            try {
                try {
                    sb2.append("\n")
                    sb2.append(contextIdProperty.getString(NPFog.d(2126240281)))
                    sb2.append("(Version 2.7.0")
                    sb2.append(", ").append(Build.BRAND)
                    sb2.append(", ").append(Build.MODEL)
                    sb2.append(", ").append(Build.VERSION.RELEASE)
                    sb2.append(", ")
                        .append(contextIdProperty.getResources().getDisplayMetrics().widthPixels)
                        .append("x").append(contextIdProperty.getResources().getDisplayMetrics().heightPixels)
                    sb2.append(", ")
                        .append(
                            (contextIdProperty.getResources().getConfiguration().locale.getLanguage() + " _ " +
                                    contextIdProperty.getResources().getConfiguration().locale.getCountry())
                        )
                    sb2.append(", ").append(TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT))
                    sb2.append(")")
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    CrashReporter.getInstance().recordException(ex)
                }
            } catch (th: Throwable) {
                // ignored
            }
            // append returns sb itself, so bur_feedback and sb are the same builder holding the
            // full body.
            val bur_feedback = sb.append(sb2.toString())
            val emailIntent = Intent("android.intent.action.SEND_MULTIPLE")
            emailIntent.type = "application/octet-stream"
            val titleRes = CharUtils.feedbackEmail
            // An empty configured feedback address falls back to the built-in recipient.
            val emailRecipients = if (titleRes.isEmpty()) {
                arrayOf("contact@mail.example")
            } else {
                arrayOf(titleRes)
            }
            emailIntent.putExtra("android.intent.extra.EMAIL", emailRecipients)
            emailIntent.putExtra("android.intent.extra.SUBJECT", type)
            emailIntent.putExtra("android.intent.extra.TEXT", bur_feedback.toString())
            if (!TextUtils.isEmpty("com.google.android.gm")) {
                var gmailPackageInfo: PackageInfo? = null
                var gmailPackageState: ApplicationInfo? = null
                try {
                    gmailPackageInfo = activity.packageManager.getPackageInfo("com.google.android.gm", 0)
                    gmailPackageState = activity.packageManager.getApplicationInfo("com.google.android.gm", 0)
                } catch (ex: PackageManager.NameNotFoundException) {
                    ex.printStackTrace()
                    gmailPackageInfo = null
                    gmailPackageState = null
                }
                // The intent is pinned to the named mail app only if that app is both installed
                // and enabled. Otherwise the system chooser decides which app handles it.
                if (gmailPackageInfo != null && gmailPackageState != null && gmailPackageState.enabled) {
                    emailIntent.setPackage("com.google.android.gm")
                    emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
            }
            // A missing handler or any other launch failure is reported, not thrown, so the
            // calling screen keeps running.
            try {
                activity.startActivity(emailIntent)
            } catch (ex: Exception) {
                CallbackDispatcher.printAndReport(ex, ex)
            }
        }

        /**
         * This is true for the same month and day in any earlier year, not only the previous one.
         * Any time of day matches.
         */
        fun isSameDateLastYear(timeMillis: Long): Boolean {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeMillis
            val calendar2 = Calendar.getInstance()
            return calendar.get(Calendar.YEAR) < calendar2.get(Calendar.YEAR)
                    && calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                    && calendar.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)
        }


        /**
         * Both steps sit inside one try, so a failing crash reporter only prints its own error.
         */
        fun reportException(th: Throwable) {
            try {
                th.printStackTrace()
                CrashReporter.getInstance().recordException(th)
            } catch (th2: Throwable) {
                th2.printStackTrace()
            }
        }

        /**
         * Only the exact previous year matches. The day is compared in the device's default time
         * zone.
         */
        fun isSameDateOneYearAgo(timeMillis: Long): Boolean {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timeMillis
            val calendar2 = Calendar.getInstance()
            // Calendar.add clamps the day, so on Feb 29 the comparison date becomes Feb 28 of the
            // previous year.
            calendar2.add(Calendar.YEAR, -1)
            return calendar.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                    && calendar.get(Calendar.MONTH) == calendar2.get(Calendar.MONTH)
                    && calendar.get(Calendar.DAY_OF_MONTH) == calendar2.get(Calendar.DAY_OF_MONTH)
        }

        /**
         * Maps an ad unit id to a slot in poolRefs and appends it to resolved when one is found.
         */
        fun collectPlaybackItem(
            unitId: String,
            poolRefs: ArrayList<AdSlot>,
            resolved: ArrayList<Any?>
        ) {
            // The exact ids "pg-b" and "pg-n" look up the key "r". The prefixed ids pass the whole
            // unitId as the key. Banner and native names are chosen by the "b" or "n" in the id.
            var match = when {
                unitId == "pg-b" ->
                    DurationFormatter.findEntry(PangleInitializer.bannerName, "r", poolRefs)

                unitId == "pg-n" ->
                    DurationFormatter.findEntry(PangleInitializer.nativeName, "r", poolRefs)

                unitId.startsWith("pg-nb-") ->
                    DurationFormatter.findEntry(PangleInitializer.nativeName, unitId, poolRefs)

                unitId.startsWith("pg-b-") ->
                    DurationFormatter.findEntry(PangleInitializer.bannerName, unitId, poolRefs)

                else -> null
            }

            // Unknown ids and failed lookups add nothing, so resolved only grows by found slots.
            if (match != null) {
                resolved.add(match)
            }
        }

        /**
         * An empty list gives null instead of throwing. Otherwise the last element is read by
         * index.
         */
        fun lastOrNull(list: ArrayList<Any?>): Any? {
            return if (list is Collection<Any?> && list.isEmpty()) null else {
                if (list is List<*>) {
                    list.get(list.size - 1)
                } else {
                    var last: Any? = null
                    val iterator2 = list.iterator()
                    while (iterator2.hasNext()) {
                        last = iterator2.next()
                    }
                    last
                }
            }
        }

        /**
         * Styles 0 to 3 follow java.text.DateFormat's FULL, LONG, MEDIUM and SHORT. Any other
         * value throws IllegalArgumentException before a format is built.
         */
        fun createDateFormat(
            dateStyle: Int,
            timeStyle: Int
        ): SimpleDateFormat {
            val datePattern = when(dateStyle) {
                0 -> "EEEE, MMMM d, yyyy";
                1 -> "MMMM d, yyyy";
                2 -> "MMM d, yyyy";
                3 -> "M/d/yy";
                else -> throw IllegalArgumentException("Unknown DateFormat style: $dateStyle")
            }

            // Styles 0 and 1 share the same pattern, so FULL and LONG times look identical.
            val timePattern = when(timeStyle) {
                0 -> "h:mm:ss a z";
                1 -> "h:mm:ss a z";
                2 -> "h:mm:ss a";
                3 -> "h:mm a";
                else -> throw IllegalArgumentException("Unknown DateFormat style: $timeStyle")
            }

            // The locale is fixed to US whatever the device language. For example, styles (2, 3)
            // give the pattern "MMM d, yyyy h:mm a".
            return SimpleDateFormat("$datePattern $timePattern", Locale.US)
        }
    }
}
