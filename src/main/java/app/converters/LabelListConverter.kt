package app.converters

import androidx.room.TypeConverter
import com.selvovan.room.bean.story.PictureAttribute

/**
 * The label-list column converter of the signature tables; the same text form as
 * [LabelConverter] ("name,score" pairs joined by ';').
 */
class LabelListConverter {

    @TypeConverter
    fun labelsToString(labels: List<PictureAttribute>?): String = LabelConverter.serialize(labels)

    @TypeConverter
    fun stringToLabels(value: String?): List<PictureAttribute> = LabelConverter.parse(value)

    companion object {
        @JvmStatic fun toLabelList(value: String?): List<PictureAttribute> = LabelConverter.parse(value)
        @JvmStatic fun fromLabelList(labels: List<PictureAttribute>?): String = LabelConverter.serialize(labels)

        /** A stored JSON string list (such as a story's allLabels) back as a list. */
        @JvmStatic fun fromString(value: String?): MutableList<String> = LabelConverter.fromString(value)
    }
}
