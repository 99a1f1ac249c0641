package app.callbacks

import android.os.Bundle
import android.util.JsonReader
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Format
import com.inmobi.media.l1_2
import com.inmobi.media.p9_2
import dev.`in`.moreapp.GalleryMoreAppsActivity
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanResultActivity
import com.google.android.exoplayer2.upstream.cache.ContentMetadata as CacheMetadata
import app.util2.JunkScanner
import app.debug.DebugLog
import app.holder.AppHolder
import analytics.EventReporter
import app.codec.JsonTransform
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import app.text.StringOps
import java.io.IOException
import java.util.HashMap

/**
 * One class serves several callback interfaces. `kind` is fixed at construction, and methods that
 * branch on it pick their behaviour from it.
 * Left out, as the one construction (kind 13) uses none of them: getConstructor (exoplayer2's MIDI
 * extension loader), invoke (player/media listener-event casts), handle (a Firebase deferred
 * handler), create (Firebase Sessions/Transport registrar internals) and the two constructors over
 * media3 load events, with their sides; and the uncalled readAllToList (media3 subtitle parsing),
 * buildMetadata (ML Kit zzci/zzcm) and singletonMap (Firebase proto encoder a_2.a_3).
 */
class SwitchingCallback : OnApplyWindowInsetsListener,
    Bundleable.Creator<Bundleable>,
    JsonTransform.ObjectParser {

    @JvmField
    val kind: Int

    constructor(kind: Int) {
        this.kind = kind
    }

    /**
     * Only `kind` is kept; both extra arguments are discarded.
     */
    constructor(kind: Int, first: Any?, second: Any?) {
        this.kind = kind
    }

    @Throws(IOException::class)
    override fun readFromJson(reader: JsonReader): Any {
        reader.beginObject()
        var arch: String? = null
        var libraryName: String? = null
        var buildId: String? = null
        // Unknown names are skipped, so extra fields are tolerated. If a name repeats, the last
        // value wins.
        while (reader.hasNext()) {
            val name = reader.nextName()
            when (name) {
                "libraryName" -> libraryName =
                    reader.nextString() ?: throw NullPointerException("Null libraryName")

                "arch" -> arch = reader.nextString() ?: throw NullPointerException("Null arch")

                "buildId" -> buildId =
                    reader.nextString() ?: throw NullPointerException("Null buildId")

                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Each missing name is added with a leading space. With arch and buildId absent, the
        // message is "Missing required properties: arch buildId".
        var missing = if (arch == null) " arch" else ""
        if (libraryName == null) {
            missing = missing + " libraryName"
        }
        if (buildId == null) {
            missing = StringOps.join(missing, " buildId")
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:$missing")
        }
        // The check above guarantees that none of the three is null here.
        return CrashlyticsReport.ApplicationExitInfo.BuildIdMappingForArch.builder()
            .setArch(arch!!).setLibraryName(libraryName!!).setBuildId(buildId!!).build()
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        // Every field that the bundle lacks takes the default Format's value; the initialization
        // data is read from its indexed keys up to the first gap. The library's own creator reads
        // them all.
        return Format.CREATOR.fromBundle(bundle)
    }

    /**
     * Kind 7 pads top and bottom from inset type 7 and zeroes the left and right padding. Every
     * other kind keeps the start and end padding, takes the top inset and clears the bottom.
     * Insets are returned unconsumed either way.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        when (kind) {
            7 -> {
                val flags = GalleryMoreAppsActivity.flags
                view.setPadding(
                    0,
                    insets.getInsets(7).top,
                    0,
                    insets.getInsets(7).bottom
                )
                return insets
            }

            else -> {
                val flags = CleanResultActivity.flags
                val top = insets.getInsets(7).top
                view.setPaddingRelative(view.paddingStart, top, view.paddingEnd, 0)
                return insets
            }
        }
    }

    companion object {
        @JvmStatic
        fun getContentLength(metadata: CacheMetadata): Long {
            // The stored "exo_len" value, a big-endian long, or -1 when no length is stored.
            return CacheMetadata.getContentLength(metadata)
        }

        @JvmStatic
        fun appendPair(first: Int, second: Int, prefix: String, separator: String, builder: StringBuilder) {
            // For example, (3, 4, "x=", ",") appends "x=3,4".
            builder.append(prefix)
            builder.append(first)
            builder.append(separator)
            builder.append(second)
        }

        @JvmStatic
        fun putPair(firstValue: Int, map: HashMap<String?, Int?>, firstKey: String, secondValue: Int, secondKey: String) {
            // If both keys are equal, the second value overwrites the first.
            map.put(firstKey, firstValue)
            map.put(secondKey, secondValue)
        }

        @JvmStatic
        fun logMessage(message: String) {
            JunkScanner.getInstance()
            JunkScanner.logMessage(message)
        }

        @JvmStatic
        fun sendEvent(prefix: String, holder: l1_2, logger: p9_2, tag: String) {
            // The message is `prefix` followed by the holder's toString().
            logger.c(tag, StringBuilder(prefix).append(holder).toString())
        }

        @JvmStatic
        fun reportError(category: String, action: String, label: String) {
            AppHolder.app
            EventReporter.report(AppHolder.app, category, action, label)
            AppHolder.app
        }

        @JvmStatic
        fun logBuilder(builder: StringBuilder, suffix: String, tag: String) {
            // This mutates the caller's builder, so the suffix stays appended after the call.
            builder.append(suffix)
            DebugLog.print(tag, builder.toString())
        }
    }
}
