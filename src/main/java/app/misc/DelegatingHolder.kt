/*
 * Wraps one object of any type and implements several unrelated interfaces by casting that object
 * to whatever type each method needs. Only the methods that match the wrapped object work; the
 * others throw ClassCastException. Depending on the delegate, it opens SQLite connections over a
 * SupportSQLiteOpenHelper, or reports paid ad events to AdTracker. It can also serve a fixed
 * single-event cue list, pass on network results, turn story scenes into titles, run a Callable as
 * a task continuation, or forward the zz methods to a ServiceHost. readExifTags runs an ExifParser
 * over the delegate as an ExifReader and collects IFDs, tags, the thumbnail and the strips into
 * ExifData.
 */
package app.misc

import android.content.Context
import app.cache.util.ColorResolver
import com.google.android.gms.ads.OnPaidEventListener as ArrowLineBrush
import com.google.android.gms.ads.AdValue as PaidValue
import app.stats.NetworkCallback
import com.google.android.gms.measurement.internal.zzac as ServiceDefaults
import com.google.android.gms.measurement.internal.zzhw as ServiceHost
import app.stats.ServiceScope
import com.google.android.gms.measurement.internal.zzhp as TaskScheduler
import com.google.android.gms.measurement.internal.zzgi as TextStickerView
import com.selvovan.room.bean.story.ImageStory
import com.google.android.gms.common.internal.Preconditions
import com.obrobex.admob.AdTracker
import app.ads.ColorClickListener as ClickListener2
import app.ads.LookupPanelCallback as SelectionState
import androidx.media3.common.text.Cue
import androidx.media3.extractor.text.Subtitle as CueSource
import exif.ExifData
import exif.ExifParser
import exif.ExifReader
import exif.IfdData
import it.sephiroth.android.library.exif2.ExifInvalidFormatException
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.Callable
import storytitle.StoryTitleProvider as ValueConverter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteDriver
import androidx.sqlite.db.SupportSQLiteOpenHelper as OpenHelper
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.TaskCompletionSource as PendingTask
import com.google.android.gms.tasks.Task
import com.google.android.gms.common.util.Clock as TimeSource

class DelegatingHolder(val delegate: Any) : SQLiteDriver, ArrowLineBrush,
    CueSource, ServiceScope,
    NetworkCallback, ValueConverter, Continuation<Any, Any?> {
    // Selector 10 wraps a pending task; any other value builds the scene title map.
    constructor(size: Int) : this(
        when (size) {
            // Each scene key maps to the string that ColorResolver returns for its id, and
            // getTitle looks scenes up in this map.
            10 -> PendingTask<Any>()
            else -> hashMapOf(
                "park" to ColorResolver.getString(2131887105),
                "garden" to ColorResolver.getString(2131886683),
                "bar" to ColorResolver.getString(2131886186),
                "beach" to ColorResolver.getString(2131886936),
                "playground" to ColorResolver.getString(2131887146),
                "palace" to ColorResolver.getString(2131887104),
                "ferris wheel" to ColorResolver.getString(2131886600)
            )
        }
    )
    constructor(helper : OpenHelper) : this(helper as Any)
    constructor(holder : ServiceHost) : this(holder as Any) {
        // The null check runs only after the primary constructor has already stored holder.
        Preconditions.checkNotNull(holder)
    }
    /**
     * As a subtitle it holds one event at time 0 with no later event, and getCues returns the
     * delegate's cue list for every time.
     */
    override fun getNextEventTimeIndex(i: Long): Int = -1

    override fun getEventTime(i: Int): Long = 0L

    override fun getCues(i: Long): List<Cue> {
        return delegate as List<Cue>
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    override fun onResult(
        url: String,
        statusCode: Int,
        error: IOException?,
        response: ByteArray?,
        responseHeaders: Map<String, String>
    ) {
        (delegate as NetworkCallback).onResult(
            url,
            statusCode,
            error,
            response,
            responseHeaders
        )
    }

    override fun onPaidEvent(adValue: PaidValue) {
        val clickListener = (delegate as ClickListener2)
        val admobAd: SelectionState = clickListener.adHolder
        val id: String = admobAd.adUnitId
        // An ad with no response info is tracked with an empty string.
        val responseInfo: String = if (admobAd.openAd.getResponseInfo() != null) admobAd.openAd.getResponseInfo().a() else ""
        val s: String = admobAd.placement
        // Each event is tracked under the fixed label "AdmobOpenAd" together with the ad's
        // placement.
        AdTracker.trackPaidEvent(
            clickListener.context,
            adValue,
            id,
            responseInfo,
            "AdmobOpenAd",
            s
        )
    }

    override fun open(fileName: String): SQLiteConnection {
        // fileName is ignored, so every connection wraps the helper's writable database.
        return androidx.sqlite.driver.SupportSQLiteConnection((delegate as OpenHelper).writableDatabase)
    }

    override fun getTitle(imageStory: ImageStory): String {
        // A scene with no entry in the map is used as its own title.
        return (delegate as HashMap<String, String>)[imageStory.getScene()] ?: imageStory.getScene()
    }

    @Throws(ExifInvalidFormatException::class, IOException::class)
    fun readExifTags(inputStream: InputStream?): ExifData {
        val exifParser = ExifParser(
            inputStream,
            delegate as ExifReader
        )
        // The byte order comes from the TIFF stream's buffer, or is null when either is missing.
        val exifData = ExifData(exifParser.tiffStream?.buffer?.order())
        val ifdDatas = exifData.ifds
        loop@ while (true) {
            val event = exifParser.next()
            when (event) {
                0 -> {
                    val ifd = IfdData(exifParser.currentIfd)
                    ifdDatas[ifd.id] = ifd
                }
                1 -> {
                    val tag = exifParser.currentTag
                    if (tag.value == null) {
                        val pos = tag.offset
                        // A tag whose value lies at or beyond the bytes read so far is queued by
                        // its offset in correspondingEvents. A tag whose value lies behind the
                        // read position is dropped.
                        if (pos >= exifParser.tiffStream!!.readByteCount) {
                            exifParser.correspondingEvents.put(pos, ExifParser.TagEvent(tag, true))
                        }
                    } else {
                        // Only IFD ids 0..4 have a slot
                        val ifd = if (tag.ifd in 0..4) ifdDatas[tag.ifd] else null
                        // The tag's IFD must lie in 0..4 and already be recorded by an event 0;
                        // otherwise the !! throws NullPointerException.
                        tag.ifd = ifd!!.id
                        ifd.tags[tag.tagId] = tag
                    }
                }
                2 -> {
                    val tag = exifParser.currentTag
                    // Tags of data type 7 have their full value read before they are stored.
                    if (tag.dataType == 7) exifParser.readFullTagValue(tag)
                    val ifd = if (tag.ifd in 0..4) ifdDatas[tag.ifd] else null
                    tag.ifd = ifd!!.id
                    ifd.tags[tag.tagId] = tag
                }
                3 -> {
                    // A missing size tag gives size 0, which produces an empty array, so the
                    // thumbnail is set to an empty buffer.
                    val buffer: ByteArray? = readExifBlock(exifParser, exifParser.thumbnailSizeTag?.getValueAt(0)?.toInt() ?: 0)
                    if (buffer != null) {
                        exifData.thumbnail = buffer
                    }
                }
                4 -> {
                    val buffer: ByteArray? = readExifBlock(exifParser, exifParser.stripSizeTag?.getValueAt(0)?.toInt() ?: 0)
                    if (buffer != null) {
                        val pos = exifParser.imageEvent.stripIndex
                        val size = exifData.strips.size
                        // Strips are stored by stripIndex, and any missing slots are filled with
                        // null. For example, with 1 strip stored and stripIndex 3, nulls go to
                        // slots 1 and 2 and the buffer goes to slot 3.
                        if (pos < size) {
                            exifData.strips[pos] = buffer
                        } else {
                            for (i in size until pos) exifData.strips.add(null)
                            exifData.strips.add(buffer)
                        }

                    }
                }
                5 -> break@loop
                else -> {}
            }
        }

        return exifData
    }

    /**
     * Reads exactly size bytes in chunks of at most 8192, so when each read fills its chunk, 20000
     * bytes arrive as 8192, 8192 and 3616. A negative size, or a read that returns nothing before
     * the end, gives null and drops the partial data.
     */
    private fun readExifBlock(exifParser: ExifParser, size: Int): ByteArray? {
        if (size < 0) return null
        val out = ByteArrayOutputStream(minOf(size, 8192))
        var remaining = size
        while (remaining > 0) {
            val chunk = ByteArray(minOf(remaining, 8192))
            val n = exifParser.tiffStream!!.read(chunk)
            if (n <= 0) return null
            out.write(chunk, 0, n)
            remaining -= n
        }
        return out.toByteArray()
    }

    /**
     * The task is ignored; the result is whatever the delegate Callable returns.
     */
    override fun then(task: Task<Any>) = (delegate as Callable<*>).call()

    /**
     * This and the other zz methods pass straight through to the delegate as a ServiceHost.
     */
    override fun zza(): Context {
        return (delegate as ServiceHost).zza()
    }

    override fun zzb(): TimeSource {
        return (delegate as ServiceHost).zzb()
    }

    override fun zzd(): ServiceDefaults {
        return (delegate as ServiceHost).zzd()
    }

    override fun zzj(): TextStickerView {
        val j = (delegate as ServiceHost).zzj()
        return j
    }

    override fun zzl(): TaskScheduler {
        val r = (delegate as ServiceHost).zzl()
        return r
    }

}
