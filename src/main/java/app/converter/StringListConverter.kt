package app.converter

import app.converters.LabelConverter

/**
 * Reads the string lists that the story table keeps as JSON text (materialList, playList).
 */
object StringListConverter {

    /** The JSON array text back as a list; null or blank text gives an empty list. */
    @JvmStatic
    fun fromString(value: String?): MutableList<String> = LabelConverter.toStringList(value)

    @JvmStatic
    fun toList(value: String?): MutableList<String> = fromString(value)

    @JvmStatic
    fun toStringList(value: String?): MutableList<String> = fromString(value)

    @JvmStatic
    fun stringToList(value: String?): MutableList<String> = fromString(value)
}
