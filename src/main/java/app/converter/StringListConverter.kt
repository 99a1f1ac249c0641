package app.converter

import app.converters.LabelConverter

/**
 * Reads the string lists that the story table keeps as JSON text (materialList, playList).
 */
object StringListConverter {

    /** The JSON array text back as a list; null or blank text gives an empty list. */
    @JvmStatic
    fun fromString(value: String?): MutableList<String> = LabelConverter.fromString(value)

}
