package app.converters

import androidx.room.TypeConverter

/**
 * The string-list column converter of the story tables: a list (of file paths) is stored as a
 * JSON array, as [LabelConverter] stores it.
 */
class CoroutineLauncher {

    @TypeConverter
    fun listToString(list: List<String>?): String = LabelConverter.toJson(list)

    @TypeConverter
    fun parseList(value: String?): MutableList<String> = LabelConverter.fromString(value)

    companion object {
        fun parseList(value: String?): MutableList<String> = LabelConverter.fromString(value)

        /** The same as [parseList], under the name the story queries call. */
        fun parseStringList(value: String?): MutableList<String> = LabelConverter.fromString(value)

        fun listToString(list: List<String>?): String = LabelConverter.toJson(list)
    }
}
