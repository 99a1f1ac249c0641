/*
 * Returns one of many unrelated values each time invoke() is called, picked by an integer fixed at
 * construction, so one Function0 class can serve as a lazy factory for several call sites. Most
 * branches build something new on every call: pixel sizes, fragment lists, a memory reading,
 * shared preferences or a database instance, while several return Unit or null. One branch has
 * side effects: it looks up media from this calendar day one year back and either posts a
 * notification or calls GalleryNotifier.scheduleFirstNotice. A private Bundle extension stores
 * each value with the setter that matches its runtime type.
 */
package app.dispatch

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Parcelable

import com.ga.editor.basecommon.remote.RemoteS3ResourceManager
import com.bramerel.edit.neweditor.CropAnimUseCase

import gallery.hidepictures.photovault.lockgallery.App
import gallery.hidepictures.photovault.lockgallery.biz.bean.Page
import gallery.hidepictures.photovault.lockgallery.business.main.ContentFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryAllFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryBaseFragment
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryHomeActivity
import gallery.hidepictures.photovault.lockgallery.biz.story.StoryLikeFragment
import gallery.hidepictures.photovault.lockgallery.ui.activities.ViewPagerActivity
import gallery.hidepictures.photovault.lockgallery.ss.database.GalleryDatabase
import gallery.hidepictures.photovault.lockgallery.media.helpers.AppConfig
import gallery.hidepictures.photovault.lockgallery.debug.DebugFloatingHelper.DebugFeature
import gallery.hidepictures.photovault.lockgallery.notification.GalleryNotifier

import app.callbacks.CallbackDispatcher
import app.deferred.MediaDatabase
import app.cache.util.CrashLimitUtils

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

import np.NPFog

internal class IndexedSupplier(private val which: Int) : Function0<Any?> {
    /**
     * The result is Any?, so each caller casts it to what its index yields; indexes 2, 7, 9, 11,
     * 12, 17 and 19 give Unit, and any index without a branch, such as 5, 8, a negative value or
     * one above 19, falls to else.
     */
    override fun invoke(): Any? = when (which) {
        0 -> utils.DensityUtils.dpToPx(96f)
        1 -> RemoteS3ResourceManager.getInstance()
        2 -> Unit
        3 -> utils.DensityUtils.dpToPx(3f)
        // getDimensionPixelSize rounds the dimension to whole pixels and never turns a non-zero
        // size into 0.
        4 -> App.getAppContext().getResources()
            .getDimensionPixelSize(2131165450)
        6 -> {
            val defaultIndex = StoryHomeActivity.DEFAULT_INDEX
            // Two new story fragments are built per call, all-stories first, each with an empty
            // arguments Bundle.
            arrayOf<StoryBaseFragment>(
                StoryAllFragment().apply {
                    arguments = Bundle()
                },
                StoryLikeFragment().apply {
                    arguments = Bundle()
                }
            ).toList()

        }

        7 -> Unit
        9 -> Unit
        10 -> {
            val clearDuration = DebugFeature.CLEAR_DURATION
            ""
        }
        11 -> Unit
        12 -> Unit
        // Three separate ContentFragments, each with its own Bundle whose which_page entry is
        // Page.PRIVATE_PICKER.
        13 -> arrayOf(
            (ContentFragment()).apply {
                arguments = Bundle().also {
                    it.putToken("which_page", Page.PRIVATE_PICKER)
                }
            },
            (ContentFragment()).apply {
                arguments = Bundle().also {
                    it.putToken("which_page", Page.PRIVATE_PICKER)
                }
            },
            (ContentFragment()).apply {
                arguments = Bundle().also {
                    it.putToken("which_page", Page.PRIVATE_PICKER)
                }
            }
        )
        14 -> null
        15 -> {
            val activityManager =
                App.getAppContext().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            memoryInfo.availMem
        }
        16 -> {
            try {
                val currentYear = SimpleDateFormat("yyyy").format(Date())
                val date = SimpleDateFormat("MM-dd").format(Date())
                // 去年的今天
                val date2 = (currentYear.toInt() - 1).toString() + "-" + date
                val sdf = SimpleDateFormat("yyyy-MM-dd")
                val parse = sdf.parse(date2)
                // This is local midnight at the start of that day in epoch milliseconds;
                // SimpleDateFormat is lenient by default, so a February 29 missing from last year
                // rolls over to March 1.
                val todayMidStartTime = sdf.parse(date2).time

                // 1秒等于1000毫秒 1分钟等于60秒 1小时等于60分钟 1天等于24小时
                // 1天的毫秒数等于24×60×60×1000
                val todayMidEndTime = (todayMidStartTime + 24 * 60 * 60 * 1000)

                val lastYearData =
                    GalleryDatabase.getInstance(App.getAppContext())
                        .mediaDao().getMediaBetween(todayMidStartTime, todayMidEndTime)

                if (lastYearData.isNotEmpty()) {
                    val context = GalleryNotifier.context
                    GalleryNotifier.showNotification(
                        context.getString(NPFog.d(2126241181)),
                        context.getString(NPFog.d(2126241183)),
                        0,
                        ViewPagerActivity::class,
                        10,
                        2131887489,
                        lastYearData[0]
                    )
                } else {
                    GalleryNotifier.retryCount++
                    GalleryNotifier.scheduleFirstNotice()
                }
            } catch (e: Exception) {
                // Any exception from parsing, the query or the notification is reported here, and
                // the branch still returns Unit.
                CallbackDispatcher.printAndReport(
                    e,
                    e
                )
            }
            Unit
        }
        17 -> Unit
        18 -> {
            // The listener value is read and dropped; the branch returns the private
            // crash_limit_prefs SharedPreferences.
            CrashLimitUtils.crashLimitListener
            App.getAppContext().getSharedPreferences(
                "crash_limit_prefs",
                Context.MODE_PRIVATE
            )
        }
        19 -> Unit
        else -> MediaDatabase.getInstance(App.getAppContext())
    }

    /**
     * The CropAnimUseCase argument is ignored; this constructor selects index 2, which returns
     * Unit.
     */
    constructor(panel: CropAnimUseCase) : this(2)
}

// 按值的类型写入 Bundle，不支持的类型抛出异常
private fun Bundle.putToken(key: String, value: Any) {
    // Branches are tried top to bottom, so a String matches CharSequence first, and primitive
    // arrays, being Serializable on the JVM, reach putSerializable before their array branches. A
    // Bundle is Parcelable but not Serializable, so it reaches putBundle. Any other type throws
    // IllegalArgumentException.
    when (value) {
        is Int -> putInt(key, value)
        is Long -> putLong(key, value)
        is CharSequence -> putCharSequence(key, value)
        is String -> putString(key, value)
        is Float -> putFloat(key, value)
        is Double -> putDouble(key, value)
        is Char -> putChar(key, value)
        is Short -> putShort(key, value)
        is Boolean -> putBoolean(key, value)
        is Serializable -> putSerializable(key, value)
        is Bundle -> putBundle(key, value)
        is Parcelable -> putParcelable(key, value)
        is IntArray -> putIntArray(key, value)
        is LongArray -> putLongArray(key, value)
        is FloatArray -> putFloatArray(key, value)
        is DoubleArray -> putDoubleArray(key, value)
        is CharArray -> putCharArray(key, value)
        is ShortArray -> putShortArray(key, value)
        is BooleanArray -> putBooleanArray(key, value)
        else -> throw IllegalArgumentException(
            "Intent extra " + key + " has wrong type " + value.javaClass.name
        )
    }
}
