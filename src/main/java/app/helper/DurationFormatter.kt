/*
 * Gathers standalone helpers for text styling, color contrast, duration text, ad slot lookup and
 * cache file sizing, plus a year formatter for stories. An instance holds only a kind value and
 * acts as a ValueConverter through formatYear and as a Play services SuccessContinuation through
 * then. The companion methods share no state and can be called in any order; updateFileSize writes
 * its results back into the AppCacheInfo it receives.
 */
package app.helper

import android.graphics.Color
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import ads.AdSlot
import ads.loader.AdHelper
import app.codec.MediaBundleCodec
import app.lifecycle.AppContextHolder
import cacheinfo.AppCacheInfo
import com.selvovan.room.bean.story.ImageStory
import com.ga.editor.basecommon.language.LanguageUtils
import converter.ValueConverter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import gallery.hidepictures.photovault.lockgallery.biz.story.TimeFormatter

// Dropped (nothing constructs this class): zza() with its supertype Supplier, the Play services
// Measurement flag suppliers (internal.measurement zzow/zzne/zznk/zzov/zzpg), and b(Bundle) with its
// supertype ConstantSupplier, Crashlytics' no-op analytics event logger.
class DurationFormatter(val kind: Int) : ValueConverter,
    SuccessContinuation<Any?, Any?> {
    /**
     * The incoming value is only cast to Void; the result is an already completed task holding
     * true, so a chained task continues with success.
     */
    override fun then(o: Any?): Task<Any?> {
        o as Void?
        return Tasks.forResult<Any?>(true)
    }

    companion object {
        @JvmStatic
        fun setColoredText(textView: TextView, color: Int, type: String, num: String) {
            val contentString = String.format(type, num)
            // The span covers the first place num appears after formatting, so type "%s items"
            // with num "3" gives "3 items" and colors only index 0 to 1.
            val hotSpot = contentString.indexOf(num)
            val endSpot = hotSpot + num.length
            val spannable = SpannableStringBuilder(contentString)
            // SPAN_EXCLUSIVE_INCLUSIVE lets text inserted right after num take the same color,
            // while text inserted before it does not.
            spannable.setSpan(
                ForegroundColorSpan(color),
                hotSpot,
                endSpot,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            textView.text = spannable
        }

        @JvmStatic
        fun contrastColor(color: Int): Int {
            // This is a weighted channel sum scaled to 0..255. Pure red gives 255*299/1000 = 76,
            // which is below 149, so white is returned; pure white gives 255, so dark gray is
            // returned.
            val d = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000
            return if (d >= 149) 0xff333333.toInt() else 0xffffffff.toInt()
        }

        @JvmStatic
        fun formatDuration(sec: Int): String {
            // Hours appear only once sec reaches 3600 and are not capped, so 3725 gives
            // "01:02:05", 125 gives "02:05" and 360000 gives "100:00:00".
            val builder = StringBuilder(8)
            val hours = sec / 3600
            val mins = (sec % 3600) / 60
            val secs = sec % 60

            if (sec >= 3600) {
                builder.append(String.format(Locale.getDefault(), "%02d", hours)).append(":")
            }

            builder.append(String.format(Locale.getDefault(), "%02d", mins)).append(":")
                .append(String.format(Locale.getDefault(), "%02d", secs))
            return builder.toString()
        }

        @JvmStatic
        fun findEntry(
            group: String,  platform: String, slotConfigurationsBySlotLength: ArrayList<AdSlot>
        ): AdSlot? {
            // The first entry in list order with a matching group wins. An empty platform pairs
            // only with an entry whose platform is also empty. An entry with platform "n" matches
            // every non-empty platform.
            for (entry in slotConfigurationsBySlotLength) {
                if (entry.group != group) {
                    continue
                }
                if (TextUtils.isEmpty(platform) && TextUtils.isEmpty(entry.platform)) {
                    return entry
                }
                if (TextUtils.isEmpty(platform) || TextUtils.isEmpty(entry.platform)) {
                    continue
                }
                if (platform == entry.platform || "n" == entry.platform) {
                    return entry
                }
            }

            return null
        }

        @JvmStatic
        fun underline(textView: TextView) {
            // OR keeps the flags already set on the paint and only adds underlining.
            textView.paintFlags = Paint.UNDERLINE_TEXT_FLAG or textView.paintFlags
        }

        @JvmStatic
        fun updateFileSize(googleMapRequestParams: AppCacheInfo, folder: String) {
            // Any failure while listing leaves fileNames empty, so nothing matches below and the
            // cache info stays unchanged.
            var fileNames: MutableList<String> = ArrayList()
            try {
                File(folder).apply {
                    fileNames = if (!exists()) {
                        mutableListOf()
                    } else {
                        val names = list()
                        if (names.isNullOrEmpty()) {
                            mutableListOf()
                        } else {
                            mutableListOf<String>().also { fileNames ->
                                names.forEach { imageName -> fileNames.add(imageName) }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The first segment of path is used as a regex over the names in folder; when there
            // are more segments, the rest of path from the first slash is appended after each
            // matching name.
            val url = googleMapRequestParams.path
            val parts = url.split("/".toRegex()).toTypedArray()
            var fileSize = 0L
            var imageLocalPath = ""
            if (parts.size == 1) {
                // Sizes of all matching existing files are added up, and the last match in listing
                // order becomes the recorded path.
                for (fileName in fileNames) {
                    if (fileName matches parts[0].toRegex()) try {
                        val candidatePath = "$folder/$fileName"
                        val cacheFile = File(candidatePath)
                        if (!cacheFile.exists()) continue
                        fileSize += AdHelper.calculateSize(cacheFile)
                        imageLocalPath = candidatePath
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (parts.size > 1) {
                val replacePart = url.substring(url.indexOf("/"))
                for (fileName in fileNames) {
                    if (fileName matches parts[0].toRegex()) {

                        val candidatePath = MediaBundleCodec.concatFour(folder , "/" , fileName, replacePart)
                        val cacheFile = File(candidatePath)
                        if (cacheFile.exists()) {
                            fileSize += AdHelper.calculateSize(cacheFile)
                            imageLocalPath = candidatePath
                        }
                    }
                }
            }
            // Nothing is written when no candidate existed, so any previously stored size and path
            // are kept.
            if (TextUtils.isEmpty(imageLocalPath)) {
                return
            } else {
                googleMapRequestParams.fileSize = fileSize
                googleMapRequestParams.pathFilePath = imageLocalPath
            }
        }
    }

    override fun formatYear(story: ImageStory): String {
        // Any exception, such as a non-numeric matchDate, turns into an empty string through
        // getOrElse.
        return runCatching {

            story.matchDate.toString()

            val betweenTime = story.betweenTime
            // A "start-end" text is built only when both range ends are positive; otherwise
            // matchDate is read as epoch milliseconds and only its year is shown.
            if (betweenTime.first > 0 && betweenTime.second > 0) {
                "${TimeFormatter.formatYearRangeStart(betweenTime.first)}-${TimeFormatter.formatYearRangeEnd(betweenTime.second)}"
            } else {
                val dateParsed = story.matchDate.toString().toLong()
                // For Chinese, 年 is appended after the year.
                val formatDateToShow = if (LanguageUtils.isCN()) "yyyy年" else "yyyy"
                val application = AppContextHolder.getApplication()
                // A null locale makes !! throw, which is caught like any other lookup error and
                // falls back to English.
                val locale = try {
                    LanguageUtils.getLocale(application)!!
                } catch (e: Exception) {
                    Locale.ENGLISH
                }
                SimpleDateFormat(formatDateToShow, locale).format(Date(dateParsed))
            }
        }.getOrElse {

            ""
        }
    }
}
