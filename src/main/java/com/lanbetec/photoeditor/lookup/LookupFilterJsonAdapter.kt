/*
 * Reads and writes LookupFilter as a JSON object with the keys name, lookupImageName, intensity,
 * local, remoteUrl and md5, handing each value to Moshi's String, Float or Boolean adapter.
 * Reading matches keys by index through options, rejects explicit nulls, and records in a bit mask
 * which optional keys appeared. The mask decides between the primary constructor and Kotlin's
 * synthetic default-arguments constructor, which is found by reflection once and then cached.
 */
package com.lanbetec.photoeditor.lookup

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class LookupFilterJsonAdapter(moshi: Moshi) : JsonAdapter<LookupFilter>() {
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")

    private val options: JsonReader.Options
    private val floatAdapter: JsonAdapter<Float>
    private val booleanAdapter: JsonAdapter<Boolean>

    /**
     * Holds the reflected synthetic constructor after its first use; concurrent first calls may
     * each look it up before one result is kept.
     */
    @Volatile
    private var constructorRef: Constructor<LookupFilter>? = null
    override fun fromJson(reader: JsonReader): LookupFilter {
        var name: String? = null
        var lookupImageName: String? = null
        var intensity: Float = 0f
        var isLocal = false
        var remoteUrl: String? = null
        var md5: String? = null

        // Bits 2 to 5 stand for intensity, isLocal, remoteUrl and md5. A set bit means the key was
        // absent and the Kotlin default applies, so each key that is found clears its bit.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Indexes follow the order of the keys given to JsonReader.Options.of in init; -1
            // marks an unknown key, whose name and value are skipped.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A JSON null for any field throws unexpectedNull instead of falling back to a
                    // default.
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                }

                1 -> {
                    lookupImageName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("lookupImageName", "lookupImageName", reader)
                }

                2 -> {
                    intensity = floatAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("intensity", "intensity", reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    isLocal = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isLocal", "local", reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }

                4 -> {
                    remoteUrl = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("remoteUrl", "remoteUrl", reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }

                5 -> {
                    md5 = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("md5", "md5", reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
            }
        }
        reader.endObject()
        // Calling with all params, use the primary constructor
        if (mask == 0xFFFFFFC3.toInt()) {
            if (name == null) {
                throw Util.missingProperty("name", "name", reader)
            }
            if (lookupImageName == null) {
                throw Util.missingProperty("lookupImageName", "lookupImageName", reader)
            }
            return LookupFilter(
                name = name,
                lookupImageName = lookupImageName,
                intensity = intensity,
                isLocal = isLocal,
                remoteUrl = remoteUrl as String,
                md5 = md5 as String
            )
        }

        // Reflectively call the synthetic constructor when absent-optional parameters are present
        val localConstructor = constructorRef
            ?: LookupFilter::class.java.getDeclaredConstructor(
                String::class.java, String::class.java,
                Float::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { constructorRef = it }

        // Required keys are checked on both paths, so a missing name or lookupImageName throws
        // missingProperty.
        if (name == null) {
            throw Util.missingProperty("name", "name", reader)
        }
        if (lookupImageName == null) {
            throw Util.missingProperty("lookupImageName", "lookupImageName", reader)
        }
        // If the JSON holds only name and lookupImageName, mask stays -1, and the synthetic
        // constructor replaces the placeholders 0f, false, null and null with 1F, false, "" and
        // "".
        return localConstructor.newInstance(
            /* name = */ name,
            /* lookupImageName = */ lookupImageName,
            /* intensity = */ intensity,
            /* isLocal = */ isLocal,
            /* remoteUrl = */ remoteUrl,
            /* md5 = */ md5,
            /* mask = */ mask,
            /* DefaultConstructorMarker = */ null
        )
    }

    override fun toJson(writer: JsonWriter, value: LookupFilter?) {
        // Null values are refused; a caller that needs null output must wrap this adapter with
        // nullSafe().
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }

        // Every field is written on each call, defaults included, so each written object carries
        // all six keys.
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("lookupImageName")
        stringAdapter.toJson(writer, value.lookupImageName)
        writer.name("intensity")
        floatAdapter.toJson(writer, value.intensity)
        writer.name("local")
        booleanAdapter.toJson(writer, value.isLocal)
        writer.name("remoteUrl")
        stringAdapter.toJson(writer, value.remoteUrl)
        writer.name("md5")
        stringAdapter.toJson(writer, value.md5)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(LookupFilter)"
    }

    /**
     * The key order here must match the case numbers in fromJson; stringAdapter is already set by
     * its initializer, which runs earlier in declaration order.
     */
    init {
        val options: JsonReader.Options = JsonReader.Options.of(
            "name",
            "lookupImageName", "intensity", "local", "remoteUrl", "md5"
        )
        this.options = options
        val mutableSetOf = emptySet<Annotation>()
        this.floatAdapter = moshi.adapter<Float>(
            Float::class.javaPrimitiveType, mutableSetOf,
            "intensity"
        )
        this.booleanAdapter = moshi.adapter<Boolean>(
            Boolean::class.javaPrimitiveType, mutableSetOf,
            "isLocal"
        )
    }
}
