package app.labels

import com.selvovan.room.bean.story.PictureAttribute

/**
 * The story tables' label column as the callers of this package name it: a label list stored as
 * text, one "name,score" pair per label joined by ';'. It forwards to
 * [app.converters.LabelConverter], so both read and write the same format.
 */
object LabelConverter {

    @JvmStatic
    fun fromLabels(labels: List<PictureAttribute>?): String = app.converters.LabelConverter.serialize(labels)

    /** A null or empty column gives an empty list. */
    @JvmStatic
    fun toLabels(value: String?): List<PictureAttribute> = app.converters.LabelConverter.parse(value)

}
