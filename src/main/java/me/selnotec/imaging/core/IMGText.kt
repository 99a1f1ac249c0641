/*
 * Holds one text sticker's text and style and moves it between instances and JSON. clone builds a
 * new object and copies each style field through copyStyleFrom; toJsonString writes every field,
 * while fromJsonString reads them back and uses defaults for missing keys. The setter of
 * isStrokeEnable also rewrites strokeWidth. So each copy or parse sets the flag before the width.
 */
package me.selnotec.imaging.core

import android.text.TextUtils
import org.json.JSONException
import org.json.JSONObject

/**
 * The content and style of one text sticker: the text and its color, alpha, outline and
 * background, the alignment (0 start, 1 center, 2 end), letter and line spacing, and the font.
 * The sticker views read the style fields straight (alpha values run from 0 to 1). A text is
 * saved with the view state as JSON through [toJsonString] and [fromJsonString].
 */
class IMGText(
    var text: String?,
    var color: Int,
) : Cloneable {

    @JvmField
    var alpha: Float = 1f

    @JvmField
    var strokeColor: Int = 0

    @JvmField
    var strokeAlpha: Float = 1f

    /** The outline width in pixels; 0 while the outline is off. */
    @JvmField
    var strokeWidth: Float = 0f

    @JvmField
    var backgroundColor: Int = 0

    @JvmField
    var backgroundAlpha: Float = 1f

    @JvmField
    var textAlignment: Int = ALIGN_CENTER

    /** Letter spacing in pixels. */
    @JvmField
    var textSpacing: Float = 0f

    /** Extra line spacing in pixels. */
    @JvmField
    var lineSpacing: Int = 0

    /**
     * Left out of the JSON while null and read back as null when its key is absent; the same holds
     * for typeFaceName.
     */
    @JvmField
    var typeFacePath: String? = null

    @JvmField
    var typeFaceName: String? = null

    /** Turning the outline on gives it the default width; turning it off removes it. */
    var isStrokeEnable: Boolean = false
        set(value) {
            field = value
            // This overwrites any width set earlier, so a custom strokeWidth must be assigned
            // after the flag. For example, enabling gives 8 and disabling gives 0.
            strokeWidth = if (value) DEFAULT_STROKE_WIDTH else 0f
        }

    /**
     * A plain flag: unlike isStrokeEnable, setting it changes no other field.
     */
    var isBackgroundEnable: Boolean = false

    /**
     * True for both null and "" text.
     */
    fun isEmpty(): Boolean = TextUtils.isEmpty(text)

    public override fun clone(): IMGText {
        // Text and color go through the constructor because they are constructor parameters; the
        // style fields are copied on the new object.
        val copy = IMGText(text, color)
        copy.copyStyleFrom(this)
        return copy
    }

    private fun copyStyleFrom(other: IMGText) {
        alpha = other.alpha
        strokeColor = other.strokeColor
        strokeAlpha = other.strokeAlpha
        // The flag comes before strokeWidth: in the reverse order the setter would replace the
        // copied width with 8 or 0.
        isStrokeEnable = other.isStrokeEnable
        strokeWidth = other.strokeWidth
        backgroundColor = other.backgroundColor
        backgroundAlpha = other.backgroundAlpha
        isBackgroundEnable = other.isBackgroundEnable
        textAlignment = other.textAlignment
        textSpacing = other.textSpacing
        lineSpacing = other.lineSpacing
        typeFacePath = other.typeFacePath
        typeFaceName = other.typeFaceName
    }

    fun toJsonString(): String {
        val json = JSONObject()
        try {
            // A null text is saved as "", so a reloaded text is "" rather than null; isEmpty
            // treats the two alike.
            json.put(KEY_TEXT, text ?: "")
            json.put(KEY_COLOR, color)
            // Floats go in as doubles; JSONObject rejects a NaN or infinite double with
            // JSONException.
            json.put(KEY_ALPHA, alpha.toDouble())
            json.put(KEY_STROKE_ENABLE, isStrokeEnable)
            json.put(KEY_STROKE_COLOR, strokeColor)
            json.put(KEY_STROKE_ALPHA, strokeAlpha.toDouble())
            json.put(KEY_STROKE_WIDTH, strokeWidth.toDouble())
            json.put(KEY_BACKGROUND_ENABLE, isBackgroundEnable)
            json.put(KEY_BACKGROUND_COLOR, backgroundColor)
            json.put(KEY_BACKGROUND_ALPHA, backgroundAlpha.toDouble())
            json.put(KEY_ALIGNMENT, textAlignment)
            json.put(KEY_TEXT_SPACING, textSpacing.toDouble())
            json.put(KEY_LINE_SPACING, lineSpacing)
            typeFacePath?.let { json.put(KEY_TYPEFACE_PATH, it) }
            typeFaceName?.let { json.put(KEY_TYPEFACE_NAME, it) }
        } catch (e: JSONException) {
            // A failed put stops the filling, but the keys put so far are still returned as JSON.
            e.printStackTrace()
        }
        return json.toString()
    }

    override fun toString(): String = "IMGText{text='$text', color=$color}"

    companion object {
        const val ALIGN_START = 0
        const val ALIGN_CENTER = 1
        const val ALIGN_END = 2
        const val DEFAULT_STROKE_WIDTH = 8f

        private const val KEY_TEXT = "text"
        private const val KEY_COLOR = "color"
        private const val KEY_ALPHA = "alpha"
        private const val KEY_STROKE_ENABLE = "strokeEnable"
        private const val KEY_STROKE_COLOR = "strokeColor"
        private const val KEY_STROKE_ALPHA = "strokeAlpha"
        private const val KEY_STROKE_WIDTH = "strokeWidth"
        private const val KEY_BACKGROUND_ENABLE = "backgroundEnable"
        private const val KEY_BACKGROUND_COLOR = "backgroundColor"
        private const val KEY_BACKGROUND_ALPHA = "backgroundAlpha"
        private const val KEY_ALIGNMENT = "textAlignment"
        private const val KEY_TEXT_SPACING = "textSpacing"
        private const val KEY_LINE_SPACING = "lineSpacing"
        private const val KEY_TYPEFACE_PATH = "typeFacePath"
        private const val KEY_TYPEFACE_NAME = "typeFaceName"

        /** Null when [json] is not a saved text. */
        @JvmStatic
        fun fromJsonString(json: String?): IMGText? {
            // Null or empty input gives null before any parsing.
            if (json.isNullOrEmpty()) return null
            return try {
                val o = JSONObject(json)
                // A missing text becomes "" and a missing color becomes -1.
                IMGText(o.optString(KEY_TEXT, ""), o.optInt(KEY_COLOR, -1)).apply {
                    alpha = o.optDouble(KEY_ALPHA, 1.0).toFloat()
                    isStrokeEnable = o.optBoolean(KEY_STROKE_ENABLE, false)
                    strokeColor = o.optInt(KEY_STROKE_COLOR, 0)
                    strokeAlpha = o.optDouble(KEY_STROKE_ALPHA, 1.0).toFloat()
                    // The default is the width the isStrokeEnable setter has just set. With
                    // strokeEnable true and no strokeWidth key the width is 8; with false it is 0.
                    strokeWidth = o.optDouble(KEY_STROKE_WIDTH, strokeWidth.toDouble()).toFloat()
                    isBackgroundEnable = o.optBoolean(KEY_BACKGROUND_ENABLE, false)
                    backgroundColor = o.optInt(KEY_BACKGROUND_COLOR, 0)
                    backgroundAlpha = o.optDouble(KEY_BACKGROUND_ALPHA, 1.0).toFloat()
                    textAlignment = o.optInt(KEY_ALIGNMENT, ALIGN_CENTER)
                    textSpacing = o.optDouble(KEY_TEXT_SPACING, 0.0).toFloat()
                    lineSpacing = o.optInt(KEY_LINE_SPACING, 0)
                    // A key that is present gives its string even when empty; only an absent key
                    // gives null, matching toJsonString.
                    typeFacePath = if (o.has(KEY_TYPEFACE_PATH)) o.optString(KEY_TYPEFACE_PATH) else null
                    typeFaceName = if (o.has(KEY_TYPEFACE_NAME)) o.optString(KEY_TYPEFACE_NAME) else null
                }
            } catch (e: JSONException) {
                // Input that does not parse as a JSON object gives null rather than a partial
                // text.
                null
            }
        }
    }
}
