package app.callbacks

import android.os.Bundle
import android.os.Parcelable
import android.util.JsonReader
import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.gms.internal.mlkit_vision_label.zzci
import com.google.android.gms.internal.mlkit_vision_label.zzcm
import com.google.common.collect.ImmutableList
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import com.inmobi.media.l1_2
import com.inmobi.media.p9_2
import dev.`in`.moreapp.GalleryMoreAppsActivity
import gallery.hidepictures.photovault.lockgallery.biz.clean.CleanHomeActivity
import app.cache.CacheMetadata
import app.cache.MapCacheMetadata
import app.util2.JunkScanner
import com.google.firebase.components.ComponentFactory as ComponentCreator
import com.google.firebase.components.ComponentContainer as ComponentLookup
import app.debug.DebugLog
import app.extractor.ContainerExtractor
import app.extractor.ExtractorFactory
import app.holder.AppHolder
import app.inject.DeferredValue
import app.inject.ValueProvider
import app.mediaanalytics.MediaAnalyticsListener
import app.mediasource.LoadData
import app.mediasource.LoadInfo
import app.mediautil.MediaListenerList
import app.metadata.MetadataEntries
import app.playerutil.BundleHelper
import app.playerutil.PlatformInfo
import app.playerutil.PlayerListenerList
import analytics.EventReporter
import app.reportjson.ReportJsonTransform
import app.reportmodel.BuildIdMappingEntry
import app.subtitle.ParsedSubtitle
import app.subtitle.SubtitleTextParser
import app.text.StringOps
import app.video.ColorSpec
import java.io.IOException
import java.lang.reflect.Constructor
import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashMap

/**
 * One class serves several callback interfaces. `kind` is fixed at construction, and methods that
 * branch on it pick their behaviour from it.
 */
class SwitchingCallback : PlayerListenerList.Event<Any>,
    ExtractorFactory.ExtensionLoader.ConstructorSupplier,
    OnApplyWindowInsetsListener,
    Bundleable.Creator<Bundleable>,
    ComponentCreator<Any>,
    DeferredValue.Handler<Any>,
    MediaListenerList.Event<Any>,
    ReportJsonTransform.ObjectParser<Any> {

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

    /**
     * Always kind 17. None of the arguments is stored.
     */
    constructor(eventInfo: MediaAnalyticsListener.EventInfo, loadInfo: LoadInfo, loadData: LoadData) {
        this.kind = 17
    }

    /**
     * Always kind 16. None of the arguments is stored.
     */
    constructor(eventInfo: MediaAnalyticsListener.EventInfo, flag: Boolean, value: Int) {
        this.kind = 16
    }

    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    override fun getConstructor(): Constructor<*> {
        // Loaded by name at run time. This throws ClassNotFoundException if the class is absent,
        // and ClassCastException if it is not a ContainerExtractor.
        val klass =
            Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor")
                .asSubclass(ContainerExtractor::class.java)
        // Needs a public no-argument constructor, or NoSuchMethodException is thrown.
        return klass.getConstructor()
    }

    @Throws(IOException::class)
    override fun parse(reader: JsonReader): Any {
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
        return BuildIdMappingEntry(arch!!, libraryName!!, buildId!!)
    }

    override fun fromBundle(bundle: Bundle): Bundleable {
        val builder: Format.Builder = Format.Builder()
        if (bundle != null) {
            val classLoader = BundleHelper::class.java.classLoader
            val sdkLevel = PlatformInfo.sdkLevel
            bundle.classLoader = classLoader
        }
        // A key that is absent falls back to the matching field of the default Format.I.
        val string: String? = bundle.getString(Format.J)
        val f2: Format = Format.I
        builder.a = (if (string != null) string else f2.a)
        val string1: String? = bundle.getString(Format.K)
        builder.b = (if (string1 != null) string1 else f2.b)
        val string2: String? = bundle.getString(Format.L)
        builder.c = (if (string2 != null) string2 else f2.c)
        builder.d = (bundle.getInt(Format.M, f2.d))
        builder.e = (bundle.getInt(Format.N, f2.e))
        builder.f = (bundle.getInt(Format.O, f2.f))
        builder.g = (bundle.getInt(Format.P, f2.g))
        val string3: String? = bundle.getString(Format.Q)
        builder.h = (if (string3 != null) string3 else f2.i)
        val metadata = bundle.getParcelable<Parcelable>(Format.R) as MetadataEntries?
        builder.i = (if (metadata != null) metadata else f2.j)
        val string4: String? = bundle.getString(Format.S)
        builder.j = (if (string4 != null) string4 else f2.k)
        val string5: String? = bundle.getString(Format.T)
        builder.k = (if (string5 != null) string5 else f2.l)
        builder.l = (bundle.getInt(Format.U, f2.m))
        // Initialization data is stored under indexed keys until the first missing index.
        val arrayList: ArrayList<ByteArray?> = ArrayList<ByteArray?>()
        // Keys are V + "_" + index in base 36, so index 10 gives "_a" and 36 gives "_10". Reading
        // stops at the first gap, and entries after a gap are ignored.
        var i = 0
        while (true) {
            val byteArray: ByteArray? =
                bundle.getByteArray(Format.V + "_" + java.lang.Integer.toString(
                    i,
                    Character.MAX_RADIX
                ))
            if (byteArray == null) {
                break
            }
            arrayList.add(byteArray)
            i++
        }
        builder.m = (arrayList)
        // This has no default, so an absent key leaves it null.
        builder.n = (bundle.getParcelable<Parcelable>(Format.W) as DrmInitData?)
        builder.o = (bundle.getLong(Format.X, f2.p))
        builder.p = (bundle.getInt(Format.Y, f2.q))
        builder.q = (bundle.getInt(Format.Z, f2.r))
        builder.r = (bundle.getFloat(Format.a0, f2.s))
        builder.s = (bundle.getInt(Format.b0, f2.t))
        builder.t = (bundle.getFloat(Format.c0, f2.u))
        // An absent key leaves this null rather than taking the default.
        builder.u = (bundle.getByteArray(Format.d0))
        builder.v = (bundle.getInt(Format.e0, f2.w))
        val bundle2 = bundle.getBundle(Format.f0)
        // The color spec is only set when its nested bundle exists.
        if (bundle2 != null) {
            builder.w = (ColorSpec.creator.fromBundle(bundle2) as ColorSpec)
        }
        builder.x = (bundle.getInt(Format.g0, f2.y))
        builder.y = (bundle.getInt(Format.h0, f2.z))
        builder.z = (bundle.getInt(Format.i0, f2.A))
        builder.A = (bundle.getInt(Format.j0, f2.B))
        builder.B = (bundle.getInt(Format.k0, f2.C))
        builder.C = (bundle.getInt(Format.l0, f2.D))
        builder.D = (bundle.getInt(Format.n0, f2.E))
        builder.E = (bundle.getInt(Format.o0, f2.F))
        builder.F = (bundle.getInt(Format.m0, f2.G))
        return Format(builder)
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
                val flags = CleanHomeActivity.flags
                val top = insets.getInsets(7).top
                view.setPaddingRelative(view.paddingStart, top, view.paddingEnd, 0)
                return insets
            }
        }
    }

    override fun invoke(listener: Any?) {
        // The notified callbacks do nothing; only the listener type is checked.
        when (kind) {
            0, 1, 2 -> {
                (listener as PlayerAnalyticsListener).javaClass
            }

            else -> {
                (listener as MediaAnalyticsListener).javaClass
            }
        }
    }

    override fun handle(provider: ValueProvider<Any>) {
        // Nothing to do once the deferred value is available.
    }

    /**
     * Kind 11 builds the sessions component, and every other kind builds the transport one.
     */
    override fun create(container: ComponentLookup): Any {
        return when (kind) {
            11 -> FirebaseSessionsRegistrar.f(container)
            else -> TransportRegistrar.b(container)
        }
    }

    companion object {
        @JvmStatic
        fun readAllToList(parser: SubtitleTextParser, bytes: ByteArray, length: Int): ParsedSubtitle {
            // Parsed items are collected in callback order. Only `length` bytes from offset 0 are
            // parsed.
            val builder = ImmutableList.builder<Any>()
            val options = SubtitleTextParser.ParseOptions.defaultOptions
            parser.parse(bytes, 0, length, options) { item -> builder.add(item) }
            return ParsedSubtitle(builder.build())
        }

        @JvmStatic
        fun getContentLength(metadata: CacheMetadata): Long {
            // Throws ClassCastException unless the metadata is a MapCacheMetadata.
            val bytes = (metadata as MapCacheMetadata).entries["exo_len"]
            if (bytes != null) {
                // Reads the first 8 bytes as a big-endian long, which is the ByteBuffer default.
                // Fewer than 8 bytes throws BufferUnderflowException.
                return ByteBuffer.wrap(bytes).getLong()
            }
            // -1 means no stored length.
            return -1L
        }

        @JvmStatic
        fun buildMetadata(value: Int): zzcm {
            val zzci: zzci = zzci()
            zzci.zza(value)
            return zzci.zzb()
        }

        @JvmStatic
        fun singletonMap(clazz: Class<*>, value: com.google.firebase.encoders.proto.a_2.a_3): HashMap<Any, Any> {
            // Every call returns a new mutable map holding one entry.
            val map = HashMap<Any, Any>()
            map[clazz] = value
            return map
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
            JunkScanner.record(message)
        }

        @JvmStatic
        fun sendEvent(prefix: String, holder: l1_2, logger: p9_2, tag: String) {
            // The message is `prefix` followed by the holder's toString().
            logger.c(tag, StringBuilder(prefix).append(holder).toString())
        }

        @JvmStatic
        fun reportError(category: String, action: String, label: String) {
            AppHolder.getContext()
            EventReporter.report(AppHolder.getContext(), category, action, label)
            AppHolder.getContext()
        }

        @JvmStatic
        fun logBuilder(builder: StringBuilder, suffix: String, tag: String) {
            // This mutates the caller's builder, so the suffix stays appended after the call.
            builder.append(suffix)
            DebugLog.print(tag, builder.toString())
        }
    }
}
