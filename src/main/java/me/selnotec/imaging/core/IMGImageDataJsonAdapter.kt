/*
 * Converts IMGImageData to and from a flat JSON object of seventeen named fields using Moshi. The
 * constructor obtains one delegate adapter per value type, and each is shared by every field of
 * that type. fromJson matches each incoming name by its index in options, reads it through the
 * matching delegate into a local, and only after the object ends copies the present values onto a
 * freshly constructed IMGImageData. toJson writes every field under the same names, so its output
 * can be read back by fromJson.
 */
package me.selnotec.imaging.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class IMGImageDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<IMGImageData>() {
    /**
     * The position of each name is the branch number in fromJson's when, so reordering or
     * inserting a name means renumbering those branches; for example "viewId" sits at index 9 and
     * therefore reaches branch 9 and longAdapter.
     */
    public val options: JsonReader.Options = JsonReader.Options.of("isUseHardNess",
        "strokeColor", "strokeSize", "strokeType", "visibleRectLeft", "visibleRectTop",
        "visibleRectWidth", "visibleRectHeight", "cutOutBackColor", "viewId", "isFlip",
        "currentImagePath", "currentImagePathForStep", "originalImgPath", "lutJsonString",
        "imgAlpha", "isStable")

    /**
     * One adapter serves all three boolean fields even though it is requested with the first
     * field's name; the int, float and nullable string adapters below are shared the same way.
     */
    public val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.java, emptySet(), "isUseHardNess")

    public val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "strokeColor")

    public val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
        "strokeSize")

    public val strokeTypeAdapter: JsonAdapter<StrokeType> = moshi.adapter(StrokeType::class.java,
        emptySet(), "strokeType")

    public val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "viewId")

    public val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "currentImagePath")

    /**
     * Names may arrive in any order and any may be missing; if a key repeats, the later value
     * overwrites the earlier one because each branch simply reassigns its local.
     */
    public override fun fromJson(reader: JsonReader): IMGImageData {
        var isUseHardNess: Boolean? = null
        var strokeColor: Int? = null
        var strokeSize: Float? = null
        var strokeType: StrokeType? = null
        var visibleRectLeft: Float? = null
        var visibleRectTop: Float? = null
        var visibleRectWidth: Float? = null
        var visibleRectHeight: Float? = null
        var cutOutBackColor: Int? = null
        var viewId: Long? = null
        var isFlip: Boolean? = null
        var currentImagePath: String? = null
        var currentImagePathForStep: String? = null
        var originalImgPath: String? = null
        var lutJsonString: String? = null
        var imgAlpha: Int? = null
        var isStable: Boolean? = null
        reader.beginObject()
        // The four nullable strings need separate presence flags because a null local cannot tell
        // an absent key from an explicit JSON null; every other field rejects null on read, so for
        // those a null local can only mean absent.
        var currentImagePath_set = false
        var currentImagePathForStep_set = false
        var originalImgPath_set = false
        var lutJsonString_set = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed too, otherwise the next selectName would land on
                    // the unknown value instead of the next name.
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null for a non-nullable field aborts the whole read with the
                    // exception built by Util.unexpectedNull, which names the field and uses the
                    // reader's current path.
                    isUseHardNess = booleanAdapter.fromJson(reader)
                    if (isUseHardNess == null) {
                        throw Util.unexpectedNull("isUseHardNess", "isUseHardNess", reader)
                    }
                }
                1 -> {
                    strokeColor = intAdapter.fromJson(reader)
                    if (strokeColor == null) {
                        throw Util.unexpectedNull("strokeColor", "strokeColor", reader)
                    }
                }
                2 -> {
                    strokeSize = floatAdapter.fromJson(reader)
                    if (strokeSize == null) {
                        throw Util.unexpectedNull("strokeSize", "strokeSize", reader)
                    }
                }
                3 -> {
                    strokeType = strokeTypeAdapter.fromJson(reader)
                    if (strokeType == null) {
                        throw Util.unexpectedNull("strokeType", "strokeType", reader)
                    }
                }
                4 -> {
                    visibleRectLeft = floatAdapter.fromJson(reader)
                    if (visibleRectLeft == null) {
                        throw Util.unexpectedNull("visibleRectLeft", "visibleRectLeft", reader)
                    }
                }
                5 -> {
                    visibleRectTop = floatAdapter.fromJson(reader)
                    if (visibleRectTop == null) {
                        throw Util.unexpectedNull("visibleRectTop", "visibleRectTop", reader)
                    }
                }
                6 -> {
                    visibleRectWidth = floatAdapter.fromJson(reader)
                    if (visibleRectWidth == null) {
                        throw Util.unexpectedNull("visibleRectWidth", "visibleRectWidth", reader)
                    }
                }
                7 -> {
                    visibleRectHeight = floatAdapter.fromJson(reader)
                    if (visibleRectHeight == null) {
                        throw Util.unexpectedNull("visibleRectHeight", "visibleRectHeight", reader)
                    }
                }
                8 -> {
                    cutOutBackColor = intAdapter.fromJson(reader)
                    if (cutOutBackColor == null) {
                        throw Util.unexpectedNull("cutOutBackColor", "cutOutBackColor", reader)
                    }
                }
                9 -> {
                    viewId = longAdapter.fromJson(reader)
                    if (viewId == null) {
                        throw Util.unexpectedNull("viewId", "viewId", reader)
                    }
                }
                10 -> {
                    isFlip = booleanAdapter.fromJson(reader)
                    if (isFlip == null) {
                        throw Util.unexpectedNull("isFlip", "isFlip", reader)
                    }
                }
                11 -> {
                    // Unlike the fields above, a JSON null is accepted here and recorded as set,
                    // so it will overwrite the default.
                    currentImagePath = nullableStringAdapter.fromJson(reader)
                    currentImagePath_set = true
                }
                12 -> {
                    currentImagePathForStep = nullableStringAdapter.fromJson(reader)
                    currentImagePathForStep_set = true
                }
                13 -> {
                    originalImgPath = nullableStringAdapter.fromJson(reader)
                    originalImgPath_set = true
                }
                14 -> {
                    lutJsonString = nullableStringAdapter.fromJson(reader)
                    lutJsonString_set = true
                }
                15 -> {
                    imgAlpha = intAdapter.fromJson(reader)
                    if (imgAlpha == null) {
                        throw Util.unexpectedNull("imgAlpha", "imgAlpha", reader)
                    }
                }
                16 -> {
                    isStable = booleanAdapter.fromJson(reader)
                    if (isStable == null) {
                        throw Util.unexpectedNull("isStable", "isStable", reader)
                    }
                }
            }
        }
        // Closing the object after the loop leaves the reader positioned after this value for any
        // enclosing adapter.
        reader.endObject()
        // Defaults come from IMGImageData's own no-argument construction; fromJson only overrides
        // what the JSON supplied.
        val result = IMGImageData()
        // The elvis keeps the constructed default only when the key never appeared, since a
        // present null would already have thrown; for example JSON without "strokeSize" leaves
        // result.strokeSize at its initial value.
        result.isUseHardNess = isUseHardNess ?: result.isUseHardNess
        result.strokeColor = strokeColor ?: result.strokeColor
        result.strokeSize = strokeSize ?: result.strokeSize
        result.strokeType = strokeType ?: result.strokeType
        result.visibleRectLeft = visibleRectLeft ?: result.visibleRectLeft
        result.visibleRectTop = visibleRectTop ?: result.visibleRectTop
        result.visibleRectWidth = visibleRectWidth ?: result.visibleRectWidth
        result.visibleRectHeight = visibleRectHeight ?: result.visibleRectHeight
        result.cutOutBackColor = cutOutBackColor ?: result.cutOutBackColor
        result.viewId = viewId ?: result.viewId
        result.isFlip = isFlip ?: result.isFlip
        // With {"currentImagePath": null} the flag is true and the path becomes null; with the key
        // absent the flag stays false and the default path is kept.
        if (currentImagePath_set) {
            result.currentImagePath = currentImagePath
        }
        if (currentImagePathForStep_set) {
            result.currentImagePathForStep = currentImagePathForStep
        }
        if (originalImgPath_set) {
            result.originalImgPath = originalImgPath
        }
        if (lutJsonString_set) {
            result.lutJsonString = lutJsonString
        }
        result.imgAlpha = imgAlpha ?: result.imgAlpha
        result.isStable = isStable ?: result.isStable
        return result
    }

    /**
     * Every field is written in a fixed order matching options; a null IMGImageData is refused
     * rather than written, so callers that need nulls must wrap this adapter with nullSafe().
     */
    public override fun toJson(writer: JsonWriter, value: IMGImageData?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isUseHardNess")
        booleanAdapter.toJson(writer, value.isUseHardNess)
        writer.name("strokeColor")
        intAdapter.toJson(writer, value.strokeColor)
        writer.name("strokeSize")
        floatAdapter.toJson(writer, value.strokeSize)
        writer.name("strokeType")
        strokeTypeAdapter.toJson(writer, value.strokeType)
        writer.name("visibleRectLeft")
        floatAdapter.toJson(writer, value.visibleRectLeft)
        writer.name("visibleRectTop")
        floatAdapter.toJson(writer, value.visibleRectTop)
        writer.name("visibleRectWidth")
        floatAdapter.toJson(writer, value.visibleRectWidth)
        writer.name("visibleRectHeight")
        floatAdapter.toJson(writer, value.visibleRectHeight)
        writer.name("cutOutBackColor")
        intAdapter.toJson(writer, value.cutOutBackColor)
        writer.name("viewId")
        longAdapter.toJson(writer, value.viewId)
        writer.name("isFlip")
        booleanAdapter.toJson(writer, value.isFlip)
        writer.name("currentImagePath")
        // The nullable string fields may be null here; whether a null value is emitted as null or
        // dropped with its name is decided by the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.currentImagePath)
        writer.name("currentImagePathForStep")
        nullableStringAdapter.toJson(writer, value.currentImagePathForStep)
        writer.name("originalImgPath")
        nullableStringAdapter.toJson(writer, value.originalImgPath)
        writer.name("lutJsonString")
        nullableStringAdapter.toJson(writer, value.lutJsonString)
        writer.name("imgAlpha")
        intAdapter.toJson(writer, value.imgAlpha)
        writer.name("isStable")
        booleanAdapter.toJson(writer, value.isStable)
        writer.endObject()
    }

    /**
     * Only a label for debugging and error messages; it takes no part in reading or writing.
     */
    public override fun toString(): String = "GeneratedJsonAdapter(IMGImageData)"
}
