package converters

import com.selvovan.room.bean.story.PictureAttribute

/**
 * Reads the picture labels column ("allLabels") of the story tables: the format is the one of
 * [app.converters.LabelConverter], which this passes on to.
 */
class LabelConverter {
    fun toLabels(value: String?): List<PictureAttribute> = app.converters.LabelConverter.parse(value)

    companion object {
        @JvmStatic
        @JvmName("parse")
        fun toLabels(value: String?): List<PictureAttribute> = app.converters.LabelConverter.parse(value)

        @JvmStatic
        fun parseLabels(value: String?): List<PictureAttribute> = app.converters.LabelConverter.parse(value)
    }
}
