package app.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvovan.room.bean.story.PictureAttribute

/**
 * Room column converters of the story tables.
 *
 * Label lists are stored as text, one "name,score" pair per label joined by ';'
 * (e.g. "dog,0.93;beach,0.71"); a null or empty column reads back as an empty list. String lists
 * (file paths, which may hold any character) are stored as a JSON array.
 */
class LabelConverter {

    @TypeConverter
    fun listToString(list: List<String>?): String = toJson(list)

    @TypeConverter
    fun parseList(value: String?): MutableList<String> = fromString(value)

    fun labelsToString(labels: List<PictureAttribute>?): String = serialize(labels)

    fun stringToLabels(value: String?): List<PictureAttribute> = parse(value)

    companion object {
        private const val SEPARATOR = ";"
        private val gson = Gson()

        @JvmStatic
        fun serialize(labels: List<PictureAttribute>?): String =
            labels?.joinToString(SEPARATOR) { it.toConvertString() } ?: ""

        @JvmStatic
        fun parse(value: String?): List<PictureAttribute> {
            if (value.isNullOrEmpty()) return ArrayList()
            return value.split(SEPARATOR).filter { it.isNotEmpty() }.map { PictureAttribute.convertFromString(it) }
        }

        @JvmStatic
        fun toJson(list: List<String>?): String = gson.toJson(list ?: emptyList<String>())

        @JvmStatic
        fun fromString(value: String?): MutableList<String> {
            if (value.isNullOrEmpty()) return ArrayList()
            val type = object : TypeToken<ArrayList<String>>() {}.type
            return try {
                gson.fromJson<ArrayList<String>>(value, type) ?: ArrayList()
            } catch (e: Exception) {
                ArrayList()
            }
        }
    }
}
