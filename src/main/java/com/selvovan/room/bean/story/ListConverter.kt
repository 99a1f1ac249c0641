package com.selvovan.room.bean.story

import androidx.room.TypeConverter
import app.converters.LabelConverter

/**
 * The column converter of the story entity's lists: the material and play lists (file paths) are
 * stored as a JSON array, and the labels as "name,score" pairs joined by ';', both as the other
 * story tables store them ([LabelConverter]).
 */
class ListConverter {

    @TypeConverter
    fun listToString(list: List<String>?): String = LabelConverter.toJson(list)

    @TypeConverter
    fun parseList(value: String?): MutableList<String> = LabelConverter.fromString(value)

    @TypeConverter
    fun labelsToString(labels: List<PictureAttribute>?): String = LabelConverter.serialize(labels)

    @TypeConverter
    fun stringToLabels(value: String?): List<PictureAttribute> = LabelConverter.parse(value)
}
